/*
 * Leaves the launcher for the main screen: it starts MainActivity, then finishes the launcher so
 * that back won't return to it.
 */
package unnamed;

import android.content.Intent;

import com.rennevel.mychebao.personaledition.ui.LauncherActivity;
import com.rennevel.mychebao.personaledition.ui.MainActivity;

public class ToMainRunnable implements Runnable {
    final LauncherActivity activity;

    public ToMainRunnable(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
