/*
 * Handles the send-code request from PayCardDialog.resendSms and carries the masked phone as hint
 * text. It shows the hint when the request starts and restores the send button on failure. On a
 * response it starts an AddPayTask whose outcome SmsSendStepListener applies.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayResult;

import java.util.Locale;

import org.json.JSONObject;

class SmsSendCallback extends AbstractPayTask {

    final PayCardDialog owner;

    private final String hintText;

    SmsSendCallback(PayCardDialog owner, Context context, PayContext payController, BankCard card, int index, String hint) {
        super(context, payController, card, index);
        this.hintText = hint;
        this.owner = owner;
    }

    @Override
    public void onStart() {
        this.owner.smsHintView.setVisibility(TextView.VISIBLE);
        this.owner.smsHintView.setText(String.format(Locale.getDefault(),
                Texts.SMS_SENT_FORMAT, hintText));

    }

    @Override
    public void onPayResult(PayResult payResult) {
    }

    @Override
    public void onFailure(PayResult payResult, String description) {
        // Re-enabling the button lets the user retry at once instead of waiting out the countdown.
        owner.sendButton.setEnabled(true);
        owner.sendButton.setText("获取");
    }

    @Override
    public void onError(String msg) {
    }

    @Override
    public void onResponse(JSONObject response) {
        // Uses the config's payParam and an empty protocol number, as the main dialog's request
        // did.
        owner.payTask = new AddPayTask(context, payContext, owner.card, this.payContext.getBankConfig().payParam, "", response.optString("add_pay_para"));
        owner.payTask.start();
        owner.payTask.setCallback(new SmsSendStepListener(this, hintText));
    }

}
