/*
 * Handles the callbacks of a card payment submission for a NewCardPayFragment and writes the
 * results straight into that fragment's fields. A response sets the fragment's pay status and
 * caches the response's add_pay_para in the shared bank config. That config entry is keyed by bank
 * code and card type. The response also re-masks the rows, shows ret_msg and resets the SMS timer
 * if it is running. A failure opens BaseActivity with the failure result, code and message.
 * onStart, onPayResult and the one-argument onError do nothing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayResult;

import java.util.HashMap;

import org.json.JSONObject;

class CardPayRequestTask extends SubmitPayTask {

    final NewCardPayFragment owner;

    CardPayRequestTask(NewCardPayFragment owner, Context context, PayContext payController, BankCard card, int alpha) {
        super(context, payController, card, alpha);
        this.owner = owner;
    }

    @Override
    public void onStart() {
        //什么也不做
    }

    @Override
    public void onResponse(JSONObject result) {
        owner.payStatus = "1";
        if (owner.bankConfig.bankFieldFlags == null) {
            owner.bankConfig.bankFieldFlags = new HashMap<>();
        }
        // The key is the bank code with the card type appended as a string, so each bank and
        // card-type pair keeps its own value. A repeat response for the same pair replaces the old
        // value.
        owner.bankConfig.bankFieldFlags.put(owner.selectedBank.bankCode + owner.selectedBank.cardType, result.optString("add_pay_para", ""));
        owner.applyRowMask(true, result.optString("add_pay_para", ""));

        owner.errorText.setText(result.optString("ret_msg", ""));
        owner.errorText.setVisibility(View.VISIBLE);
        // The timer is reset only while it is still counting.
        if (!owner.smsTimer.isFinished()) {
            owner.smsTimer.reset();
        }
    }

    @Override
    public void onPayResult(PayResult payResult) {
        //什么也不做
    }

    /**
     * The result goes in a Bundle as a Parcelable, while the code and message go in as plain
     * extras. The "activity_proxy" extra names the screen that BaseActivity should show.
     */
    @Override
    public void onFailure(PayResult payResult, String errorCode) {
        Intent intent = new Intent(owner.activity, BaseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("PAY_RESULT_FAILURE", payResult);
        intent.putExtra("PAY_RESULT_RETCODE", errorCode);
        intent.putExtra("PAY_RESULT_RETMSG", payResult.getRetMsg());
        intent.putExtra("activity_proxy", "PayFailure");
        intent.putExtras(bundle);
        owner.startActivity(intent);
    }

    @Override
    public void showHelp(JSONObject result) {
        owner.showHelpIcons(result.optString("binary_help", ""));
    }

    @Override
    public void onError(String errorMessage) {
        //什么也不做
    }

    @Override
    public void onError(JSONObject response, String ret, String msg) {
        super.onError(response, ret, msg);
        // The superclass handling runs first for every error. Only ret codes beginning with "7003"
        // also reset a running SMS timer.
        if (ret.startsWith("7003")) {
            if (!owner.smsTimer.isFinished()) {
                owner.smsTimer.reset();
            }
        }
    }
}
