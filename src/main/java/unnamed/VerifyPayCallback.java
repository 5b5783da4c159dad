/*
 * Runs the pay request for the code typed into SmsVerifyDialog and routes each AbstractPayTask
 * callback. A final result closes the dialog and goes to PayContext. A failure opens the failure
 * page and an error shows a toast. A reply that asks for another step starts an AddPayTask, whose
 * outcome sets the dialog's pay state.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayResult;

import org.json.JSONObject;

/**
 * Submits the code typed into SmsVerifyDialog and hands on the outcome.
 */
class VerifyPayCallback extends AbstractPayTask {
    final SmsVerifyDialog owner;

    VerifyPayCallback(SmsVerifyDialog owner, Context context, PayContext payContext, BankCard card, String message) {
        super(context, payContext, card, message);
        this.owner = owner;
    }

    @Override
    public void onStart() {
        // Starts the CountDownManager instance obtained with argument 3 as soon as the request
        // begins.
        CountDownManager.getInstance(3).start();
    }

    @Override
    public void onPayResult(PayResult result) {
        owner.dismiss();
        payContext.showResult(result);
    }

    @Override
    public void onFailure(PayResult result, String code) {
        // As BindPayCallback: the failure page, which ends the payment with the failure or goes
        // back here to pay again.
        context.startActivity(new Intent(context, BaseActivity.class).putExtra("activity_proxy", "PayFailure")
                .putExtra("PAY_RESULT_FAILURE", result).putExtra("PAY_RESULT_RETCODE", code)
                .putExtra("PAY_RESULT_RETMSG", result.getRetMsg()));
    }

    @Override
    public void onError(String message) {
        AppUtils.showToast(context, message, Toast.LENGTH_SHORT);
    }

    @Override
    public void onResponse(JSONObject reply) {
        owner.dismiss();
        // The new task takes the dialog's card, trade number and protocol number, plus the reply's
        // add_pay_para field read with optString.
        owner.payTask = new AddPayTask(context, payContext, owner.card, owner.tradeNo, owner.protocolNo, reply.optString("add_pay_para"));
        owner.payTask.start();
        // The step done, the dialog asks for the code again with pay state "1".
        owner.payTask.setCallback(new PayTaskCallback() {
            @Override
            public void onSuccess() {
                owner.setPayState("1");
                owner.show();
            }

            @Override
            public void onFailure() {
                // On failure the state becomes "0" and the dialog stays dismissed, because only
                // onSuccess shows it again.
                owner.setPayState("0");
            }
        });
    }
}
