/*
 * CounterSource whose private constructor sets both initial and maximum delays to 2.
 */
package unnamed;

public final class DefaultCounter implements CounterSource {

	int maxDelay;
	int initialDelay;

	private DefaultCounter() {
		super();
		initialDelay = 2;
		maxDelay = 2;
	}
}
