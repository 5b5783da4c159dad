/*
 * WebView client for the tabbed pages. When a page starts loading, it shows or hides the host's
 * tab bar according to which page it is; when the page finishes, it logs the load time. Phone
 * links open a confirm dialog built on the host activity, map-app links are dropped, and every
 * other link loads in the same view.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.rennevel.mychebao.personaledition.framework.utils.LogUtil;
import com.rennevel.mychebao.personaledition.weight.CustomDialog;
import com.rennevel.mychebao.personaledition.weight.CustomWebView;

import java.util.ArrayList;
import java.util.List;

public class CustomWebViewClient extends WebViewClient {

    private static List<String> telSchemes = new ArrayList<String>();
    /**
     * Pages on which the tab bar stays visible, keyed by the last path segment including any
     * query. Matching is exact, so userLogin.htm?appType=1 matches but userLogin.htm?appType=1&x=2
     * does not.
     */
    private static List<String> tabBarPages = new ArrayList<String>();

    static {
        telSchemes.add("appAboutUs.htm");
        telSchemes.add("appQuestions.htm");
        telSchemes.add("mdditu.htm?appType=2");
        telSchemes.add("userLogin.htm?appType=3");

        tabBarPages.add("sale_provider.htm");
        tabBarPages.add("pingu_provider.htm");
        tabBarPages.add("userLogin.htm?appType=1");
        tabBarPages.add("userLogin.htm?appType=2");
        tabBarPages.add("useLoginOut.htm?appType=2");
    }

    private CustomWebView webView;
    private long pageStartTime;
    private boolean hasError = false;

    /**
     * onPageStarted tolerates a null host and then leaves the tab bar as it is.
     */
    TabHostCallback host;

    public CustomWebViewClient(TabHostCallback host) {
        this.host = host;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        pageStartTime = System.currentTimeMillis();
        // Cuts the URL down to what follows the last slash, so
        // .../customer/userLogin.htm?appType=2 becomes userLogin.htm?appType=2, which is a
        // tabBarPages entry.
        int slashIndex = url.lastIndexOf("/");
        if (slashIndex != -1) {
            url = url.substring(slashIndex + 1, url.length());
        }
        if (!tabBarPages.contains(url)) {
            if (host != null) {
                host.setTabBarVisible(View.GONE);
            }
        } else {
            if (host != null) {
                host.setTabBarVisible(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        LogUtil.i("webviewclient", "onPageFinished url=" + url
                + " costs: " + (System.currentTimeMillis() - pageStartTime));
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
                                String failingUrl) {
        LogUtil.i("webviewclient", "onReceivedError");
        hasError = true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, final String url) {
        // 电话链接弹框拨号，地图链接不加载
        if (url.indexOf("tel:") == 0) {
            final String telNumber = url.replace("tel:", "");
            CustomDialog.Builder builder = new CustomDialog.Builder(host.getActivity());
            builder.setMessage("<font color=red>" + telNumber + "</font>");
            builder.setTitle("联系客服");
            // The confirm listener gets the full URL, scheme included, so it can be parsed
            // straight into a dial Intent; the stripped number is used only in the message.
            builder.setPositiveButton("是", new TelDialConfirmListener(this, url));
            builder.setNegativeButton("否", new TelDialCancelListener(this));
            builder.create().show();

        } else if(url.contains("baidumap://")||url.contains("androidamap://")){
            // 地图链接不在WebView中打开
        } else {
            // Loading here and returning true keeps every navigation inside this WebView instead
            // of handing it to another app.
            view.loadUrl(url);
        }

        return true;
    }

    public void setWebView(CustomWebView webView) {
        this.webView = webView;
    }

}
