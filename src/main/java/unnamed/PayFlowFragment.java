/*
 * Entry page of the payment flow: it loads configuration from the server and then sends the user
 * on to the right page. onCreate starts SignInitTask when sign mode is on and CardQueryTask
 * otherwise. The task callbacks fill in bankConfig and then call routeSign or routePayment.
 * routePayment can pay directly with a bound card, look up the card's bank, or open the bank list
 * or the main pay page.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayResult;

import java.util.List;

public class PayFlowFragment extends BasePage {
    PayContext payManager;
    PayOrder orderInfo;
    BankConfig bankConfig;
    SmsVerifyDialog smsDialog = null;

    /**
     * Sent as the fourth task argument by payWithCard. QuickPayStepListener sets it to "1" after a
     * successful step and back to "0" on failure.
     */
    String quickPayState = "0";
    AddPayTask addPayTask;

    private void payWithCard(BankCard bankCard) {
        AbstractPayTask task = new BoundCardPayTask(this,
                activity, payManager, AppUtils.toPayCard(bankCard, payManager),
                Strings.PAY_PROGRESS, true, bankCard);
        // Task arguments, in order: pay type, two empty strings, then the quick-pay state.
        task.execute(new String[]{bankConfig.payType, "", "", quickPayState});
    }

    /**
     * Needs bankConfig to be set; CardQueryTask sets it before calling this method.
     */
    final void routePayment() {
        String protocolNo = orderInfo.noAgree;
        List<BankCard> cards = this.bankConfig.cards;

        String cardNoHead = "";
        // A prefix is taken only from numbers longer than ten characters. A 16-digit number sends
        // its first 10 digits; a 10-digit number leaves the prefix empty and skips the bank
        // lookup.
        if (orderInfo.cardNo.length() > 10) {
            cardNoHead = orderInfo.cardNo.substring(0, 10);
        }
        // The config's default card is used only when the order names no agreement number.
        if (!AppUtils.isEmpty(this.bankConfig.defaultCardNo) && AppUtils.isEmpty(protocolNo)) {
            protocolNo = this.bankConfig.defaultCardNo;
        }

        // Routes are tried in this order: agreement number, then card prefix, then the list of
        // bound cards, and finally the main pay page.
        if (!TextUtils.isEmpty(protocolNo)) {
            // 按协议号查找已绑定的卡
            BankCard card = null;
            if (cards != null && !cards.isEmpty()) {
                for (int i = 0; i < cards.size(); i++) {
                    // The first card whose agreement number matches is used.
                    if (cards.get(i).noAgree.equals(protocolNo)) {
                        card = cards.get(i);
                        break;
                    }
                }
            }
            if (card != null) {
                String payType = this.bankConfig.payType;
                // Pay types "1" and "4" both pay with the matched card; any other type ends the
                // flow with result 9999.
                if (payType.equals("1")) {
                    payWithCard(card);
                } else if (payType.equals("4")) {
                    payWithCard(card);
                } else {
                    payManager.showResult(new PayResult("{'ret_code':'9999','ret_msg':'交易异常，请联系客服'}"));
                }
            } else {
                // An agreement number that matches no bound card ends the flow with result 1007.
                payManager.showResult(new PayResult("{'ret_code':'1007','ret_msg':'不存在绑定的卡'}"));
            }
        } else if (!TextUtils.isEmpty(cardNoHead)) {
            new BankCardSelectTask(this, activity, payManager, Strings.QUERY_PROGRESS).execute(new String[]{
                    cardNoHead, "1"
            });
        } else if (cards != null && !cards.isEmpty() && BankCardUtils.hasPayableCards(this.bankConfig, cards)) {
            Intent intent = new Intent(activity, BaseActivity.class);
            intent.putExtra("activity_proxy", "PayBankList");
            activity.startActivity(intent);
            activity.finish();
        } else {
            Intent intent = new Intent(activity, BaseActivity.class);
            intent.putExtra("activity_proxy", "PayMain");
            activity.startActivity(intent);
            activity.finish();
        }
    }

    final void routeSign() {
        // Product type "0" goes to the quick-card sign page and any other value to the standard
        // sign page. This activity is finished in both cases.
        if (orderInfo.payProduct.equals("0")) {
            Intent intent = new Intent(activity, BaseActivity.class);
            intent.putExtra("activity_proxy", "SignQuickCard");
            activity.startActivity(intent);
            activity.finish();
        } else {
            Intent intent = new Intent(activity, BaseActivity.class);
            intent.putExtra("activity_proxy", "SignCard");
            activity.startActivity(intent);
            activity.finish();
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The sign-mode flag decides which task runs. Each task's callback fills bankConfig
        // before it routes.
        this.payManager = PayContextFactory.create(activity.contextId);
        this.orderInfo = payManager.getOrder();
        if (this.orderInfo.signMode) {
            new SignInitTask(this, activity, this.orderInfo, Strings.VERIFY_PROGRESS).execute(new String[]{});
        } else {
            CardQueryTask task = new CardQueryTask(this, activity,
                    this.payManager.getOrder(), Strings.QUERY_PROGRESS);
            task.execute(new String[]{});
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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
        // Only QuickPayStepListener creates smsDialog, so it stays null unless a bound-card
        // payment reached its SMS step.
        if (smsDialog != null) {
            smsDialog.dismiss();
        }
    }
}
