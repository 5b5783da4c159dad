/*
 * Web view client that drives the web screen's progress layout and turns tel: links into a call
 * dialog. onPageStarted resets the stored status to 200 and shows loading, and onReceivedError
 * stores the error code. onPageFinished reads that code to choose between the error view and
 * hiding the loading view.
 */
package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.rennevel.mychebao.personaledition.ui.common.WebActivity;
import com.rennevel.mychebao.personaledition.weight.CustomDialog;

public class WebPageClient extends WebViewClient {

    final WebActivity activity;

    public WebPageClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        WebActivity.setStatusCode(activity, 200);
        WebActivity.getProgressLayout(activity).showLoading();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, final String url) {
        boolean result = false;
        // Only URLs that start with tel: are intercepted, and returning true stops the web view
        // from loading them; every other URL returns false, so the web view loads it itself. For
        // tel:12345 the dialog shows 12345, while the positive button receives the full URL.
        if (url.indexOf("tel:") == 0){
            final String phoneNumber = url.replace("tel:","");
            CustomDialog.Builder builder = new CustomDialog.Builder(activity);
            builder.setMessage(phoneNumber);
            builder.setTitle("联系客服");
            builder.setPositiveButton("是", new TelDialogPositiveListener(this, url));
            builder.setNegativeButton("否", new TelDialCancelListener(this));
            builder.create().show();
            result = true;
        }
        return result;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Only a host lookup failure shows the error view; any other error code just hides the
        // loading view.
        if (WebActivity.getStatusCode(activity) == WebViewClient.ERROR_HOST_LOOKUP){
            WebActivity.getProgressLayout(activity).showError(true);
        }else{
            WebActivity.getProgressLayout(activity).hideLoading();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        WebActivity.setStatusCode(activity, errorCode);
    }
}
