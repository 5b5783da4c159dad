/*
 * Chrome client that only logs each JavaScript console message, with its line number and source
 * URL, under the CustomWebView tag; other WebChromeClient callbacks keep their defaults.
 */
package unnamed;

import android.webkit.WebChromeClient;

import com.rennevel.mychebao.personaledition.framework.utils.LogUtil;
import com.rennevel.mychebao.personaledition.weight.CustomWebView;

public class WebChromeLogger extends WebChromeClient {

    final CustomWebView view;

    public WebChromeLogger(CustomWebView view) {
        this.view = view;
    }

    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
        LogUtil.i("CustomWebView", "message=" + message + ",lineNumber=" + lineNumber + ",url=" + sourceID);
    }
}
