package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbevio.secure.dialog.CustomDialog;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.view.ConfirmButton;
import com.zenbevio.secure.view.SmsInputView;
import com.zenbevio.secure.widget.InputSmsEditText;

import java.util.Locale;

/**
 * SMS confirmation dialog for a bound card, keyed by trade number and protocol number.
 */
public class BindCardSmsDialog {

    Context context = null;
    private CustomDialog dialog = null;

    /**
     * Holds "0" or "1". It is sent as the last field of each SMS request and set by
     * BindSmsStepListener and BindPayStepListener.
     */
    String payState = "0";

    private InputSmsEditText smsInput;

    Button sendButton;
    BankCard card;

    private TextView cardNumberView;

    CountDownManager timer;
    AddPayTask payTask;

    String tradeNo;

    String protocolNo;

    /**
     * 二级确认短信验证码
     */
    SmsVerifyDialog verifyDialog = null;

    CountDownListener countdownListener = new BindCountdownListener(this);

    /**
     * An empty or null tradeNo falls back to the pay info trade number, which must then be
     * non-null.
     */
    public BindCardSmsDialog(Context context, PayContext payController,
                      BankCard card, String tradeNo, String protocolNo) {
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

    private PayContext payController;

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
        // Phones of 11 or more characters are masked, e.g. "12345678901" shows "123****8901".
        // Shorter ones are shown as is.
        if (phone.length() >= 11) {
            phone = phone.substring(0, 3) + "****" + phone.substring(7);
        }

        cardNumberView.setText(String.format(Locale.getDefault(),
                Texts.SMS_PHONE_FORMAT, phone));

        dialog.addButton(new BindConfirmClickListener(this),
                Texts.CONFIRM_BUTTON, new ConfirmButton(context));

        sendButton.setOnClickListener(new BindResendClickListener(this));

        dialog.initTitleBar();

        // payType "2" selects the prepay title.
        if (this.payController.getBankConfig().payType.equals("2")) {
            dialog.setTitleText(Texts.TITLE_PREPAY);
        } else {
            dialog.setTitleText(Texts.TITLE_PAY);
        }

        dialog.setTitleStyle(0);
        dialog.setTitleAction(PayUtils.getImageById(context, 300114),//说明
                new BindIntroClickListener(this));
        dialog.setBody(view);
    }

    /**
     * 确认支付
     */
    final void confirmSms() {
        String sms = smsInput.getText().toString().trim();

        if (TextUtils.isEmpty(sms)) {
            PayUtils.showToast(
                    context,
                    Texts.SMS_EMPTY,
                    Toast.LENGTH_SHORT);
            return;
        }

        BindPayCallback callback = new BindPayCallback(this,
                context, payController, PayUtils.toPayCard(card, payController), Texts.PAYING);

        // The fields are the trade number, the protocol number, the code and "0".
        callback.execute(new String[]{this.tradeNo, protocolNo, sms, "0"});

    }

    final void resendSms() {

        BindSmsCallback callback = new BindSmsCallback(this,
                context, payController, PayUtils.toPayCard(card, payController), 0);
        // timer must already be set, which happens in show().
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

        timer = CountDownManager.getInstance(3);
        timer.setCallback(countdownListener);

        // Sends a code automatically only when the instance-3 countdown is finished, so reopening
        // during a countdown does not send again.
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
        // Resets the shared instance-3 countdown too.
        if (timer != null) {
            timer.reset();
        }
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
