/*
 * Navigation button of the web screen: for the HELPER_CENTER and ABOUT_US types it requests the
 * content again through requestContent with 1 or 2, and for any other type it reloads the current
 * page.
 */
package unnamed;

import android.view.View;

import com.rennevel.mychebao.personaledition.ui.common.WebActivity;

public class WebNavClickListener implements View.OnClickListener {

    final WebActivity activity;

    public WebNavClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (WebActivity.getType(activity).equals("HELPER_CENTER")) {
            WebActivity.requestContent(activity, 1);
        } else if (WebActivity.getType(activity).equals("ABOUT_US")) {
            WebActivity.requestContent(activity, 2);
        } else {
            WebActivity.getWebView(activity).reload();
        }
    }
}
