/*
 * Page that shows the service agreement in a JavaScript-enabled web view. It picks the agreement
 * page from the current pay order's payProduct value. Its other lifecycle hooks do nothing, and
 * onKeyDown returns false.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.zenbevio.secure.auth.WebPageView;

/**
 * service and agreement stipulate activity
 *
 */
public class AgreementActivity extends BasePage {

    // WebView
    private WebView webView;
    /**
     * Order read from the session in onCreate; only its payProduct field is used.
     */
    private PayOrder order;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The content view must be set before findView can locate the web view inside it.
        setContentView(new WebPageView(activity));

        setStep(0);
        setTitle(Strings.agreementTitle);

        webView = (WebView) findView(Ids.ylh_web_view);
        webView.getSettings().setJavaScriptEnabled(true);

        // Requires a session with a pay order under activity.contextId and a non-null
        // payProduct.
        order = PayContextFactory.get(activity.contextId).getOrder();

        // payProduct "1" maps to the vp agreement and any other value to the default agreement
        // here.
        if (order.payProduct.equals("1")) {
            webView.loadUrl("https://m.gateway.example/agreement_vp.html");
        } else {
            webView.loadUrl("https://m.gateway.example/agreement.html");
        }

        // according to flag_pay_product to load different agreement
        if (order.payProduct.equals("1")) {
            webView.loadUrl("https://m.gateway.example/agreement_vp.html");
        } else if (order.payProduct.equals("2")) {
            // Value "2" is handled only in this second chain; because these loadUrl calls come
            // after the first ones, they decide the page the view ends up showing.
            webView.loadUrl("https://www.portal.example/ysqxy.html");
        } else {
            webView.loadUrl("https://m.gateway.example/agreement.html");
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false so the key event is reported as not consumed by this page.
        return false;
    }

    @Override
    public void onSaveState(Bundle state) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
