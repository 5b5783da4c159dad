/*
 * Fetches the address of a web page and shows it: onStart shows loading, and a successful response
 * is parsed as a Result. On code 0 its data is loaded into the web view as a URL; a failure or a
 * non-zero code shows the error view.
 */
package unnamed;

import com.rennevel.mychebao.personaledition.bean.Result;
import com.rennevel.mychebao.personaledition.framework.http.AjaxCallBack;
import com.rennevel.mychebao.personaledition.ui.common.WebActivity;

public class WebUrlCallBack extends AjaxCallBack {
    final WebActivity activity;

    public WebUrlCallBack(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        handleUrlResult((String) o);
    }

    @Override
    public void onStart() {
        WebActivity.getProgressLayout(activity).showLoading();
    }

    public void handleUrlResult(String json){
        // Loading is hidden before parsing. A non-zero code shows the error view instead of the page.
        WebActivity.getProgressLayout(activity).hideLoading();

        Result<String> result = JsonParser.parseJson(json, new UrlResultType(this).getType());
        if (result.getResultCode() == 0){
            WebActivity.getWebView(activity).loadUrl(result.getResultData());
        } else {
            WebActivity.getProgressLayout(activity).showError(true);
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        WebActivity.getProgressLayout(activity).showError(true);
    }
}
