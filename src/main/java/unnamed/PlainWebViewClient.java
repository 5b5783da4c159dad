/*
 * Routes each link by its prefix. tel: links build a CustomDialog on the WebView's activity,
 * map-app links stop there, and every other link goes back to loadUrl on the same WebView. Page
 * start only calls the default, page finish does nothing, and errors are just logged.
 */
package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.rennevel.mychebao.personaledition.framework.utils.LogUtil;
import com.rennevel.mychebao.personaledition.weight.CustomDialog;
import com.rennevel.mychebao.personaledition.weight.CustomWebView;

/**
 * CustomWebView's client when its activity has no tab bar (is no TabHostCallback). Keeps all
 * navigation in this client. tel: links open a dial dialog and map app links are dropped.
 */
public class PlainWebViewClient extends WebViewClient {

    final CustomWebView view;

    public PlainWebViewClient(CustomWebView view) {
        this.view = view;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {

    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        LogUtil.i("CustomWebView","onReceivedError");
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Always returns true, so the WebView never loads a URL on its own; other URLs are loaded
        // explicitly below.
        if (url.indexOf("tel:") == 0) {
            // The prefix is matched only at the start, but replace removes every "tel:", e.g.
            // tel:123456 shows 123456.
            final String phoneNumber = url.replace("tel:", "");
            CustomDialog.Builder builder = new CustomDialog.Builder(CustomWebView.getActivity(view));
            // The number is wrapped in a red font tag; it shows red only if CustomDialog renders
            // HTML.
            builder.setMessage("<font color=red>" + phoneNumber + "</font>");
            builder.setTitle("联系客服");
            // The listener gets the full tel: URL, not the stripped number.
            builder.setPositiveButton("是", new DialPhoneListener(this, url));
            builder.setNegativeButton("否", new TelDialCancelListener(this));
            builder.create().show();
        }else if (url.contains("baidumap://")||url.contains("androidamap://")){
            // map app links are not loaded in the web view
            return true;
        }else{
            // Loaded here by hand, because returning true cancels the WebView's own load.
            webView.loadUrl(url);
        }
        return true;
    }
}
