/*
 * New-card payment form. Once the card number has ten digits, onRefresh starts a lookup through
 * queryBankCard and NewCardBinQueryTask. showBankItem then shows the bank found and uses its
 * feature flags to show the ID, CVV2 and expiry rows. The confirm button validates the visible
 * fields, starts the SMS countdown and sends CardPayRequestTask; the SMS button submits the code
 * with CardPayTask. Shared fields tie these steps together: payStatus "1" makes showBankItem and
 * resetFields restore the row order that applyRowMask changes, isLengthLocked and cardLength steer
 * the card-number check, and cardQueryTask with lastQueriedCard keeps one lookup per prefix.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.dialog.HintDialog;
import com.zenbevio.secure.auth.PayFormView;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.BankItem;
import com.zenbevio.secure.widget.InputSmsEditText;

import java.util.Calendar;
import java.util.Locale;

public class NewCardPayFragment extends BasePage implements View.OnClickListener {

    // UI references.
    private TextView titleHint;
    EditText cardNumberInput;
    EditText idNumberInput;
    EditText holderNameInput;
    EditText cvv2Input;
    EditText mobileInput;
    InputSmsEditText smsCodeInput;
    private ImageView bankIntroIcon;
    private ImageView idHelpIcon;
    private ImageView cvvHelpIcon;
    private ImageView bankListIcon;
    private ImageView payIntroIcon;
    private ImageView creditTimeIcon;
    private ImageView creditCvv2Icon;
    Button confirmButton;
    private Button sendSmsButton;
    /**
     * The bank the form is built for, set by showBankItem. isFlagSet, buildBankCard and the help
     * dialogs read it without a null check.
     */
    BankItem selectedBank;
    /**
     * Expected card-number length as text, from a successful lookup. validateInputs parses it with
     * Integer.valueOf and, unless the length is locked, requires exactly that many digits.
     */
    String cardLength;
    private PayContext payController;
    BankConfig bankConfig;
    PayOrder orderInfo;
    HintDialog hintDialog;
    private Dialog datePickerDialog;
    private BankItem initialBank;
    PayUtils payHelper;
    View bankSelectRow;
    View bankDetailRow;
    private View idNumberRow;
    View expiryRow;
    View cvv2Row;
    private View smsRow;
    private View extraRow;
    private View creditRow;
    private LinearLayout fieldContainer;
    private LinearLayout bankContainer;
    private TextView typeLabel;
    private TextView bankSupportLink;
    private TextView bankNameText;
    private TextView bankLimitText;
    private TextView agreementLink;
    TextView expiryDateText;
    private TextView selectedBankText;
    private TextView bankSelectText;
    private TextView payIntroLink;
    TextView errorText;
    TextView hintText;
    /**
     * Null until onCreate. updateConfirmButton, onRefresh and onDestroy call isFinished on it, so
     * none of them may run before onCreate.
     */
    CountDownManager smsTimer = null;
    /**
     * Taken when the fragment is built; findViews shows its month and year as the default expiry.
     */
    final Calendar calendar = Calendar.getInstance();
    /**
     * onDestroy cancels it if it is still running.
     */
    AddPayTask addPayTask = null;
    /**
     * Set by NewCardBinQueryTask: true after a lookup finds no bank (except for payProduct 2) and
     * false after one finds a bank. While true, validateInputs checks only the 14 to 19 digit
     * range and ignores cardLength.
     */
    boolean isLengthLocked = false;
    /**
     * The unformatted prefilled ID number and the full holder name. While the fields still show
     * their formatted or masked forms, validateInputs and buildBankCard use these values instead
     * of the field text.
     */
    private String savedIdNumber = "";
    private String savedHolderName = "";
    /**
     * Passed as the fourth argument to both pay tasks. "1" means the rows may have been reordered,
     * so showBankItem, resetFields and onRefresh check it.
     */
    String payStatus = "0";
    private String pendingNumber = "";
    AbstractCardTask cardQueryTask = null;
    /**
     * The prefix last recorded by NewCardBinQueryTask. queryBankCard skips a prefix equal to it,
     * and onRefresh clears it when fewer than ten digits remain.
     */
    String lastQueriedCard = "";
    SmsVerifyDialog smsDialog = null;
    /**
     * Copied into every BankCard that buildBankCard makes.
     */
    String bindType = "0";
    /**
     * Receives message 1 from showBankItem and MobileInputWatcher after the form changes.
     */
    Handler uiHandler = new BankCardHandler(this);
    CountDownListener countdownListener = new NewCardCountdownListener(this);

    /**
     * Selects the bank, rebuilds the optional rows if a pay request already succeeded, and shows or
     * hides the rows from that bank's feature flags. Mode 1 fills selectedBankText, mode 2 fills
     * bankSelectText, and any other mode changes no label.
     */
    void showBankItem(final BankItem bank, final int mode) {
        selectedBank = bank;
        // The rows may have been moved by applyRowMask, so they are put back in their fixed order
        // before this bank's flags are applied.
        if (payStatus.equals("1")) {
            // rebuildRows also hides the ID, CVV2 and expiry rows; the flag checks below then show
            // them again for this bank.
            rebuildRows();
            payStatus = "0";
        }
        //若用户先输入验证码，后更换银行卡必须清空之前的输入
        smsCodeInput.setText("");

        // Mode 1, which NewCardBinQueryTask and onRefresh use, also makes bankSelectRow visible.
        if (mode == 1) {
            bankSelectRow.setVisibility(View.VISIBLE);
            // Card type "1" is labelled credit and any other value debit, in both modes.
            String cardType = bank.cardType.equals("1") ? Strings.STAND_ZH_CREDIT_CARD : Strings.STAND_ZH_DEBIT_CARD;
            selectedBankText.setText(bank.bankName + "  " + cardType);
        } else if (mode == 2) {
            String cardType = bank.cardType.equals("1") ? Strings.STAND_ZH_CREDIT_CARD : Strings.STAND_ZH_DEBIT_CARD;
            bankSelectText.setText(bank.bankName + "  " + cardType);
        }

        // Both containers are shown for any bank; resetFields hides them again once the number
        // becomes too short.
        fieldContainer.setVisibility(View.VISIBLE);
        bankContainer.setVisibility(View.VISIBLE);
        // the holder's name row: every bank asks for the name
        extraRow.setVisibility(View.VISIBLE);

        // Feature flags are read by position. Index 1 shows the ID row, index 5 the CVV2 row and
        // index 6 the expiry row. A null or too-short string hides each row, but the ID row still
        // shows when the order carries an ID number.
        String feature = CardUtils.getFeatureFlags(bankConfig, bank);
        if (feature != null && feature.length() >= 2 && feature.charAt(1) == '1' ||
                !StringUtils.isEmpty(orderInfo.idNo)) {
            idNumberRow.setVisibility(View.VISIBLE);
        } else {
            idNumberRow.setVisibility(View.GONE);
        }

        // Example: the flags 0100011 show the ID, CVV2 and expiry rows, while 01 shows only the ID
        // row, because the short string fails the length checks for the other two.
        if (feature != null && feature.length() >= 6 && feature.charAt(5) == '1') {
            cvv2Row.setVisibility(View.VISIBLE);
        } else {
            cvv2Row.setVisibility(View.GONE);
        }

        if (feature != null && feature.length() >= 7 && feature.charAt(6) == '1') {
            expiryRow.setVisibility(View.VISIBLE);
        } else {
            expiryRow.setVisibility(View.GONE);
        }
        if (orderInfo != null) {
            // Both branches prefill the same values. When flagModify or bindMode is "1", the ID and
            // name fields also lose their key listeners and focus, so the prefilled values cannot
            // be edited.
            if (!orderInfo.flagModify.equals("1") && !orderInfo.bindMode.equals("1")) {
                // Only a visible ID row gets the prefilled number. The name is always prefilled
                // and shown masked, while savedHolderName keeps the full value.
                if (idNumberRow.getVisibility() == View.VISIBLE) {
                    savedIdNumber = orderInfo.idNo;
                    idNumberInput.setText(StringUtils.formatIdNumber(savedIdNumber));
                }
                savedHolderName = orderInfo.acctName;
                holderNameInput.setText(StringUtils.maskName(savedHolderName));
            } else {
                // 不可编辑身份证
                if (idNumberRow.getVisibility() == View.VISIBLE) {
                    savedIdNumber = orderInfo.idNo;
                    idNumberInput.setText(StringUtils.formatIdNumber(savedIdNumber));
                }
                savedHolderName = orderInfo.acctName;
                holderNameInput.setText(StringUtils.maskName(savedHolderName));
                // Both the row and its input lose their key listener and focus. focusView, which
                // MobileInputWatcher can call on idNumberInput, makes the input focusable again.
                idNumberRow.setOnKeyListener(null);
                idNumberRow.setFocusable(false);
                idNumberInput.setOnKeyListener(null);
                idNumberInput.setFocusable(false);
                holderNameInput.setOnKeyListener(null);
                holderNameInput.setFocusable(false);
            }
        }

        // 触发按钮激活
        uiHandler.obtainMessage(1).sendToTarget();
    }

    // 根据返回的二进制标识补充显示身份证、CVV2、有效期输入行
    void applyRowMask(boolean fill, final String binary) {
        // An empty mask changes nothing.
        if (StringUtils.isEmpty(binary)) {
            return;
        }

        View next = null;
        // The string is read as base 2: 1000110 is 70, whose bits 0x40, 4 and 2 reveal the ID,
        // CVV2 and expiry rows. Characters other than 0 and 1 make parseInt throw
        // NumberFormatException.
        int num = Integer.parseInt(binary, 2);
        // Only rows that are currently GONE are touched. Removing a row and adding it again moves
        // it to the end of fieldContainer, after any rows shown earlier.
        if ((num & 0x40) != 0 && idNumberRow.getVisibility() == View.GONE) {
            fieldContainer.removeView(idNumberRow);
            fieldContainer.addView(idNumberRow);
            idNumberRow.setVisibility(View.VISIBLE);
            // Focus goes to the first row this call reveals, trying ID first and then CVV2. The
            // expiry row never takes focus here.
            if (next == null) next = idNumberInput;
        }
        if ((num & 4) != 0 && cvv2Row.getVisibility() == View.GONE) {
            fieldContainer.removeView(cvv2Row);
            fieldContainer.addView(cvv2Row);
            cvv2Row.setVisibility(View.VISIBLE);
            // For CVV2 the focus target is the row itself, not cvv2Input.
            if (next == null) next = cvv2Row;
        }

        if ((num & 2) != 0 && expiryRow.getVisibility() == View.GONE) {
            fieldContainer.removeView(expiryRow);
            fieldContainer.addView(expiryRow);
            expiryRow.setVisibility(View.VISIBLE);
        }
        // With fill false the rows appear, but focus stays where it is.
        if (next != null && fill) {
            next.requestFocus();
        }
    }

    /**
     * Sets both focus flags before requesting focus, which undoes the setFocusable(false) from
     * showBankItem's read-only branch for that view.
     */
    void focusView(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    /**
     * Help flags are read by position: 0 bank intro, 1 ID help, 3 CVV2 help, 4 pay intro. Index 2
     * is not read. A non-empty string shorter than 5 characters throws. payIntroLink is shown for
     * any non-empty string.
     */
    void showHelpIcons(String binary) {
        if (!StringUtils.isEmpty(binary)) {
            // One drawable, looked up by resource name, serves every icon. This method only shows
            // icons and never hides them, so a later call with a 0 leaves an earlier icon visible.
            Drawable drawable = StringUtils.getDrawableByName(activity, "ll_help_hint");
            if (binary.charAt(0) == '1') {
                bankIntroIcon.setVisibility(View.VISIBLE);
                bankIntroIcon.setImageDrawable(drawable);
            }
            if (binary.charAt(1) == '1') {
                idHelpIcon.setVisibility(View.VISIBLE);
                idHelpIcon.setImageDrawable(drawable);
            }
            if (binary.charAt(3) == '1') {
                cvvHelpIcon.setVisibility(View.VISIBLE);
                cvvHelpIcon.setImageDrawable(drawable);
            }
            if (binary.charAt(4) == '1') {
                payIntroIcon.setVisibility(View.VISIBLE);
                payIntroIcon.setImageDrawable(drawable);
                payIntroIcon.setOnClickListener(this);
            }
            // payIntroLink is shown whenever the string is non-empty, even if every flag is 0.
            payIntroLink.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the flag string stored under bankCode + cardType, the key CardPayRequestTask writes.
     * It returns false when there is no map or no entry, or when the string is shorter than 7
     * characters. selectedBank must be set.
     */
    final boolean isFlagSet(int pos) {
        boolean result = false;
        // bankConfig itself must be non-null; only its bankFieldFlags map may be missing.
        if (bankConfig.bankFieldFlags == null) {
            return result;
        }

        // The key joins bank code and card type, so code ABC with type 1 reads ABC1. The length
        // check lets positions 0 to 6 through, and MobileInputWatcher asks for 1 and 5.
        String feature = (String) bankConfig.bankFieldFlags.get(selectedBank.bankCode + selectedBank.cardType);
        if (feature != null && feature.length() >= 7 && feature.charAt(pos) == '1') {
            result = true;
        }
        return result;
    }

    /**
     * Must run after findViews, which assigns every view used here. onCreate calls it once, and
     * each further call would add more text watchers.
     */
    private void setListeners() {
        cardNumberInput.addTextChangedListener(new CardNumberWatcher(NewCardPayFragment.this));
        idNumberInput.addTextChangedListener(new IdCardWatcher(NewCardPayFragment.this));
        holderNameInput.addTextChangedListener(new FieldUpdateWatcher(NewCardPayFragment.this));
        expiryDateText.setOnFocusChangeListener(new FocusChangeListener(NewCardPayFragment.this));
        expiryDateText.addTextChangedListener(new KeyboardToggleWatcher(NewCardPayFragment.this));
        cvv2Input.addTextChangedListener(new Cvv2InputWatcher(this));
        mobileInput.addTextChangedListener(new MobileInputWatcher(NewCardPayFragment.this));
        smsCodeInput.addTextChangedListener(new SmsCodeInputWatcher(this));

        agreementLink.setOnClickListener(this);
        bankSelectText.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        sendSmsButton.setOnClickListener(this);
        expiryDateText.setOnClickListener(this);
        bankIntroIcon.setOnClickListener(this);
        idHelpIcon.setOnClickListener(this);
        cvvHelpIcon.setOnClickListener(this);
        payIntroIcon.setOnClickListener(this);
        bankListIcon.setOnClickListener(this);
        bankSupportLink.setOnClickListener(this);
        payIntroLink.setOnClickListener(this);

        // The credit views get listeners even when updateTitle2 hides creditRow.
        creditRow.setOnClickListener(this);
        creditTimeIcon.setOnClickListener(this);
        creditCvv2Icon.setOnClickListener(this);
    }

    /**
     * Returns the form to its no-bank state and clears payStatus, so the next request is treated
     * as a first attempt.
     */
    private void resetFields() {
        // onRefresh calls this when fewer than ten digits remain.
        bankSelectRow.setVisibility(View.GONE);
        bankDetailRow.setVisibility(View.GONE);
        idNumberRow.setVisibility(View.GONE);
        fieldContainer.setVisibility(View.GONE);
        bankContainer.setVisibility(View.GONE);
        bankSelectText.setText(Strings.QUESTION);
        // Only CVV2 is cleared; the other inputs keep their text while the form is collapsed.
        cvv2Input.setText("");
        errorText.setText("");
        errorText.setVisibility(View.GONE);
        // rows moved after a successful pay request go back to their fixed order, as in showBankItem
        if (payStatus.equals("1")) {
            rebuildRows();
        }
        // payStatus is cleared even when no rebuild was needed.
        payStatus = "0";
    }

    /**
     * Restores the fixed child order that applyRowMask changes and hides the optional rows. smsRow
     * and extraRow keep their visibility.
     */
    private void rebuildRows() {
        if (fieldContainer != null) {
            // Re-adding the rows in this order restores the layout order, which applyRowMask
            // disturbs by moving rows to the end. errorText goes last, below every row.
            fieldContainer.removeAllViews();
            fieldContainer.addView(idNumberRow);
            fieldContainer.addView(smsRow);
            fieldContainer.addView(expiryRow);
            fieldContainer.addView(cvv2Row);
            fieldContainer.addView(extraRow);
            fieldContainer.addView(errorText);
        }
        // These visibility changes run even when fieldContainer is null.
        idNumberRow.setVisibility(View.GONE);
        expiryRow.setVisibility(View.GONE);
        cvv2Row.setVisibility(View.GONE);
        errorText.setVisibility(View.GONE);
    }

    /**
     * validateInputs can show toasts and clear hidden fields as a side effect. So this check is
     * not silent, even though it only enables the button.
     */
    final void updateSmsButton() {
        // On top of every validateInputs check, the SMS code field must be non-empty.
        String cvv2 = smsCodeInput.getText().toString().replace(" ", "");
        if (validateInputs() && !StringUtils.isEmpty(cvv2)) {
            sendSmsButton.setEnabled(true);
        } else {
            sendSmsButton.setEnabled(false);
        }
    }

    /**
     * Only checks that the required fields are non-empty; formats are checked by validateInputs on
     * click. While the smsTimer countdown runs, the button stays disabled whatever is typed. Name and
     * phone are always required. ID and CVV2 are required only when their rows are VISIBLE, and an
     * INVISIBLE row matches no branch, so the button is left as it was.
     */
    final void updateConfirmButton() {
        // Spaces are removed, so a field holding only spaces counts as empty.
        String idCard = idNumberInput.getText().toString().replace(" ", "");
        String name = holderNameInput.getText().toString().replace(" ", "");
        String phone = mobileInput.getText().toString().replace(" ", "");
        String cvv2 = cvv2Input.getText().toString().replace(" ", "");

        if (!smsTimer.isFinished()) {
            confirmButton.setEnabled(false);
        } else if (idNumberRow.getVisibility() == View.VISIBLE && cvv2Row.getVisibility() == View.VISIBLE) {
            if (!(StringUtils.isEmpty(idCard) || StringUtils.isEmpty(name) ||
                    StringUtils.isEmpty(phone) || StringUtils.isEmpty(cvv2))) {
                confirmButton.setEnabled(true);
            } else {
                confirmButton.setEnabled(false);
            }
        } else if (idNumberRow.getVisibility() == View.VISIBLE && cvv2Row.getVisibility() == View.GONE) {
            // Example: ID row visible, CVV2 row gone, name and phone filled but ID empty: this
            // branch disables the button.
            if (!(StringUtils.isEmpty(idCard) || StringUtils.isEmpty(name) || StringUtils.isEmpty(phone))) {
                confirmButton.setEnabled(true);
            } else {
                confirmButton.setEnabled(false);
            }
        } else if (idNumberRow.getVisibility() == View.GONE && cvv2Row.getVisibility() == View.VISIBLE) {
            if (!(StringUtils.isEmpty(name) || StringUtils.isEmpty(phone) || StringUtils.isEmpty(cvv2))) {
                confirmButton.setEnabled(true);
            } else {
                confirmButton.setEnabled(false);
            }
        } else if (idNumberRow.getVisibility() == View.GONE && cvv2Row.getVisibility() == View.GONE) {
            if (!(StringUtils.isEmpty(name) || StringUtils.isEmpty(phone))) {
                confirmButton.setEnabled(true);
            } else {
                confirmButton.setEnabled(false);
            }
        }
    }

    /**
     * Checks fields in the order ID, CVV2, card number, name, phone. It stops at the first
     * failure, which shows a toast, except an empty CVV2, which fails silently.
     */
    private boolean validateInputs() {
        // Spaces are removed before counting, so the formatted 6222 0212 3456 7890 counts as 16
        // digits.
        int cardNoLen = cardNumberInput.getText().toString().replace(" ", "").length();
        // If the shown text is just the formatted or masked prefilled value, the unformatted saved
        // value is validated instead.
        String idCardNo = StringUtils.formatIdNumber(savedIdNumber)
                .equalsIgnoreCase(idNumberInput.getText().toString().replace(" ", "")) ?
                savedIdNumber : idNumberInput.getText().toString().replace(" ", "");
        String name = StringUtils.maskName(savedHolderName)
                .equalsIgnoreCase(holderNameInput.getText().toString().replace(" ", "")) ?
                savedHolderName :holderNameInput.getText().toString().replace(" ", "");
        String phone = mobileInput.getText().toString().replace(" ", "");
        String cvv2 = cvv2Input.getText().toString().replace(" ", "");

        // An INVISIBLE ID row is treated like GONE: it is not checked, and its input is cleared.
        if (idNumberRow.getVisibility() == View.VISIBLE) {
            if (!CardValidator.isValidIdNumber(idCardNo)) {
                StringUtils.showToast(activity, Strings.CHECK_CARD_IDNO, Toast.LENGTH_SHORT);
                return false;
            }
        } else {
            // Hidden fields are cleared so stale input is not submitted later.
            idNumberInput.setText("");
        }

        if (cvv2Row.getVisibility() == View.VISIBLE) {
            if (StringUtils.isEmpty(cvv2)) {
                return false;
            } else if (cvv2.length() != 3) {
                StringUtils.showToast(activity, Strings.CHECK_CARD_CVV2, Toast.LENGTH_SHORT);
                return false;
            }
        } else {
            cvv2Input.setText("");
        }

        if (isLengthLocked) {
            // Card numbers must be 14 to 19 digits. When the length is not locked and cardLength
            // is set, the length must also match it exactly, and cardLength must parse as an
            // integer.
            if (cardNoLen < 14 || cardNoLen > 19) {
                StringUtils.showToast(activity, Strings.CHECK_CARD_NO, Toast.LENGTH_SHORT);
                return false;
            }
        } else {
            if (cardNoLen < 14 || cardNoLen > 19) {
                StringUtils.showToast(activity, Strings.CHECK_CARD_NO, Toast.LENGTH_SHORT);
                return false;
            } else if (!StringUtils.isEmpty(cardLength) && cardNoLen != Integer.valueOf(cardLength)) {
                // Example: a cardLength of 16 with 19 digits typed fails here, although 19 is
                // within the range.
                StringUtils.showToast(activity, Strings.CHECK_CARD_NO, Toast.LENGTH_SHORT);
                return false;
            }
        }

        // Name and phone come last, so an ID, CVV2 or card-number error is reported first.
        if (!CardValidator.isValidName(name)) {
            StringUtils.showToast(activity, Strings.CHECK_CARD_NAME, Toast.LENGTH_SHORT);
            return false;
        } else if (!CardValidator.isValidPhone(phone)) {
            StringUtils.showToast(activity, Strings.CHECK_CARD_PHONE, Toast.LENGTH_SHORT);
            return false;
        }

        return true;
    }

    /**
     * 更新标题
     */
    private void updateTitle() {
        // 订单商品名称
        bankNameText.setText(payController.getOrder().nameGoods);
        // 订单金额
        bankLimitText.setText(payController.getOrder().moneyOrder + Strings.YUAN);
    }

    /**
     * Needs orderInfo set and the content view in place. Besides finding views, it sets the
     * agreement text, the current month as the default expiry and, through updateTitle2, the
     * bind-mode labels.
     */
    private void findViews() {
        bankSelectRow = findView(ResIds.bank_select_row);
        bankDetailRow = findView(ResIds.bank_detail_row);
        fieldContainer = (LinearLayout) findView(ResIds.payment_fields_container);
        bankContainer = (LinearLayout) findView(ResIds.credit_note_container);
        idNumberRow = findView(ResIds.id_number_row);
        expiryRow = findView(ResIds.id_expiry_row);
        cvv2Row = findView(ResIds.id_cvv_row);
        smsRow = findView(ResIds.id_sms_row);
        extraRow = findView(ResIds.id_extra_row);
        bankNameText = (TextView) findView(ResIds.bank_name_text);
        bankLimitText = (TextView) findView(ResIds.bankcard_limit_desc_text);
        agreementLink = (TextView) findView(ResIds.protocol_text);
        errorText = (TextView) findView(ResIds.error_hint_text);

        // bindMode "1" picks the activated agreement wording.
        SpannableString span = new SpannableString(orderInfo.bindMode.equals("1")?Strings.TEXT_ENTER_CONFIRM_AGREEMENT_ACTIVATED:Strings.TEXT_ENTER_CONFIRM_AGREEMENT);
        // The colour starts at index 2, so the first two characters keep the default colour.
        span.setSpan(new ForegroundColorSpan(StringUtils.getColor(activity, "ll_stand_blue_color")), 2, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementLink.setText(span);

        expiryDateText = (TextView) findView(ResIds.expiry_date_text);
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based. March 2025 gives monthStr "03" and yearStr "2025".
        // showDatePicker and buildBankCard expect the month in the first two characters and the
        // 4-digit year ending one character before the end.
        int month = calendar.get(Calendar.MONTH) + 1;
        String monthStr = month < 10 ? "0" + month : month + "";
        String yearStr = year + "";
        expiryDateText.setText(String.format(Locale.getDefault(), Strings.TEXT_YEAR_MONTH, monthStr, yearStr));

        selectedBankText = (TextView) findView(ResIds.selected_card_text);
        bankSelectText = (TextView) findView(ResIds.bank_select_text);
        bankIntroIcon = (ImageView) findView(ResIds.bank_intro_icon);
        idHelpIcon = (ImageView) findView(ResIds.idno_help_icon);
        cvvHelpIcon = (ImageView) findView(ResIds.cvv2_help_icon);
        payIntroIcon = (ImageView) findView(ResIds.pay_intro_icon);

        cardNumberInput = (EditText) findView(ResIds.card_number_input);
        idNumberInput = (EditText) findView(ResIds.id_card_number_input);
        holderNameInput = (EditText) findView(ResIds.id_name_input);
        cvv2Input = (EditText) findView(ResIds.cvv2_input);
        mobileInput = (EditText) findView(ResIds.mobile_number_input);
        smsCodeInput = (InputSmsEditText) findView(ResIds.sms_code_input);
        confirmButton = (Button) findView(ResIds.confirm_button);
        sendSmsButton = (Button) findView(ResIds.send_sms_button);
        bankListIcon = (ImageView) findView(ResIds.change_bank_icon);

        typeLabel = (TextView) findView(ResIds.bank_type_hint_text);
        bankSupportLink = (TextView) findView(ResIds.bank_support_link);

        bankSupportLink.setText(String.format(Locale.getDefault(), Strings.TEXT_CARD_SUPPORT, CardUtils.getCardTip(activity, orderInfo.supportCardType)));

        payIntroLink = (TextView) findView(ResIds.pay_intro_link);

        creditRow = findView(ResIds.id_credit_row);
        hintText = (TextView) findView(ResIds.credit_hint_text);
        titleHint = (TextView) findView(ResIds.id_credit_title_hint);
        creditTimeIcon = (ImageView) findView(ResIds.credit_time_icon);
        creditCvv2Icon = (ImageView) findView(ResIds.credit_cvv2_icon);

        updateTitle2();
    }

    /**
     * Only bindMode "3" shows creditRow. The title hint gets 20 more width each time this runs.
     */
    private void updateTitle2() {
        // Any bindMode other than 1, 2 or 3 gets the debit-or-credit label.
        if (orderInfo.bindMode.equals("1")) {
            typeLabel.setText(Strings.TEXT_ACTIVATE_CREDIT);
            creditRow.setVisibility(View.GONE);
        } else if (orderInfo.bindMode.equals("2")) {
            typeLabel.setText(Strings.TEXT_UPDATE_BANK_CARD);
            creditRow.setVisibility(View.GONE);
        } else if (orderInfo.bindMode.equals("3")) {
            typeLabel.setText(Strings.TEXT_BIND_CREDIT);
            creditRow.setVisibility(View.VISIBLE);
            titleHint.setText(Strings.TEXT_BIND_CREDIT_HINT);
            titleHint.getLayoutParams().width += 20;
        } else {
            typeLabel.setText(Strings.TEXT_BIND_DEBIT_CREDIT);
            creditRow.setVisibility(View.GONE);
        }
    }

    /**
     * Returns at most the first 10 digits, preferring the order's card number. A shorter number is
     * returned whole.
     */
    final String getCardNumber() {
        // A non-empty orderInfo.cardNo always wins, so a card fixed by the order is looked up
        // whatever the field shows. Example: the field 6222 0212 3456 7890 gives 6222021234.
        String result = StringUtils.isEmpty(orderInfo.cardNo) ?
                cardNumberInput.getText().toString().replace(" ", "") :
                orderInfo.cardNo;

        if (result.length() >= 10) {
            result = result.substring(0, 10);
        }

        return result;
    }

    @Override
    public void onResume() {
        // 设置空操作
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * payController must be set before bankConfig and orderInfo, and findViews reads
     * orderInfo.bindMode. The content view must be set before any findView call.
     * updateConfirmButton dereferences smsTimer, so smsTimer must exist before that runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The context is looked up by the activity's contextId; bankConfig and orderInfo are read
        // from it once and kept in fields.
        payController = PayContextFactory.create(activity.contextId);
        bankConfig = payController.getBankConfig();
        orderInfo = payController.getOrder();
        activity.setContentView(new PayFormView(activity));
        initialBank = (BankItem) activity.getIntent().getParcelableExtra("EXTRA_KEY_BANK_ITEM");
        findViews();
        updateTitle();
        setListeners();
        // The listener is attached only after findViews, since it writes to confirmButton.
        smsTimer = CountDownManager.getInstance(4);
        smsTimer.setCallback(countdownListener);
    }

    /**
     * Starts a lookup for a 10-digit prefix. It skips when the running task is already for this
     * prefix or when the prefix equals lastQueriedCard. Any older task is cancelled first so only one
     * lookup runs.
     */
    public void queryBankCard(String cardPrefix) {
        if (cardQueryTask == null || !cardQueryTask.cardPrefix.equals(cardPrefix)) {
            if (!lastQueriedCard.equals(cardPrefix)) {
                if (cardQueryTask != null) {
                    // cancel(true) marks the old task cancelled, and its callbacks check
                    // isCancelled, so a late reply for the old prefix leaves the form alone.
                    cardQueryTask.cancel(true);
                    cardQueryTask = null;
                }
                cardQueryTask = new NewCardBinQueryTask(this, activity, payController, 0);
                cardQueryTask.execute(new String[]{cardPrefix, "1"});
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStart() {
    }

    /**
     * Nothing is written to the bundle; this hook only shows a card number fixed by the order and
     * makes it read-only.
     */
    @Override
    public void onSaveState(Bundle bundle) {
        // When the order fixes the card number, it is shown formatted and made read-only.
        if (!StringUtils.isEmpty(orderInfo.cardNo)) {
            cardNumberInput.setText(StringUtils.formatCardNumber(orderInfo.cardNo));
            cardNumberInput.setOnKeyListener(null);
            cardNumberInput.setFocusable(false);
        }
    }

    @Override
    public void onDestroy() {
        // Dialogs, tasks and the countdown are all stopped so that none outlives the page; the
        // hint and date dialogs go through StringUtils.dismiss.
        StringUtils.dismiss(hintDialog);
        if (smsDialog != null && smsDialog.isShowing()) {
            smsDialog.dismiss();
        }
        if (addPayTask != null && addPayTask.isRunning()) {
            addPayTask.cancel();
        }
        StringUtils.dismiss(datePickerDialog);
        if (cardQueryTask != null) {
            cardQueryTask.cancel(true);
        }
        // The countdown is reset only while it is running, and its listener still points at this
        // fragment.
        if (!smsTimer.isFinished()) {
            smsTimer.reset();
        }
    }

    /**
     * The lookup needs at least 10 digits. Below that, lastQueriedCard is cleared so retyping the same
     * prefix queries again, and the form is reset. A running countdown is always reset.
     */
    protected void onRefresh() {
        // A card fixed by the order takes precedence over the field, as in getCardNumber.
        String card = orderInfo.cardNo;
        if (StringUtils.isEmpty(card)) {
            card = cardNumberInput.getText().toString().replace(" ", "");
        }

        if (card.length() >= 10) {
            // Example: 6222021234567 gives the prefix 6222021234.
            queryBankCard(card.substring(0, 10));
            // After a successful pay request, a card change redraws the selected bank, which
            // rebuilds the rows and sets payStatus back to "0".
            if (payStatus.equals("1") && selectedBank != null) {
                showBankItem(selectedBank, 1);
            }
        } else {
            lastQueriedCard = "";
            // A number shortened below ten digits always collapses the form, whatever bank was
            // shown.
            resetFields();
        }

        if (!smsTimer.isFinished()) {
            smsTimer.reset();
        }
    }

    /**
     * selectedBank must be non-null. Hidden expiry and CVV2 rows send empty strings rather than
     * stale input.
     */
    public BankCard buildBankCard() {
        BankCard card = new BankCard();
        // The order's card number, when present, is sent instead of the field text, matching
        // getCardNumber.
        String cardNo = StringUtils.isEmpty(orderInfo.cardNo) ?
                cardNumberInput.getText().toString().replace(" ", "") : orderInfo.cardNo;
        String idCardNo = idNumberInput.getText().toString().replace(" ", "");
        String name = holderNameInput.getText().toString().replace(" ", "");
        String phone = mobileInput.getText().toString().replace(" ", "");

        // Spaces are removed from the expiry text before the fixed positions below are taken.
        String expireDate = expiryDateText.getText().toString().replace(" ", "");
        String cvv2 = cvv2Input.getText().toString().replace(" ", "");

        if (expiryRow.getVisibility() == View.VISIBLE) { // 年份后两位 + 月份
            // Builds YYMM from the shown text. If it ends in "2025" plus one character and starts
            // with "03", the result is "2503".
            String expire = expireDate.substring(expireDate.length() - 3, expireDate.length() - 1) + expireDate.substring(0, 2);
            card.expireDate = expire;
        } else {
            card.expireDate = "";
        }
        if (cvv2Row.getVisibility() == View.VISIBLE) {
            card.cvv2 = cvv2;
        } else {
            card.cvv2 = "";
        }
        if (idNumberRow.getVisibility() == View.VISIBLE) {
            // Sends the unmasked saved value when the field still shows its formatted or masked
            // form. Both comparisons ignore case (IdCardWatcher lowers the X).
            if(StringUtils.formatIdNumber(savedIdNumber).equalsIgnoreCase(idCardNo)){
                card.idNo = savedIdNumber;
            }else{
                card.idNo = idCardNo;
            }
        } else {
            // With the ID row hidden, the order's idNo is sent in either bind mode.
            if (orderInfo.bindMode.equals("1")) {
                card.idNo = orderInfo.idNo;
            } else {
                card.idNo = orderInfo.idNo;
            }
        }
        card.bankName = selectedBank.bankName;
        card.bankCode = selectedBank.bankCode;
        card.cardType = selectedBank.cardType;
        card.cardNo = cardNo;
        // The name check mirrors the ID check: a field that is still masked sends the full saved
        // name.
        if(StringUtils.maskName(savedHolderName).equalsIgnoreCase(name)){
            card.acctName = savedHolderName;
        }else{
            card.acctName = name;
        }
        // The phone fills both bindMob and phone.
        card.bindMob = phone;
        card.phone = phone;
        card.bindType = bindType; // 银行卡号绑定方式
        return card;
    }

    // 获取对话框，并设定其监听器
    public void showDatePicker() {
        String dateStr = expiryDateText.getText().toString().trim();
        // Text that does not match the expected month and year layout makes parseInt throw. A new
        // picker is created only when none is showing.
        int y = Integer.parseInt(dateStr.substring(dateStr.length() - 5, dateStr.length() - 1));
        // Example: text that starts with 03 and ends in 2025 plus one character gives y 2025 and m
        // 3, the month as shown, from 1 to 12.
        int m = Integer.parseInt(dateStr.substring(0, 2));

        if (datePickerDialog == null || !datePickerDialog.isShowing()) {
            // DateChangeListener receives the picked date.
            datePickerDialog = DatePickerFactory.create(activity, y, m, new DateChangeListener(NewCardPayFragment.this));
        }
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity in this order; the three PayIntro targets build the same
        // intent carrying selectedBank.
        if (v == agreementLink) {
            Intent intentProtocol = new Intent(activity, BaseActivity.class);
            intentProtocol.putExtra("activity_proxy", "Agreement");
            startActivity(intentProtocol);
        } else if (v == confirmButton) {
            // Starts the countdown before the request; CardPayRequestTask resets it on success or
            // on a 7003 response.
            if (validateInputs()) {
                // The countdown starts before the request, so its ticks keep the confirm button
                // disabled while the request runs.
                smsTimer.start();
                BankCard cardInfo = buildBankCard();
                // The SMS hint is set from the card built for this request, together with the
                // order amount.
                smsCodeInput.setSmsHint(StringUtils.formatCardNo(cardInfo.cardNo), payController.getOrder().moneyOrder);
                // The third argument, which the SMS button fills with the code, is empty on this
                // first request.
                new CardPayRequestTask(NewCardPayFragment.this, activity, payController, cardInfo, 0)
                        .execute(new String[]{payController.getBankConfig().payParam, "", "", payStatus});
            }
        } else if (v == sendSmsButton) {
            // This button submits the payment with the SMS code and the current payStatus.
            String code = smsCodeInput.getText().toString().replace(" ", "");
            // The click itself runs no validation; updateSmsButton decides when the button is
            // enabled.
            BankCard card = buildBankCard();
            new CardPayTask(NewCardPayFragment.this, activity, payController, card, Strings.TEXT_PAYING, card)
                    .execute(new String[]{payController.getBankConfig().payParam, "", code, payStatus});
        } else if (v == bankSelectText || v == bankListIcon) {
            // The dialog gets the config's bank codes and names, with the current bank marked;
            // BankSelectListener receives the choice.
            BankListDialog.show(activity, bankConfig.bankCodes, bankConfig.bankNames, selectedBank, new BankSelectListener(NewCardPayFragment.this));
        } else if (v == bankIntroIcon) {
            Intent intent = new Intent(activity, BaseActivity.class);
            intent.putExtra("activity_proxy", "PayIntro");
            intent.putExtra("EXTRA_SUPPORT_BANKITEM", selectedBank);
            startActivity(intent);
        } else if (v == idHelpIcon || v == cvvHelpIcon) {
            // The old hintDialog is dismissed before the field is replaced, so an earlier hint
            // does not stay open. HelpDialogCloseListener later dismisses whatever dialog the
            // field then holds.
            StringUtils.dismiss(hintDialog);
            // ID help and CVV2 help show the same holder-info text, naming the selected bank,
            // which must be set.
            hintDialog = DialogFactory.create(activity, String.format(Locale.getDefault(), Strings.TEXT_HOLDER_INFO_FEATURE, selectedBank.bankName), null, new HelpDialogCloseListener(NewCardPayFragment.this));
            hintDialog.setTitleText(Strings.TEXT_HOLDER_INFO);
        } else if (v == expiryDateText) {
            showDatePicker();
        } else if (v == bankSupportLink) {
            Intent intent = new Intent(activity, BaseActivity.class);
            intent.putExtra("activity_proxy", "BankSupport");
            startActivity(intent);
        } else if (v == payIntroLink) {
            Intent intent = new Intent(activity, BaseActivity.class);
            intent.putExtra("activity_proxy", "PayIntro");
            intent.putExtra("EXTRA_SUPPORT_BANKITEM", selectedBank);
            startActivity(intent);
        } else if (v == payIntroIcon) {
            Intent intent = new Intent(activity, BaseActivity.class);
            intent.putExtra("activity_proxy", "PayIntro");
            intent.putExtra("EXTRA_SUPPORT_BANKITEM", selectedBank);
            startActivity(intent);
        } else if (v == creditRow) {
            // CreditKindSelectListener receives the option picked.
            new OptionPickerDialog().show(activity, new CreditKindSelectListener(NewCardPayFragment.this));
        } else if (v == creditTimeIcon) {
            StringUtils.dismiss(hintDialog);
            // Same replace-then-show pattern as the help icons, plus an explanatory image loaded
            // by resource name.
            hintDialog = DialogFactory.create(activity, String.format(Locale.getDefault(), Strings.TEXT_EXPIRY_FEATURE, selectedBank.bankName),
                    null, new CreditTimeHelpCloseListener(NewCardPayFragment.this),
                    StringUtils.getDrawableByName(activity, "ll_credit_time"));
            hintDialog.setTitleText(Strings.TEXT_EXPIRY);
        } else if (v == creditCvv2Icon) {
            StringUtils.dismiss(hintDialog);
            hintDialog = DialogFactory.create(activity, String.format(Locale.getDefault(), Strings.TEXT_SECURITY_CODE_FEATURE, selectedBank.bankName),
                    null, new Cvv2HelpCloseListener(NewCardPayFragment.this),
                    StringUtils.getDrawableByName(activity, "ll_credit_cvv2"));
            hintDialog.setTitleText(Strings.TEXT_SECURITY_CODE);
        }
    }

}
