/*
 * Runs the first payment screen: goods and amount, the chosen card, an SMS-code input with a send
 * button, and a pay button. show() builds the dialog once and binds the countdown. Send calls
 * resendSms, which requests a code through SmsSendCallback; pay calls confirmPay, which submits
 * the code through PrepayCallback. Those callbacks and their step listeners write back to
 * prepayState, bindDialog, payTask and the hint and button views here, while BankListClickListener
 * and CardPickListener change the card through bankListDialog and showCard.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbevio.secure.dialog.CustomDialog;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.view.ConfirmButton;
import com.zenbevio.secure.auth.CardSmsCodeView;
import com.zenbevio.secure.widget.InputSmsEditText;

import java.util.List;
import java.util.Locale;

public class PayCardDialog {

    Context context = null;
    private CustomDialog dialog = null;

    PayContext payController;
    /** 选择银行卡 */
    BankPickerDialog bankListDialog = null;

    /**
     * Set to "1" by SmsSendStepListener and PrepayStepListener on success and to "0" on failure;
     * resendSms sends it as the last element of its request.
     */
    String prepayState = "0";// 是否调用过预绑卡

    SmsVerifyDialog bindDialog = null;

    /**
     * Stays null until selectDefaultCard or a pick sets it. resendSms reads its phone and number,
     * so a card must be chosen first.
     */
    BankCard card;

    private TextView cardView; // 卡文字
    private TextView infoView;
    private View bankSelectView;

    InputSmsEditText smsInput;
    Button sendButton;
    TextView smsHintView;

    /**
     * Fetched with getInstance(1) in show(), whereas the verify dialogs use 3. resendSms,
     * CardPickListener and SmsSendStepListener use it, so show() must run first.
     */
    CountDownManager timer;
    CardPickCallback cardSelectListener = new CardPickListener(this);
    CountDownListener countdownListener = new PayCardCountdownListener(this);

    AddPayTask payTask;

    public PayCardDialog(Context context, PayContext payController) {
        this.context = context;
        this.payController = payController;
    }

    /**
     * Shows bank name, card type and the last four digits. cardType "1" means credit and anything
     * else debit. For 1234567890123456 the tail is 3456; numbers shorter than four digits are
     * shown whole.
     */
    final void showCard(BankCard card) {
        this.card = card;
        String cardType = Texts.DEBIT_CARD;
        if (this.card.cardType.equals("1")) {
            cardType = Texts.CREDIT_CARD;
        }
        String cardNumber = this.card.cardNo;
        if (cardNumber.length() >= 4) {
            cardNumber = cardNumber.substring(cardNumber.length() - 4);
        }
        String msg = String.format(Locale.getDefault(),
                Texts.CARD_FORMAT, this.card.bankName, cardType, cardNumber);
        cardView.setText(msg);
    }

    private void buildDialog() {
        dialog = new CustomDialog(context);

        View view = new CardSmsCodeView(context);
        infoView = (TextView) view.findViewById(Ids.GOODS_INFO);
        bankSelectView = view.findViewById(Ids.BANK_SELECT);
        cardView = (TextView) view.findViewById(Ids.CARD_INFO);
        smsInput = (InputSmsEditText) view
                .findViewById(Ids.SMS_INPUT);
        sendButton = (Button) view.findViewById(Ids.SMS_SEND);
        smsHintView = (TextView) view
                .findViewById(Ids.SMS_HINT);

        String messageFormat = payController.getBankConfig().payType.equals("2") ?
                PayUtils.getString(context, "ll_googds_info_prepay") :
                PayUtils.getString(context, "ll_googds_info");
        // The amount is wrapped in a font tag and rendered with Html.fromHtml, so it appears
        // coloured and followed by the yuan sign, next to the goods name.
        String message = String.format(Locale.getDefault(), messageFormat,
                "<font color='#fe5000'>"
                        + payController.getOrder().amount + "元</font>",
                payController.getOrder().nameGoods);
        infoView.setText(Html.fromHtml(message));

        if (payController.getBankConfig() != null) {
            // If no card qualifies, card stays null.
            selectDefaultCard();
        }

        dialog.addButton(new ConfirmClickListener(this), Texts.PAY_BUTTON,
                new ConfirmButton(context));

        bankSelectView.setOnClickListener(new BankListClickListener(this));
        sendButton.setOnClickListener(new SendSmsClickListener(this));
        dialog.initTitleBar();
        dialog.setTitleText(PayUtils.getString(context, "ll_title"));
        dialog.setTitleIcon(PayUtils.getDrawable(context, "ll_dialog_logo"));
        dialog.setTitleAction(PayUtils.getImageById(context, 300114),
                new IntroClickListener(this));
        dialog.setBody(view);

        dialog.setOnCancelListener(new CancelListener(this));
    }

    /**
     * 选择默认卡：从后往前找第一张状态为 "0" 的可用卡，没有则取列表中最靠前的可用卡
     */
    private void selectDefaultCard() {

        // preferred is the first status "0" card met scanning from the end. usable ends up as the usable
        // card with the lowest index.
        BankCard usable = null, preferred = null;

        // Example: for cards [A status 1, B disabled, C status 1, D status 0], the scan starts at
        // D and stops there. Without D, usable ends as A. If every card is disabled or
        // unavailable, no card is shown.
        List<BankCard> items = payController.getBankConfig().cards;

        for (int i = items.size() - 1; i >= 0; i--) {

            BankCard item = items.get(i);

            if (CardFilter.isDisabled(item)
                    || CardFilter.isUnavailable(payController.getBankConfig(), item)) {
                continue;
            }

            if (item.status.equals("0")) {
                preferred = item;
                break;
            }

            usable = item;

        }

        if (preferred != null) {
            showCard(preferred);
        } else if (usable != null) {
            showCard(usable);
        }

    }

    /**
     * 确认购买<br/>
     */
    final void confirmPay() {
        BankCard cardItem = PayUtils.toPayCard(card, payController);

        // The input is trimmed, so a code made only of spaces shows the empty-code toast and sends
        // nothing.
        String sms = smsInput.getText().toString().trim();

        if (TextUtils.isEmpty(sms)) {
            PayUtils.showToast(context, Texts.SMS_EMPTY,
                    Toast.LENGTH_SHORT);
            return;
        }

        PrepayCallback callback = new PrepayCallback(this,
                context, payController, cardItem, Texts.PAYING);
        // The request holds payParam as trade number, an empty protocol number, the code and a
        // fixed "1". PrepayCallback's onResponse closes this dialog.
        callback.execute(new String[]{payController.getBankConfig().payParam, "", sms, "1"});

    }

    final void resendSms() {
        // The masked phone goes to SmsSendCallback, which puts it in the sent hint when the
        // request starts.
        String hint = PayUtils.maskPhone(card.phone);
        this.smsInput.setCardInfo(PayUtils.formatCardNo(card.cardNo),
                payController.getOrder().amount);

        SmsSendCallback callback = new SmsSendCallback(this, context,
                payController, PayUtils.toPayCard(card, payController), 0, hint);
        // The countdown starts before any reply. SmsSendStepListener restarts it on success and
        // resets it on failure.
        callback.execute(new String[]{payController.getBankConfig().payParam, "", "",
                prepayState});
        timer.start();
    }

    /**
     * 显示对话框
     */
    public void show() {
        if (dialog == null) {
            buildDialog();
        }

        // Unlike the verify dialogs, show() never sends a code by itself; the user must tap send.
        timer = CountDownManager.getInstance(1);
        timer.setCallback(countdownListener);

        dialog.show();
    }

    /**
     * 关闭对话框
     */
    public void dismiss() {
        PayUtils.dismissQuietly(dialog);
        // The bank picker is closed as well, so it cannot stay open after the main dialog.
        PayUtils.dismissQuietly(bankListDialog);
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

    /**
     * Does nothing when no card is selected or there is no config. The loop keeps the last card
     * whose cardId matches the current one. A default is chosen again only when none matches and
     * the list is non-empty, so an empty list leaves the old card shown.
     */
    public void refreshCards() {
        if (card == null || payController.getBankConfig() == null) {
            return;
        }
        BankCard select = null;
        List<BankCard> cards = payController.getBankConfig().cards;
        for (int i = 0; i < cards.size(); i++) {
            select = cards.get(i).cardId.equals(card.cardId) ? cards.get(i) : select;
        }
        if (select == null && !cards.isEmpty()) {
            selectDefaultCard();
        }
    }
}
