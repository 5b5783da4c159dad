/*
 * WebView client for the launcher screen that drives its progress layout. A page start shows the
 * loading view and clears the error flag, onReceivedError sets the flag, and a page finish shows
 * or hides the error view according to it. Opening the sale provider page records that the first
 * launch is over, and a clean load of that page clears the back history. Phone links go through a
 * confirm dialog; all other links load in the same view.
 */
package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.rennevel.mychebao.personaledition.framework.utils.LogUtil;
import com.rennevel.mychebao.personaledition.ui.LauncherActivity;
import com.rennevel.mychebao.personaledition.weight.CustomDialog;

public class LauncherWebViewClient extends WebViewClient {
    final LauncherActivity activity;
    private long pageStartTime;
    private boolean hasError = false;

    public LauncherWebViewClient(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        pageStartTime = System.currentTimeMillis();
        LogUtil.i("webviewclient", "onPageStarted url="
                + url);
        // The flag is reset for each page, so an error from an earlier load doesn't carry into
        // this page's finish.
        hasError = false;
        LauncherActivity.getProgressLayout(activity).showLoading();
        if (url.startsWith("file")) {
        }
        if (url.contains("sale_provider.htm")) {
            LauncherActivity.getSharedPrefs(activity).edit().putBoolean("isFirstIn", false).commit();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (!hasError) {
            if (url.contains("sale_provider.htm")) {
                // Clearing the history on this page means back can't return to pages opened before
                // it.
                view.clearHistory();
            }
        }
        // After a failed load the error view stays up, and tapping it reloads the page.
        LauncherActivity.getProgressLayout(activity).showError(hasError);
        LogUtil.i("webviewclient", "onPageFinished url=" + url
                + " costs: " + (System.currentTimeMillis() - pageStartTime));
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        LogUtil.i("webviewclient", "onReceivedError failingUrl="
                + failingUrl + " description=" + description + " errorCode="
                + errorCode);
        hasError = true;

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 拨打电话地址
        if (url.indexOf("tel:") == 0) {
            final String telNumber = url.replace("tel:", "");
            CustomDialog.Builder builder = new CustomDialog.Builder(activity);
            builder.setMessage(telNumber);
            builder.setTitle("联系客服");
            // The listener receives the full tel: URL, which it parses into the dial Intent.
            builder.setPositiveButton("是", new LauncherTelDialListener(this, url));
            builder.setNegativeButton("否", new TelDialCancelListener(this));
            builder.create().show();
        } else {
            // Loading here and returning true keeps navigation inside this WebView.
            view.loadUrl(url);
        }

        return true;
    }

}
