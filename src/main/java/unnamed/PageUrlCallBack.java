/*
 * Parses the reply JSON with JsonParser into a Result holding a string. Only when the result code
 * is 0 is that string loaded into the WebView given at construction; any other code leaves the
 * view as it was.
 */
package unnamed;

import android.webkit.WebView;

import com.rennevel.mychebao.personaledition.bean.Result;
import com.rennevel.mychebao.personaledition.framework.http.AjaxCallBack;

/**
 * Loads the page address that the API server answers (auction.buyer.html) into a WebView.
 */
public class PageUrlCallBack extends AjaxCallBack<String> {
    final WebView webView;

    public PageUrlCallBack(WebView webView) {
        this.webView = webView;
    }

    @Override
    public void onSuccess(String json) {
        Result<String> result = JsonParser.parseJson(json, new UrlResultType(null).getType());
        if (result.getResultCode() == 0) {
            webView.loadUrl(result.getResultData());
        }
    }
}
