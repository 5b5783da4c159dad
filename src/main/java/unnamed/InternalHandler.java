/*
 * Runs task callbacks on its looper: message 1 finishes the task with the first data item, message
 * 2 passes all data items to onProgressUpdate.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class InternalHandler extends Handler {
	@Override
	public void handleMessage(Message message) {
		TaskResult taskResult = (TaskResult) message.obj;
		switch (message.what) {
			default :
				break;
			case 1 :
				taskResult.task.finish(taskResult.data[0]);
				break;
			case 2 :
				taskResult.task.onProgressUpdate(taskResult.data);
				break;
		}
	}
}
