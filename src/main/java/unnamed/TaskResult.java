/*
 * Pairs a task with the data posted to its handler as result or progress.
 */
package unnamed;

class TaskResult<Data> {

	final BaseAsyncTask task;
	final Data data[];

	TaskResult(BaseAsyncTask asyncTask, Data... datas) {
		task = asyncTask;
		data = datas;
	}
}
