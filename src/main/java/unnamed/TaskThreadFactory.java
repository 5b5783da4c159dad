/*
 * Names each new pool thread with a number counting from 1. The AtomicInteger keeps the numbers
 * unique when threads are created concurrently.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the threads of BaseAsyncTask's pool.
 */
class TaskThreadFactory implements ThreadFactory {
	private final AtomicInteger count = new AtomicInteger(1);

	@Override
	public Thread newThread(Runnable runnable) {
		return new Thread(runnable, "BaseAsyncTask #" + count.getAndIncrement());
	}
}
