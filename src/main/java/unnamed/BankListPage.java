/*
 * Shows the bank list page in a WebView with JavaScript turned on. onCreate sets the layout, step
 * and title, then loads a URL that buildBankListUrl builds from the current pay order. The other
 * lifecycle hooks do nothing.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.zenbevio.secure.layout.BankList;

public class BankListPage extends BasePage {
    private WebView webView;

    /**
     * With a pay context, testMode picks the test or live base, and the query adds pro_id 10, the
     * order's partner id and its pay product. With a context but no order, the partner id stays
     * empty, testMode stays true and the product is 0.
     */
    private String buildBankListUrl() {
        String orderPartnerOid = "";
        boolean isTestMode = true;
        PayContext payContext = PayContextFactory.create(this.activity.contextId);
        if (payContext != null) {
            PayOrder order = payContext.getOrder();
            if (order != null) {
                orderPartnerOid = order.oidPartner;
                isTestMode = order.testMode;
            }
            String payProduct = order != null ? order.payProduct : "0";
            // test mode loads the bank list from the test server
            return new StringBuilder(String.valueOf(isTestMode ? "https://test.payment.example/h5/bank_list.html"
                    : "https://payment.example/h5/bank_list.html")).append("?pro_id=").append("10").append("&oid_partener=").append(orderPartnerOid).append("&flag_pay_product=").append(payProduct).toString();
        }
        // Without any pay context, the test base is used with an empty partner id and product 0.
        return new StringBuilder(String.valueOf("https://test.payment.example/h5/bank_list.html")).append("?pro_id=").append("10").append("&oid_partener=").append("").append("&flag_pay_product=").append("0").toString();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(new BankList(this.activity));
        setStep(0);
        setTitle(Strings.bankListTitle);
        // findView searches the activity window, so it has to come after setContentView above.
        this.webView = (WebView) findView(Ids.webView);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.loadUrl(buildBankListUrl());
    }

    @Override
    public boolean onKeyDown(int keycode, KeyEvent event) {
        // Returning false does not consume the key event.
        return false;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onSaveState(Bundle outState) {
    }

    @Override
    public void onDestroy() {
    }
}
