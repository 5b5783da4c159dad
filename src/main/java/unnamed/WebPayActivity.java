/*
 * Page that hosts the web payment flow in a JavaScript-enabled web view. onCreate reads an
 * optional supported-bank item from the starting intent and installs the web clients and a
 * mobileclient JavaScript bridge. It then loads the URL that buildPayUrl assembles from the
 * session's bank config and pay order. Its other lifecycle hooks do nothing, and onKeyDown returns
 * false.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.zenbevio.secure.auth.WebPageView;
import com.zenbevio.secure.model.BankItem;

/**
 * web pay activity<br />
 *
 */
public class WebPayActivity extends BasePage {

    // WebView
    WebView webView;
    // support bank info
    private BankItem supportBank = null;

    /**
     * create loading url
     */
    private String buildPayUrl() {
        // token, partner order id and pay product stay empty when config or order is missing.
        // isTest starts true, so a missing order picks the test host.
        String token = "";
        String partnerOrderId = "";
        String timestamp = "" + System.currentTimeMillis();
        boolean isTest = true;

        // the payment's context
        PayContext payContext = PayContextFactory.get(activity.contextId);
        // Only config and order are null-checked; the session itself must exist for
        // activity.contextId.
        BankConfig config = payContext.getBankConfig();
        PayOrder order = payContext.getOrder();
        if (config != null)
            token = config.token;
        if (order != null) {
            partnerOrderId = order.oidPartner;
            // testMode decides between the test host and the production host.
            isTest = order.testMode;
        }

        // set debug
        String url = (isTest ? "https://test.gateway.example" : "https://gateway.example");

        // Stays empty unless a supported bank item was passed in.
        String bankAgreementParam = "";

        // support bank info
        if (supportBank != null) {
            // bank code followed by card type
            bankAgreementParam = "&hashcode=" + supportBank.bankCode + supportBank.cardType;

        // With a bank item, the bank list page is used on whichever host was chosen.
        url += "/llpayh5/bank_list.html";

        } else {
            // Without a bank item, a missing order or a payProduct other than "1" gives the more
            // page on the chosen host. payProduct "1" replaces the whole URL with a fixed about
            // page, discarding the host choice.
            if (order == null || !order.payProduct.equals("1")) {
                url += "/llpayh5/more.html";
            } else {
                url = "https://m.gateway.example/about.html";
            }
        }
        // final url
        String finalUrl = url + "?token=" + token + "&pro_id=10&oid_partener=" + partnerOrderId + "&flag_pay_product=" + (order == null ? "" : order.payProduct) + "&t=" + timestamp + bankAgreementParam;
        // Example: token abc, partner order 42, payProduct 0, no bank item and a non-test order
        // give the production more page with
        // token=abc&pro_id=10&oid_partener=42&flag_pay_product=0&t= followed by the current
        // millis, and nothing after that.
        return finalUrl;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(new WebPageView(activity));

        // get support bank item
        Intent intent = activity.getIntent();
        // Null when the extra is absent; buildPayUrl then picks the more page or the about page.
        supportBank = intent.getParcelableExtra("EXTRA_SUPPORT_BANKITEM");

        webView = (WebView) findView(Ids.ylh_web_view);
        webView.getSettings().setJavaScriptEnabled(true);

        setStep(0);
        setTitle("");
        setHomeEnabled(false);

        // The clients and the bridge are installed before loadUrl, so the first page load already
        // goes through them.
        webView.setWebViewClient(new PayWebViewClient(this));
        webView.setWebChromeClient(new PayWebChromeClient(this));
        webView.addJavascriptInterface(new JsBridge(this), "mobileclient");

        // load url
        String url = buildPayUrl();
        webView.loadUrl(url);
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
