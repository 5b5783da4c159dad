/*
 * Runs work on a shared thread pool and hands the result back through one static handler. execute
 * or executeOnExecutor marks the task RUNNING, calls onPreExecute on the calling thread, stores
 * the params in the worker and submits the wrapping future. On the pool, the worker runs
 * doInBackground and posts the result as message 1. The handler then calls finish, which chooses
 * the cancelled or the normal callback and marks the task FINISHED, so each task runs at most
 * once.
 */
package unnamed;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseAsyncTask<Params, Progress, Result> {

	private static final ThreadFactory threadFactory = new TaskThreadFactory();

	/**
	 * Holds at most 10 waiting tasks; ThreadPoolExecutor fills its 5 core threads first, then this
	 * queue, then adds threads up to 128. For example, with 5 tasks running, tasks 6 to 15 wait
	 * here, task 16 starts a sixth thread, and once 128 threads are busy with a full queue,
	 * execute is rejected.
	 */
	private static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>(10);

	public static final Executor THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(5, 128, 1L, TimeUnit.SECONDS, workQueue,
			threadFactory);

	final AtomicBoolean cancelled;

	private final TaskCallable<Params, Result> worker;

	private final FutureTask<Result> future;

	/**
	 * Volatile so getStatus sees the latest value from any thread; it only moves PENDING, RUNNING,
	 * FINISHED.
	 */
	private volatile TaskStatus status;

	/**
	 * One handler for every task; Handler's no-argument constructor binds it to the looper of the
	 * thread that first loads this class, and finish and onProgressUpdate run there.
	 */
	private static final InternalHandler internalHandler = new InternalHandler();

	private static volatile Executor defaultExecutor = THREAD_POOL_EXECUTOR;

	public BaseAsyncTask() {
		status = TaskStatus.PENDING;
		cancelled = new AtomicBoolean();
		worker = new TaskWorker(this);
		future = new TaskFuture(this, worker);
	}

	final void finishIfNotCancelled(Result result) {
		if (!cancelled.get()) {
			postResult(result);
		}
	}

	/**
	 * Returns the same result so the worker can also use it as the future's value; the handler's
	 * finish call comes later, on its own looper.
	 */
	final Result postResult(Result result) {
		internalHandler.obtainMessage(1, new TaskResult(this, result)).sendToTarget();
		return result;
	}

	protected void onPreExecute() {
	}

	protected void onPostExecute(Result result) {
	}

	protected void onProgressUpdate(Progress... progress) {
	}

	protected void onCancelledWithResult(Result result) {
		onCancelled();
	}

	protected abstract Result doInBackground(Params params[]);

	protected void onCancelled() {
	}

	public final TaskStatus getStatus() {
		return status;
	}

	public final boolean isCancelled() {
		return future.isCancelled();
	}

	/**
	 * Cancels only the future; if doInBackground is already running it still finishes and posts
	 * its result, and finish then takes the cancelled path because isCancelled is true.
	 */
	public final boolean cancel(boolean mayInterruptIfRunning) {
		return future.cancel(mayInterruptIfRunning);
	}

	/**
	 * Only a PENDING task passes the check: RUNNING and FINISHED both throw, so a second execute
	 * on the same instance always fails.
	 */
	public final BaseAsyncTask<Params, Progress, Result> executeOnExecutor(Executor executor, Params... params) {
		if (status != TaskStatus.PENDING) {
			switch (status) {
				case RUNNING :
					throw new IllegalStateException("Cannot execute task:" + " the task is already running.");

				case FINISHED :
					throw new IllegalStateException("Cannot execute task:" + " the task has already been executed "
							+ "(a task can be executed only once)");

				default :
					break;
			}
		}

		// Status is set before onPreExecute, so an execute made from inside onPreExecute already
		// throws.
		status = TaskStatus.RUNNING;
		onPreExecute();
		// Params must be in place before the future is submitted, because the worker reads them on
		// the pool thread.
		worker.params = params;
		executor.execute(future);
		return this;
	}

	/** Runs the task on the default pool. */
	public final BaseAsyncTask<Params, Progress, Result> execute(Params... params) {
		return executeOnExecutor(defaultExecutor, params);
	}

	/**
	 * Called from the handler for message 1; while it runs, status is still RUNNING, and it
	 * becomes FINISHED only after the callback returns.
	 */
	void finish(Result result) {
		if (isCancelled()) {
			onCancelledWithResult(result);
		} else {
			onPostExecute(result);
		}
		status = TaskStatus.FINISHED;
	}
}
