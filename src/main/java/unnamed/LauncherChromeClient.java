/*
 * Chrome client for the launcher WebView that writes each JavaScript console message, with its
 * line number and source URL, to the app log under the WebChromeClient tag.
 */
package unnamed;

import android.webkit.WebChromeClient;

import com.rennevel.mychebao.personaledition.framework.utils.LogUtil;
import com.rennevel.mychebao.personaledition.ui.LauncherActivity;

public class LauncherChromeClient extends WebChromeClient {
    final LauncherActivity activity;

    public LauncherChromeClient(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsoleMessage(String message, int lineNumber,
                                 String sourceID) {
        LogUtil.i("WebChromeClient", "message=" + message
                + ",lineNumber=" + lineNumber + ",url=" + sourceID);
    }

}
