/*
 * Body run on the pool: sets the task's cancelled flag, lowers the thread to priority 10, runs
 * doInBackground and posts its result.
 */
package unnamed;

class TaskWorker extends TaskCallable {

	final BaseAsyncTask task;

	TaskWorker(BaseAsyncTask asyncTask) {
		task = asyncTask;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object call() {
		task.cancelled.set(true);
		android.os.Process.setThreadPriority(10);
		return task.postResult(task.doInBackground(this.params));
	}
}
