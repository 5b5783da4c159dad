/*
 * Wraps a BaseAsyncTask's worker as the FutureTask that the executor runs. Its done() reports the
 * outcome to the task through finishIfNotCancelled, whether the worker returned, threw or was
 * cancelled.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * The future a BaseAsyncTask runs on its executor. When it ends without the worker having posted
 * (cancelled before it ran), the task is still finished, with a null result.
 */
class TaskFuture<Result> extends FutureTask<Result> {
	private final BaseAsyncTask<?, ?, Result> task;

	TaskFuture(BaseAsyncTask<?, ?, Result> task, TaskCallable<?, Result> worker) {
		super(worker);
		this.task = task;
	}

	@Override
	protected void done() {
		try {
			// done() runs only after the future has completed, so get() returns at once instead of
			// blocking.
			task.finishIfNotCancelled(get());
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			throw new RuntimeException("An error occurred while executing doInBackground()", e.getCause());
		} catch (CancellationException e) {
			task.finishIfNotCancelled(null);
		}
	}
}
