/*
 * Uses AbstractPayTask's request flow to have the gateway resend SmsVerifyDialog's code. The
 * start, result and reply callbacks are empty, so the user sees only failures and errors, as
 * toasts.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayResult;

import org.json.JSONObject;

/**
 * Asks the gateway to send SmsVerifyDialog's code again; only a failure is shown.
 */
class VerifySmsCallback extends AbstractPayTask {
    final SmsVerifyDialog owner;

    VerifySmsCallback(SmsVerifyDialog owner, Context context, PayContext payContext, BankCard card, int index) {
        super(context, payContext, card, index);
        this.owner = owner;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onPayResult(PayResult result) {
    }

    @Override
    public void onFailure(PayResult result, String code) {
        // The toast shows the result's return message; the code argument goes unused.
        AppUtils.showToast(context, result.getRetMsg(), Toast.LENGTH_SHORT);
    }

    @Override
    public void onError(String message) {
        AppUtils.showToast(context, message, Toast.LENGTH_SHORT);
    }

    @Override
    public void onResponse(JSONObject reply) {
    }
}
