/*
 * Handler that updates the main activity's progress dialog on message 0. A progress value at or
 * above progressMax is clamped to the maximum without touching the dialog; otherwise the dialog,
 * if present, shows the current value. Message 1 does nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.rennevel.mychebao.personaledition.ui.MainActivity;

public class MainProgressHandler extends Handler {
    final MainActivity activity;

    public MainProgressHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (activity.progress >= activity.progressMax) {
                    activity.progress = activity.progressMax;
                } else if (MainActivity.getProgressDialog(activity) != null) {
                    MainActivity.getProgressDialog(activity).setProgress(activity.progress);
                }
                break;
            case 1:
                break;
        }
    }
}
