/*
 * Back button of the web screen: it steps back in the web view's history while it can. Otherwise
 * it finishes the activity and reports the page end to StatService, under a label chosen by the
 * page title.
 */
package unnamed;

import android.view.View;

import com.baidu.mobstat.StatService;
import com.rennevel.mychebao.personaledition.ui.common.WebActivity;

public class WebBackClickListener implements View.OnClickListener {

    final WebActivity activity;

    public WebBackClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (WebActivity.getWebView(activity).canGoBack()) {
            WebActivity.getWebView(activity).goBack();
        } else {
            activity.finish();
            // A title that matches none of the four checks reports no page end.
            if (WebActivity.getPageTitle(activity).equals("帮助中心")) {
                StatService.onPageEnd(activity, PageNames.HELP_CENTER);
            } else if (WebActivity.getPageTitle(activity).equals("关于车置宝")){
                StatService.onPageEnd(activity, PageNames.ABOUT_US);
            } else if (WebActivity.getPageTitle(activity).equals("基础信息")){
                StatService.onPageEnd(activity, PageNames.BASIC_INFO_PAGE);
            } else if (WebActivity.getPageTitle(activity).equals("证件信息")){
                StatService.onPageEnd(activity, PageNames.CERTIFICATE_INFO_PAGE);
            }
        }
    }
}
