/*
 * Click handler that reloads the current page in the launcher activity's WebView each time the
 * view is tapped.
 */
package unnamed;

import android.view.View;

import com.rennevel.mychebao.personaledition.ui.LauncherActivity;

public class ReloadClickListener implements View.OnClickListener {
    final LauncherActivity activity;

    public ReloadClickListener(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LauncherActivity.getWebView(activity).reload();
    }
}
