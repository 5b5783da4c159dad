package unnamed;

import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * The future a BaseAsyncTask runs: when done, the result is posted unless the worker already posted it.
 */
class TaskFuture extends FutureTask {

	final BaseAsyncTask task;

	TaskFuture(BaseAsyncTask task, Callable callable) {
		super(callable);
		this.task = task;
	}

	@Override
	protected void done() {
		try {
			task.finishIfNotCancelled(get());
		} catch (InterruptedException e) {
			Log.w("BaseAsyncTask", e);
		} catch (ExecutionException e) {
			throw new RuntimeException("An error occurred while executing doInBackground()", e.getCause());
		} catch (CancellationException e) {
			task.finishIfNotCancelled(null);
		}
	}
}
