/*
 * Confirms the card holder with an SMS code. onCreate picks the card, fills in the masked phone
 * hint, wires the listeners and attaches ResendButtonCountdown to the countdown, sending a code at
 * once if the countdown has finished. The resend button sends another code. The next button sends
 * the phone, the card's last four digits and the code through VerifySmsTask, which closes the page
 * on success.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenbevio.secure.auth.SmsCodeView;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.widget.InputSmsEditText;

import java.util.List;
import java.util.Locale;

public class SmsVerifyPage extends BasePage implements View.OnClickListener {
    Button nextButton;
    Button resendButton;
    private PayContext payContext;
    private CountDownListener countdownListener = new ResendButtonCountdown(this);
    private BankCard card;
    private List cards;
    private CountDownManager countdownTimer;
    private InputSmsEditText smsInput;
    private TextView hintView;

    /**
     * The countdown starts before the send, so its ticks disable the resend button. The card
     * number is cut to its last four digits, so 123456789 sends 6789, while numbers of four or
     * fewer digits go whole.
     */
    private void sendSmsCode() {
        this.countdownTimer.start();
        String cardNo = this.card.cardNo;
        if (cardNo.length() > 4) {
            cardNo = cardNo.substring(cardNo.length() - 4);
        }
        new SendSmsTask(this.activity, this.payContext, 0).execute(new String[]{this.card.phone, cardNo, "find_signs"});
    }

    private void verifySmsCode() {
        // Spaces are stripped from the code, the same way SmsCodeWatcher counts its 6 characters.
        String smsCode = this.smsInput.getText().toString().replaceAll(" ", "");
        String cardLastDigits = this.card.cardNo;
        if (cardLastDigits.length() > 4) {
            cardLastDigits = cardLastDigits.substring(cardLastDigits.length() - 4);
        }
        new VerifySmsTask(this, this.activity, this.payContext, Strings.commonAction).execute(new String[]{this.card.phone, cardLastDigits, smsCode});
    }

    private void initViews() {
        this.nextButton = (Button) findView(Ids.nextButton);
        this.smsInput = (InputSmsEditText) findView(Ids.smsInput);
        this.resendButton = (Button) findView(Ids.resendButton);
        this.hintView = (TextView) findView(Ids.hintView);
        this.hintView.setText(Html.fromHtml(buildMaskedPhoneHint()));
    }

    private void bindListeners() {
        this.nextButton.setOnClickListener(this);
        this.smsInput.addTextChangedListener(new SmsCodeWatcher(this));
        this.resendButton.setOnClickListener(this);
    }

    /**
     * Phones of 11 or more characters keep the first three and everything from index 7 on, so
     * 12345678901 shows as 123****8901. Shorter phones appear unmasked, and with no card the hint
     * is empty.
     */
    private String buildMaskedPhoneHint() {
        if (this.card != null) {
            String hiddenPhone = this.card.phone;
            if (hiddenPhone.length() >= 11) {
                hiddenPhone = new StringBuilder(String.valueOf(hiddenPhone.substring(0, 3))).append("****").append(hiddenPhone.substring(7)).toString();
            }
            return String.format(Locale.getDefault(), Strings.phoneHintFormat, new Object[]{hiddenPhone});
        }
        return "";
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(new SmsCodeView(this.activity));
        this.payContext = PayContextFactory.create(this.activity.contextId);
        BankConfig config = this.payContext.getBankConfig();
        if (config != null) {
            this.card = config.currentCard;
        }
        // With no current card, an order whose payProduct is 1 falls back to the last card in the
        // list.
        if (this.card == null && this.payContext.getOrder().payProduct.equals("1")) {
            this.cards = this.payContext.getBankConfig().cards;
            this.card = (BankCard) this.cards.get(this.cards.size() - 1);
        }
        // The hint built in initViews needs the card, so the card is chosen first.
        initViews();
        bindListeners();
        this.countdownTimer = CountDownManager.getInstance(2);
        // The callback is set before the finished check, so ticks started by sendSmsCode reach the
        // resend button.
        this.countdownTimer.setCallback(this.countdownListener);
        if (this.countdownTimer.isFinished()) {
            sendSmsCode();
        }
    }

    @Override
    public boolean onKeyDown(int keycode, KeyEvent event) {
        return false;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onSaveState(Bundle outState) {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == Ids.nextButton) {
            verifySmsCode();
        } else if (id == Ids.resendButton) {
            sendSmsCode();
        }
    }

    @Override
    public void onDestroy() {
    }
}
