/*
 * Binds the pay task's callbacks to PayFlowFragment. onStart opens the SMS dialog, and onPayResult
 * hands results to the pay context. onFailure opens the failure page. onResponse starts an
 * AddPayTask from the reply, and its listener steers the next step.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayResult;

import org.json.JSONObject;

/**
 * Runs a payment with a bound card and handles the SMS, failure and add-pay callbacks.
 */
class BoundCardPayTask extends AbstractPayTask {
	/**
	 * The card the SMS dialog and the AddPayTask work with; it is kept apart from the card passed
	 * to the base task.
	 */
	private final BankCard bankCard;
	/**
	 * Holds the shared smsDialog and addPayTask fields, which this task replaces.
	 */
	final PayFlowFragment owner;

    BoundCardPayTask(PayFlowFragment owner, Context context, PayContext payManager, BankCard card,
                        String type, boolean showProcess, BankCard bankCard) {
        super(context, payManager, card, type, showProcess);
        this.owner = owner;
        this.bankCard = bankCard;
    }

    @Override
    public void onStart() {
        // This uses countdown instance 3, the same one QuickPayStepListener starts.
        CountDownManager.getInstance(3).start();
        // Any dialog still showing is closed before it is replaced, so only one SMS dialog is ever
        // open.
        if (owner.smsDialog != null && owner.smsDialog.isShowing()) {
            owner.smsDialog.dismiss();
        }
        // The dialog gets the config's pay type and an empty last argument, and the fragment keeps
        // it so a later start can close it.
        owner.smsDialog = new SmsVerifyDialog(owner.activity, payContext, bankCard, payContext.getBankConfig().payType, "");
        owner.smsDialog.show();
    }

    @Override
    public void onPayResult(PayResult result) {
        payContext.showResult(result);
    }

    @Override
    public void onFailure(PayResult result, String retcode) {
        // Opens the failure page with the result, code and message. Unlike the routing paths, it
        // does not finish the current activity.
        Intent signIntent = new Intent(owner.activity, BaseActivity.class);
        // The result goes in as a Parcelable through the bundle merged by putExtras; the code and
        // message go in as plain extras.
        Bundle sb = new Bundle();
        sb.putParcelable("PAY_RESULT_FAILURE", result);
        signIntent.putExtra("PAY_RESULT_RETCODE", retcode);
        signIntent.putExtra("PAY_RESULT_RETMSG", result.getRetMsg());
        // activity_proxy names the page that BaseActivity shows.
        signIntent.putExtra("activity_proxy", "PayFailure");
        signIntent.putExtras(sb);
        owner.startActivity(signIntent);
    }

    @Override
    public void onError(String progress) {
    }

    @Override
    public void onResponse(JSONObject response) {
        // If the response has no add_pay_para, optString passes an empty string.
        owner.addPayTask = new AddPayTask(context, payContext, bankCard,
                payContext.getBankConfig().payType, "", response.optString("add_pay_para"));
        owner.addPayTask.start();
        owner.addPayTask.setCancelable(true);
        // The listener decides whether the next payWithCard sends quick-pay state "1" or "0".
        owner.addPayTask.setCallback(new QuickPayStepListener(this, bankCard));
    }
}
