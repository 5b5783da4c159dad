/*
 * Callable that carries the parameter array for its call to use.
 */
package unnamed;

import java.util.concurrent.Callable;

abstract class TaskCallable<Params, Result> implements Callable<Result> {
	Params params[];
}
