/*
 * Handles the result of looking up a bank from the leading digits of the order's card number;
 * PayFlowFragment.routePayment starts this lookup. A recognised card opens the main pay page with
 * the bank item and finishes the current activity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.model.BankItem;
import com.zenbevio.secure.model.PayResult;

import org.json.JSONObject;

class BankCardSelectTask extends AbstractCardTask {
	final PayFlowFragment owner;

    BankCardSelectTask(PayFlowFragment owner, Context context, PayContext payManager, String message) {
        super(context, payManager, message);
        this.owner = owner;
    }

    @Override
    public void onCardInvalid() {
        payContext.showResult(new PayResult("{'ret_code':'1008','ret_msg':'银行卡号无效'}"));
    }

    @Override
    public void onBankItem(BankItem bankItem, String prefix, String cardLength) {
        Intent intent = new Intent(owner.activity, BaseActivity.class);
        intent.putExtra("activity_proxy", "PayMain");
        intent.putExtra("EXTRA_KEY_BANK_ITEM", bankItem);
        owner.activity.startActivity(intent);
        owner.activity.finish();
    }

    @Override
    public void onError(JSONObject resp, String retcode, String retmsg) {
        // Code 601503 is shown as the server's own reply. For every other code, product type "2"
        // first reports an invalid card, and then the base error handling runs.
        if (retcode != null && retcode.equals("601503")) {
            payContext.showResult(new PayResult(resp.toString()));
        } else {
            if (owner.orderInfo.payProduct.equals("2")) {
                payContext.showResult(new PayResult("{'ret_code':'1008','ret_msg':'银行卡号无效'}"));
            }
            super.onError(resp, retcode, retmsg);
        }
    }

}
