/*
 * Second-level SMS confirmation dialog, opened by the pay callbacks and their step listeners.
 * show() builds the views once, binds the countdown from getInstance(3) and sends a code when no
 * countdown is running. Confirm submits the typed code through VerifyPayCallback and resend goes
 * through VerifySmsCallback. Cancelling, by button or by cancelling the dialog, reports a fixed
 * result with ret_code 1006.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbevio.secure.dialog.CustomDialog;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.view.CancelButton;
import com.zenbevio.secure.view.ConfirmButton;
import com.zenbevio.secure.view.SmsInputView;
import com.zenbevio.secure.widget.InputSmsEditText;

import java.util.Locale;

public class SmsVerifyDialog {

    private Context context = null;
    private CustomDialog dialog = null;

    PayContext payController;
    BankCard card;

    /**
     * Sent as the last element of each resend request. In the shown code only setPayState changes
     * it.
     */
    String payState = "0";

    /**
     * Assigned in show(). resendSms calls start() on it, so resend must not run before show().
     */
    private CountDownManager timer;
    AddPayTask payTask;

    String tradeNo;
    String protocolNo;

    private InputSmsEditText smsInput;
    Button sendButton;

    private TextView cardNumberView;

    SmsVerifyDialog nextDialog = null;
    CountDownListener countdownListener = new VerifyCountdownListener(this);

    /**
     * An empty or null tradeNo falls back to the bank config's payParam (the gateway's trade
     * number), which must then be non-null.
     */
    public SmsVerifyDialog(Context context, PayContext payController, BankCard card, String tradeNo, String protocolNo) {
        this.context = context;
        this.payController = payController;
        this.card = card;

        // 优先选择传入的tradeno
        if (!TextUtils.isEmpty(tradeNo)) {
            this.tradeNo = tradeNo;
        } else {
            this.tradeNo = this.payController.getBankConfig().payParam;
        }

        this.protocolNo = protocolNo;
    }

    /**
     * Needs card.cardNo, card.phone and the config's payType to be set, since it reads them
     * directly.
     */
    private void buildDialog() {
        dialog = new CustomDialog(context);

        SmsInputView view = new SmsInputView(context);
        smsInput = (InputSmsEditText) view
                .findViewById(Ids.SMS_INPUT);
        this.smsInput.setCardInfo(PayUtils.formatCardNo(card.cardNo),
                this.payController.getOrder().amount);
        sendButton = (Button) view.findViewById(Ids.SMS_SEND);
        cardNumberView = (TextView) view.findViewById(Ids.SMS_HINT);

        String phone = this.card.phone;
        // Values of 11 or more characters keep the first three and everything from the eighth on,
        // e.g. 12345678901 shows as 123****8901. Shorter values are shown unmasked.
        if (phone.length() >= 11) {
            phone = phone.substring(0, 3) + "****" + phone.substring(7);
        }

        cardNumberView.setText(String.format(Locale.getDefault(),
                Texts.SMS_PHONE_FORMAT, phone));

        // The cancel button closes the dialog and reports the cancel result; the confirm button
        // submits the code.
        dialog.addButton(new VerifyCancelClickListener(this),
                Texts.CANCEL_BUTTON, new CancelButton(context));

        dialog.addButton(new VerifyConfirmClickListener(this),
                Texts.CONFIRM_BUTTON, new ConfirmButton(context));

        sendButton.setOnClickListener(new VerifyResendClickListener(this));

        dialog.initTitleBar();

        // payType "2" picks the prepay title; any other value picks the normal one.
        if (this.payController.getBankConfig().payType.equals("2")) {
            dialog.setTitleText(Texts.TITLE_PREPAY);
        } else {
            dialog.setTitleText(Texts.TITLE_PAY);
        }

        dialog.setTitleStyle(0);
        // No title action here, unlike the intro button on the main dialogs.
        dialog.setTitleAction(0, null);
        dialog.setBody(view);
        // Cancelling the dialog itself reports the same result as the cancel button, but without
        // calling dismiss().
        dialog.setOnCancelListener(new VerifyCancelListener(this));
    }

    /**
     * 确认支付
     */
    void confirmSms() {
        // The input is trimmed, so a code made only of spaces is rejected with a toast and nothing
        // is sent.
        String sms = smsInput.getText().toString().trim();

        if (TextUtils.isEmpty(sms)) {
            PayUtils.showToast(
                    context,
                    Texts.SMS_EMPTY,
                    Toast.LENGTH_SHORT);
            return;
        }

        VerifyPayCallback callback = new VerifyPayCallback(this,
                context, payController, PayUtils.toPayCard(card, payController), Texts.PAYING);
        callback.execute(new String[]{this.tradeNo, protocolNo, sms, "0"});
    }

    void resendSms() {

        VerifySmsCallback callback = new VerifySmsCallback(this,
                context, payController, PayUtils.toPayCard(card, payController), 0);
        // Sends with an empty code and the current payState, and starts the countdown before any
        // reply arrives.
        callback.execute(new String[]{this.tradeNo, protocolNo, "", payState});
        timer.start();
    }

    /**
     * 显示对话框
     */
    public void show() {
        if (dialog == null) {
            buildDialog();
        }

        // Re-fetched and re-bound on each show because the pay callbacks and BindCardSmsDialog
        // also call getInstance(3), and the ticks must drive this dialog's button.
        timer = CountDownManager.getInstance(3);
        timer.setCallback(countdownListener);

        // Sends a code on show only when no countdown is running.
        if (timer.isFinished()) {
            resendSms();
        }

        dialog.show();
    }

    /**
     * 关闭对话框
     */
    public void dismiss() {
        PayUtils.dismissQuietly(dialog);
        // The countdown is reset only if show() has fetched it.
        if (timer != null) {
            timer.reset();
        }
    }

    public void setPayState(String value) {
        payState = value;
    }

    /**
     * 对话框当前是否显示
     *
     * @return
     */
    public boolean isShowing() {

        if (dialog == null) {
            return false;
        }

        return dialog.isShowing();
    }
}
