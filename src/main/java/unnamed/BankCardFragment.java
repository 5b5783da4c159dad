/*
 * Runs a card-binding payment form. Once the card number reaches 10 digits, a BIN lookup runs on
 * that prefix, and its result (bank, card type, field flags, ID types) decides which rows are
 * shown. The confirm or SMS button then validates the fields and starts a QuickCardSignTask.
 * Stored order values in userInfo take precedence over typed ones and are shown masked and locked.
 * The countdown in smsController gates the confirm button, and several listener classes hold this
 * fragment and read or reset its package-visible fields. onCreate must run first, because
 * findViews and everything after it read requestContext and userInfo.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.model.BankItem;
import com.zenbevio.secure.widget.InputSmsEditText;

import java.lang.reflect.Array;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONObject;

public class BankCardFragment
  extends BasePage
  implements View.OnClickListener
{
  /**
   * Read once when the fragment is built, so the current month and year used by findViews and
   * ExpiryDateListener stay at construction time.
   */
  final Calendar calendar = Calendar.getInstance();
  Button confirmButton;
  com.zenbevio.secure.dialog.HintDialog activeDialog;
  EditText accountInput;
  View cvv2Row;
  View expiryRow;
  TextView idTypeText;
  private TextView introLink;
  private TextView headerText;
  private TextView hintText;
  /**
   * Card number length reported by the last applied BIN lookup. validateInput requires an exact
   * match when it is non-empty and autoCardLength is false.
   */
  String cardLength;
  TextView expiryDate;
  PayContext requestContext;
  private PayInfo payInfo;
  private Dialog datePickerDialog;
  /**
   * Only ever compared with "1". At "1", showCardInfo rebuilds the help rows and checkCardNumber
   * re-shows the card info from payInfo.
   */
  private String stepState;
  EditText idNumberInput;
  private BankConfig bankConfig;
  String idTypeCode;
  private View inputLayout;
  private View nameRow;
  private View idNumberRow;
  private View phoneRow;
  private View idTypeRow;
  private LinearLayout rowContainer;
  private LinearLayout formContainer;
  EditText cardNumberInput;
  private TextView agreementLink;
  private ImageView bankHelpIcon;
  private ImageView nameHelpIcon;
  private ImageView idNumberHelpIcon;
  private ImageView payIntroIcon;
  private ImageView creditTimeIcon;
  private ImageView creditCvvIcon;
  private TextView idHint;
  Dialog alertDialog;
  EditText cvvInput;
  private PayOrder userInfo;
  private BindCardSmsDialog bindSmsDialog;
  /**
   * Unmasked name and ID number from userInfo. The inputs show masked forms, and validateInput
   * swaps the real value back in while an input still equals its mask.
   */
  private String cachedAcctName;
  private String cachedIdNumber;
  CountDownListener smsListener;
  InputSmsEditText smsInput;
  /**
   * When true, validateInput checks only the 14 to 19 range and not cardLength. Each applied BIN
   * result sets it back to false.
   */
  boolean autoCardLength;
  private Button smsButton;
  CountDownManager smsController;
  private String savedState;
  Handler uiHandler;
  /**
   * The BIN lookup in flight. CardBinQueryTask.onFinished clears it so a lookup for a new prefix
   * can start.
   */
  AbstractCardTask cardQueryTask;
  /**
   * Prefix whose lookup last answered. That prefix is not queried again until checkCardNumber
   * clears this for a number under 10 digits.
   */
  String lastQueriedCard;
  EditText phoneInput;
  BankItem bankItem;
  private SmsVerifyDialog smsDialog;
  
  public BankCardFragment()
  {
    // The "0" values are the defaults for stepState and idTypeCode. validateInput only checks the ID
    // number while idTypeCode is "0".
    this.stepState = "0";
    this.bindSmsDialog = null;
    this.smsDialog = null;
    this.cachedAcctName = "";
    this.cachedIdNumber = "";
    this.savedState = "";
    this.smsController = null;
    this.autoCardLength = false;
    this.cardQueryTask = null;
    this.lastQueriedCard = "";
    this.idTypeCode = "0";
    this.alertDialog = null;
    // Created here so that smsListener exists before onCreate registers it with the countdown.
    this.uiHandler = new BankCardUiHandler(this);
    this.smsListener = new ResendCountdownListener(this);
  }
  
  /**
   * The SMS code goes to QuickCardSignTask as well. An empty one, as from the confirm button, means
   * a success reports no PayResult.
   */
  private void submitPayment(String smsCode, String message)
  {
    // Starting the countdown first makes updateConfirmButton keep the confirm button disabled
    // until the countdown finishes or is reset, as the error dialog's listeners do.
    this.smsController.start();
    String expiryText = this.expiryDate.getText().toString().replace(" ", "");
    // Reorders the expiry text: the two characters before the last one, then the first two. With
    // the layout showDatePicker parses (month first, a four-digit year, then one character), this
    // gives the last two year digits followed by the month.
    String expiry = expiryText.substring(expiryText.length() - 3, -1 + expiryText.length()) + expiryText.substring(0, 2);
    // Stored order values win over typed ones, so masked text in a locked input is never sent. The
    // card number loses its grouping spaces.
    if (this.bankItem != null)
    {
      this.bankItem.acctName = (AppUtils.isEmpty(this.userInfo.acctName) ? this.accountInput.getText().toString().trim() : this.userInfo.acctName);
      this.bankItem.idNo = (AppUtils.isEmpty(this.userInfo.idNo) ? this.idNumberInput.getText().toString().trim() : this.userInfo.idNo);
      this.bankItem.cardNo = (AppUtils.isEmpty(this.userInfo.cardNo) ? this.cardNumberInput.getText().toString().replace(" ", "").trim() : this.userInfo.cardNo);
      this.bankItem.idType = this.idTypeCode;
    }
    // The task receives, in this order, the SMS code, the phone without spaces, the reordered
    // expiry, the CVV and the user number. A null bankItem is passed as is.
    new QuickCardSignTask(this, this.activity, this.requestContext, message, this.bankItem, smsCode).execute(new String[] { smsCode, this.phoneInput.getText().toString().replace(" ", ""), expiry, this.cvvInput.getText().toString().replace(" ", ""), this.userInfo.oidUserno });
  }
  
  final void showCardInfo(String cardType, String fieldFlags, String bankName, HashMap idTypes)
  {
    // Applies a card result; CardBinQueryTask calls this with a bank item and checkCardNumber with
    // payInfo values. Leaving step "1" first restores the default row order.
    if (this.stepState.equals("1"))
    {
      resetHelpRows();
      this.stepState = "0";
    }
    // Each new card result clears an SMS code typed for the previous card.
    this.smsInput.setText("");
    this.inputLayout.setVisibility(View.VISIBLE);
    String cardTypeLabel = cardType.equals("1") ? Strings.cardTypeOneLabel : Strings.cardTypeOtherLabel;
    String header = bankName + "  " + cardTypeLabel;
    this.headerText.setText(header);
    this.rowContainer.setVisibility(View.VISIBLE);
    this.formContainer.setVisibility(View.VISIBLE);
    // The ID-type picker row is hidden when the bank's ID-type map has at most one entry or the user
    // already has an ID number. A null map shows it unless an ID number is stored.
    if (((idTypes != null) && (idTypes.size() <= 1)) || (!AppUtils.isEmpty(this.userInfo.idNo)))
    {
      this.idTypeRow.setVisibility(View.GONE);
      this.idHint.setText(Strings.idHintDefault);
    }
    else
    {
      this.idTypeRow.setVisibility(View.VISIBLE);
      this.idHint.setText(Strings.idHintWithBankSelect);
      ViewGroup.LayoutParams hintParams = this.idHint.getLayoutParams();
      // Sets the hint width to the converted dimension plus 20 px, only in this branch. The other
      // branch leaves the width unchanged.
      hintParams.width = (20 + AppUtils.dpToPx(this.activity, DimenRes.idHintWidth));
      this.idHint.setLayoutParams(hintParams);
    }
    // field flags: position 1 = name row, 5 = CVV2 row, 6 = expiry row
    if (((fieldFlags != null) && (fieldFlags.length() >= 2) && (fieldFlags.charAt(1) == '1')) || (!AppUtils.isEmpty(this.userInfo.acctName)))
      this.nameRow.setVisibility(View.VISIBLE);
    else
      this.nameRow.setVisibility(View.GONE);
    // A flag string too short for the tested index counts as 0. For example, "0100011" shows the
    // name, CVV2 and expiry rows.
    if ((fieldFlags != null) && (fieldFlags.length() >= 6) && (fieldFlags.charAt(5) == '1'))
      this.cvv2Row.setVisibility(View.VISIBLE);
    else
      this.cvv2Row.setVisibility(View.GONE);
    if ((fieldFlags != null) && (fieldFlags.length() >= 7) && (fieldFlags.charAt(6) == '1'))
      this.expiryRow.setVisibility(View.VISIBLE);
    else
      this.expiryRow.setVisibility(View.GONE);
    if (this.userInfo != null)
    {
      // A stored name is shown masked, and its row and input lose focus and key handling so it
      // cannot be edited. requestFocusOn makes a view focusable again.
      if (this.nameRow.getVisibility() == View.VISIBLE)
      {
        this.cachedAcctName = this.userInfo.acctName;
        if (!AppUtils.isEmpty(this.cachedAcctName))
        {
          this.accountInput.setText(AppUtils.maskName(this.cachedAcctName));
          this.nameRow.setOnKeyListener(null);
          this.nameRow.setFocusable(false);
          this.accountInput.setOnKeyListener(null);
          this.accountInput.setFocusable(false);
        }
      }
      // The ID is cached whether or not its row is visible, unlike the name.
      this.cachedIdNumber = this.userInfo.idNo;
      if (!AppUtils.isEmpty(this.cachedIdNumber))
      {
        this.idNumberInput.setText(AppUtils.maskIdNumber(this.cachedIdNumber));
        this.idNumberInput.setOnKeyListener(null);
        this.idNumberInput.setFocusable(false);
      }
    }
    // Message 1 is queued for BankCardUiHandler rather than handled inline.
    this.uiHandler.obtainMessage(1).sendToTarget();
  }
  
  void showErrorDialog(JSONObject reply)
  {
    // Only one error dialog is kept: the old one closes before ret_msg, or empty text, is shown.
    // Confirm reports the reply as a PayResult, and both buttons reset the countdown.
    AppUtils.dismissDialog(this.alertDialog);
    String message = reply.optString("ret_msg", "");
    this.alertDialog = DialogFactory.showDialog(this.activity, message, new ConfirmDialogListener(this, reply), new CancelDialogListener(this));
  }
  
  void requestFocusOn(View view)
  {
    // Focusability in touch mode is set as well, because requestFocus does not take focus in touch
    // mode without it.
    view.setFocusable(true);
    view.setFocusableInTouchMode(true);
    view.requestFocus();
  }
  
  void showHelpIcons(String helpFlags)
  {
    // Flag positions are 0 bank, 1 name, 3 ID number and 4 payment intro; position 2 is not read.
    // A non-empty string needs at least five characters. Icons are only shown here, never hidden,
    // and the intro link shows for any non-empty string.
    if (!AppUtils.isEmpty(helpFlags))
    {
      Drawable hintIcon = AppUtils.getDrawable(this.activity, "ll_help_hint");
      if (helpFlags.charAt(0) == '1')
      {
        this.bankHelpIcon.setVisibility(View.VISIBLE);
        this.bankHelpIcon.setImageDrawable(hintIcon);
      }
      if (helpFlags.charAt(1) == '1')
      {
        this.nameHelpIcon.setVisibility(View.VISIBLE);
        this.nameHelpIcon.setImageDrawable(hintIcon);
      }
      if (helpFlags.charAt(3) == '1')
      {
        this.idNumberHelpIcon.setVisibility(View.VISIBLE);
        this.idNumberHelpIcon.setImageDrawable(hintIcon);
      }
      if (helpFlags.charAt(4) == '1')
      {
        this.payIntroIcon.setVisibility(View.VISIBLE);
        this.payIntroIcon.setImageDrawable(hintIcon);
        this.payIntroIcon.setOnClickListener(this);
      }
      this.introLink.setVisibility(View.VISIBLE);
    }
  }
  
  /**
   * The lookup key is bankItem.bankCode followed by bankItem.cardType. bankItem must be set whenever
   * bankFieldFlags is non-null. Entries shorter than 7 characters count as unset.
   */
  final boolean isFlagSet(int index)
  {
    boolean set;
    if (this.bankConfig.bankFieldFlags == null)
    {
      set = false;
    }
    else
    {
      String flags = (String)this.bankConfig.bankFieldFlags.get(String.valueOf(this.bankItem.bankCode) + this.bankItem.cardType);
      // After the length check, any index from 0 to 6 is in range. For flags "0000011", indexes 5
      // and 6 give true and index 1 gives false.
      set = (flags != null) && (flags.length() >= 7) && (flags.charAt(index) == '1');
    }
    return set;
  }
  
  private void findViews()
  {
    this.inputLayout = findView(Ids.inputLayout);
    this.rowContainer = ((LinearLayout)findView(Ids.rowContainer));
    this.formContainer = ((LinearLayout)findView(Ids.formContainer));
    this.nameRow = findView(Ids.NAME_ROW);
    this.expiryRow = findView(Ids.VALIDITY_ROW);
    this.cvv2Row = findView(Ids.cvv2Row);
    this.idNumberRow = findView(Ids.ID_NUMBER_ROW);
    this.phoneRow = findView(Ids.PHONE_ROW);
    this.agreementLink = ((TextView)findView(Ids.agreementLink));
    this.hintText = ((TextView)findView(Ids.hintText));
    // The colour span starts at index 2, so the first two characters keep the default colour. A
    // payProduct of "1" picks the other agreement text.
    SpannableString agreementText = new SpannableString(this.userInfo.payProduct.equals("1") ? Strings.agreementHintForProduct : Strings.agreementHint);
    agreementText.setSpan(new ForegroundColorSpan(AppUtils.getColor(this.activity, "ll_stand_blue_color")), 2, agreementText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    this.agreementLink.setText(agreementText);
    this.expiryDate = ((TextView)findView(Ids.expiryDate));
    int year = this.calendar.get(Calendar.YEAR);
    int month = 1 + this.calendar.get(Calendar.MONTH);
    // The expiry starts at the current month, zero-padded: calendar month index 2 becomes "03".
    String monthText = month < 10 ? "0" + month : "" + month;
    String yearText = "" + year;
    this.expiryDate.setText(String.format(Locale.getDefault(), Strings.expiryDateFormat, new Object[] { monthText, yearText }));
    this.headerText = ((TextView)findView(Ids.headerText));
    this.bankHelpIcon = ((ImageView)findView(Ids.bankHelpIcon));
    this.nameHelpIcon = ((ImageView)findView(Ids.NAME_ICON));
    this.idNumberHelpIcon = ((ImageView)findView(Ids.ID_NUMBER_ICON));
    this.payIntroIcon = ((ImageView)findView(Ids.payIntroIcon));
    this.cardNumberInput = ((EditText)findView(Ids.cardNumberInput));
    this.accountInput = ((EditText)findView(Ids.accountInput));
    this.idNumberInput = ((EditText)findView(Ids.idNumberInput));
    this.cvvInput = ((EditText)findView(Ids.cvvInput));
    this.phoneInput = ((EditText)findView(Ids.phoneInput));
    this.smsInput = ((InputSmsEditText)findView(Ids.smsInput));
    this.confirmButton = ((Button)findView(Ids.confirmButton));
    this.smsButton = ((Button)findView(Ids.smsButton));
    this.introLink = ((TextView)findView(Ids.introLink));
    this.idTypeRow = findView(Ids.ID_TYPE_ROW);
    this.idTypeText = ((TextView)findView(Ids.ID_TYPE_VALUE));
    this.idHint = ((TextView)findView(Ids.idHint));
    this.creditTimeIcon = ((ImageView)findView(Ids.creditTimeIcon));
    this.creditCvvIcon = ((ImageView)findView(Ids.creditCvvIcon));
  }
  
  private void bindListeners()
  {
    this.cardNumberInput.addTextChangedListener(new CardNumberInputWatcher(this));
    this.accountInput.addTextChangedListener(new DelayedRefreshWatcher(this));
    this.idNumberInput.addTextChangedListener(new IdCardInputWatcher(this));
    this.expiryDate.setOnFocusChangeListener(new FieldFocusListener(this));
    this.expiryDate.addTextChangedListener(new SoftKeyboardToggleWatcher(this));
    this.cvvInput.addTextChangedListener(new CvvInputWatcher(this));
    this.phoneInput.addTextChangedListener(new GroupedInputWatcher(this));
    this.smsInput.addTextChangedListener(new SmsTextWatcher(this));
    // All clickable views share the single onClick, which dispatches on the clicked view's
    // identity.
    this.agreementLink.setOnClickListener(this);
    this.confirmButton.setOnClickListener(this);
    this.smsButton.setOnClickListener(this);
    this.expiryDate.setOnClickListener(this);
    this.bankHelpIcon.setOnClickListener(this);
    this.nameHelpIcon.setOnClickListener(this);
    this.idNumberHelpIcon.setOnClickListener(this);
    this.payIntroIcon.setOnClickListener(this);
    this.introLink.setOnClickListener(this);
    this.idTypeRow.setOnClickListener(this);
    this.creditTimeIcon.setOnClickListener(this);
    this.creditCvvIcon.setOnClickListener(this);
  }
  
  private void resetForm()
  {
    // Hides the whole form when checkCardNumber finds fewer than 10 digits. Only the CVV and hint
    // text are cleared; typed name, ID and phone stay.
    this.inputLayout.setVisibility(View.GONE);
    this.nameRow.setVisibility(View.GONE);
    this.rowContainer.setVisibility(View.GONE);
    this.formContainer.setVisibility(View.GONE);
    this.cvvInput.setText("");
    this.hintText.setText("");
    this.hintText.setVisibility(View.GONE);
    this.stepState = "0";
  }
  
  private void resetHelpRows()
  {
    // removeAllViews detaches the rows first, because addView throws for a child that still has a
    // parent. The rows return in a fixed order: name, ID, expiry, CVV2, phone, hint.
    if (this.rowContainer != null)
    {
      this.rowContainer.removeAllViews();
      this.rowContainer.addView(this.nameRow);
      this.rowContainer.addView(this.idNumberRow);
      this.rowContainer.addView(this.expiryRow);
      this.rowContainer.addView(this.cvv2Row);
      this.rowContainer.addView(this.phoneRow);
      this.rowContainer.addView(this.hintText);
    }
    this.nameRow.setVisibility(View.GONE);
    this.expiryRow.setVisibility(View.GONE);
    this.cvv2Row.setVisibility(View.GONE);
    this.hintText.setVisibility(View.GONE);
  }
  
  final String getCardPrefix()
  {
    String cardNumber;
    // The stored card number wins over the input. The result is the first 10 digits, or the whole
    // number when shorter, matching the prefix checkCardNumber queries, so CardBinQueryTask can
    // ignore answers for an outdated prefix.
    if (!AppUtils.isEmpty(this.userInfo.cardNo))
      cardNumber = this.userInfo.cardNo;
    else
      cardNumber = this.cardNumberInput.getText().toString().replace(" ", "");
    return cardNumber.length() >= 10 ? cardNumber.substring(0, 10) : cardNumber;
  }
  
  private boolean validateInput()
  {
    int cardDigits = this.cardNumberInput.getText().toString().replace(" ", "").length();
    // If the input still shows the masked stored name, the real stored name is checked instead.
    // The ID uses the same swap but ignores case.
    String name = AppUtils.maskName(this.cachedAcctName).equals(this.accountInput.getText().toString().replace(" ", "")) ? this.cachedAcctName : this.accountInput.getText().toString().replace(" ", "");
    String idNumber = AppUtils.maskIdNumber(this.cachedIdNumber).equalsIgnoreCase(this.idNumberInput.getText().toString().replace(" ", "")) ? this.cachedIdNumber : this.idNumberInput.getText().toString().replace(" ", "");
    String phone = this.phoneInput.getText().toString().replace(" ", "");
    String cvv = this.cvvInput.getText().toString().replace(" ", "");
    if (this.nameRow.getVisibility() == View.VISIBLE)
    {
      if (!CardValidator.isValidName(name))
      {
        AppUtils.showToast(this.activity, Strings.invalidNameToast, Toast.LENGTH_SHORT);
        return false;
      }
    }
    else
    {
      // Clearing a hidden field keeps a value typed under an earlier card's layout out of the
      // later checks and the submit.
      this.accountInput.setText("");
    }
    if (this.cvv2Row.getVisibility() == View.VISIBLE)
    {
      // An empty CVV fails without a toast; any length other than 3 shows one.
      if (AppUtils.isEmpty(cvv))
        return false;
      if (cvv.length() != 3)
      {
        AppUtils.showToast(this.activity, Strings.invalidCvvToast, Toast.LENGTH_SHORT);
        return false;
      }
    }
    else
    {
      this.cvvInput.setText("");
    }
    // Both branches need 14 to 19 digits. Only without autoCardLength must the count also equal a
    // non-empty cardLength; for example, cardLength "16" rejects 19 digits.
    if (this.autoCardLength)
    {
      if ((cardDigits < 14) || (cardDigits > 19))
      {
        AppUtils.showToast(this.activity, Strings.invalidCardNumberToast, Toast.LENGTH_SHORT);
        return false;
      }
    }
    else
    {
      if ((cardDigits < 14) || (cardDigits > 19))
      {
        AppUtils.showToast(this.activity, Strings.invalidCardNumberToast, Toast.LENGTH_SHORT);
        return false;
      }
      if ((!AppUtils.isEmpty(this.cardLength)) && (cardDigits != Integer.valueOf(this.cardLength).intValue()))
      {
        AppUtils.showToast(this.activity, Strings.invalidCardNumberToast, Toast.LENGTH_SHORT);
        return false;
      }
    }
    boolean valid;
    // The ID is only checked while idTypeCode is still "0", that is, before an ID type is picked in
    // the ID-type picker.
    if ((this.idTypeCode.equals("0")) && (!CardValidator.isValidIdNumber(idNumber)))
    {
      AppUtils.showToast(this.activity, Strings.invalidIdToast, Toast.LENGTH_SHORT);
      valid = false;
    }
    else if (!CardValidator.isValidPhone(phone))
    {
      AppUtils.showToast(this.activity, Strings.invalidPhoneToast, Toast.LENGTH_SHORT);
      valid = false;
    }
    else
    {
      valid = true;
    }
    return valid;
  }
  
  final void updateSmsButton()
  {
    // Enabled only when all form checks pass and a code is typed. Each call runs validateInput,
    // which may show toasts and clear hidden fields.
    String smsCode = this.smsInput.getText().toString().replace(" ", "");
    if ((validateInput()) && (!AppUtils.isEmpty(smsCode)))
      this.smsButton.setEnabled(true);
    else
      this.smsButton.setEnabled(false);
  }
  
  final void updateConfirmButton()
  {
    String name = this.accountInput.getText().toString().replace(" ", "");
    String idNumber = this.idNumberInput.getText().toString().replace(" ", "");
    String phone = this.phoneInput.getText().toString().replace(" ", "");
    String cvv = this.cvvInput.getText().toString().replace(" ", "");
    // While the countdown runs, the button stays off. After it, ID and phone are always required,
    // and name and CVV only when their rows are VISIBLE. A row set INVISIBLE matches no branch and
    // leaves the button as it was.
    if (!this.smsController.isFinished())
    {
      this.confirmButton.setEnabled(false);
    }
    else if ((this.nameRow.getVisibility() == View.VISIBLE) && (this.cvv2Row.getVisibility() == View.VISIBLE))
    {
      if ((AppUtils.isEmpty(name)) || (AppUtils.isEmpty(idNumber)) || (AppUtils.isEmpty(phone)) || (AppUtils.isEmpty(cvv)))
        this.confirmButton.setEnabled(false);
      else
        this.confirmButton.setEnabled(true);
    }
    else if ((this.nameRow.getVisibility() == View.VISIBLE) && (this.cvv2Row.getVisibility() == View.GONE))
    {
      if ((AppUtils.isEmpty(name)) || (AppUtils.isEmpty(idNumber)) || (AppUtils.isEmpty(phone)))
        this.confirmButton.setEnabled(false);
      else
        this.confirmButton.setEnabled(true);
    }
    else if ((this.nameRow.getVisibility() == View.GONE) && (this.cvv2Row.getVisibility() == View.VISIBLE))
    {
      if ((AppUtils.isEmpty(idNumber)) || (AppUtils.isEmpty(phone)) || (AppUtils.isEmpty(cvv)))
        this.confirmButton.setEnabled(false);
      else
        this.confirmButton.setEnabled(true);
    }
    else if ((this.nameRow.getVisibility() == View.GONE) && (this.cvv2Row.getVisibility() == View.GONE))
    {
      if ((AppUtils.isEmpty(idNumber)) || (AppUtils.isEmpty(phone)))
        this.confirmButton.setEnabled(false);
      else
        this.confirmButton.setEnabled(true);
    }
  }
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // The context must be loaded before findViews, which reads userInfo.payProduct, and the views
    // must exist before bindListeners attaches to them.
    this.requestContext = PayContextFactory.get(this.activity.contextId);
    this.bankConfig = this.requestContext.getBankConfig();
    this.userInfo = this.requestContext.getOrder();
    this.payInfo = this.requestContext.getPayInfo();
    setContentView(new com.zenbevio.secure.auth.PaymentFormLayout(this.activity));
    findViews();
    bindListeners();
    // Countdown manager 4 is fetched by id, and smsListener becomes its callback.
    this.smsController = CountDownManager.getInstance(4);
    this.smsController.setCallback(this.smsListener);
  }
  
  public void queryBankCard(String cardPrefix)
  {
    // Skips the query when a running task already has this prefix or this prefix was the last one
    // answered. A running task for a different prefix is cancelled, so its late result is dropped
    // through isCancelled.
    if (((this.cardQueryTask == null) || (!this.cardQueryTask.cardPrefix.equals(cardPrefix))) && (!this.lastQueriedCard.equals(cardPrefix)))
    {
      if (this.cardQueryTask != null)
      {
        this.cardQueryTask.cancel(true);
        this.cardQueryTask = null;
      }
      this.cardQueryTask = new CardBinQueryTask(this, this.activity, this.requestContext, 0);
      // The arguments are the prefix and "1"; the constructor receives query type 0.
      this.cardQueryTask.execute(new String[] { cardPrefix, "1" });
    }
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    return false;
  }
  
  @Override
  public void onResume() {}
  
  @Override
  public void onSaveState(Bundle outState)
  {
    // Fills in the stored card number, formatted, and locks the input the same way showCardInfo
    // locks the name and ID.
    if (!AppUtils.isEmpty(this.userInfo.cardNo))
    {
      this.cardNumberInput.setText(AppUtils.formatCardNumber(this.userInfo.cardNo));
      this.cardNumberInput.setOnKeyListener(null);
      this.cardNumberInput.setFocusable(false);
    }
  }
  
  @Override
  public void onStart() {}
  
  @Override
  public void onDestroy()
  {
    AppUtils.dismissDialog(this.activeDialog);
    if ((this.smsDialog != null) && (this.smsDialog.isShowing()))
      this.smsDialog.dismiss();
    if ((this.bindSmsDialog != null) && (this.bindSmsDialog.isShowing()))
      this.bindSmsDialog.dismiss();
    AppUtils.dismissDialog(this.alertDialog);
    AppUtils.dismissDialog(this.datePickerDialog);
    if (this.cardQueryTask != null)
      this.cardQueryTask.cancel(true);
    if (!this.smsController.isFinished())
      this.smsController.reset();
  }
  
  protected void checkCardNumber()
  {
    String cardNumber;
    if (!AppUtils.isEmpty(this.userInfo.cardNo))
      cardNumber = this.userInfo.cardNo;
    else
      cardNumber = this.cardNumberInput.getText().toString().replace(" ", "");
    // Ten digits are enough for a lookup. When step "1" is active and payInfo has a bank map, the
    // payInfo values are re-shown right away.
    if (cardNumber.length() >= 10)
    {
      queryBankCard(cardNumber.substring(0, 10));
      if ((this.stepState.equals("1")) && (this.payInfo != null) && (this.payInfo.bankMap != null))
        showCardInfo(this.payInfo.cardType, this.payInfo.fieldFlags, this.payInfo.bankName, this.payInfo.bankMap);
    }
    else
    {
      // Clearing lastQueriedCard lets the same prefix be queried again once the number grows back
      // to 10 digits.
      this.lastQueriedCard = "";
      resetForm();
    }
    // Runs on every card check, so editing the card number stops a running countdown.
    if (!this.smsController.isFinished())
      this.smsController.reset();
  }
  
  public void showDatePicker()
  {
    String text = this.expiryDate.getText().toString().trim();
    // The year is the four characters ending one before the last, and the month is the first two.
    // Text in any other layout throws a NumberFormatException or StringIndexOutOfBoundsException.
    int year = Integer.parseInt(text.substring(-5 + text.length(), -1 + text.length()));
    int month = Integer.parseInt(text.substring(0, 2));
    // A new picker is built only when none is showing, so repeated taps do not stack dialogs.
    if ((this.datePickerDialog == null) || (!this.datePickerDialog.isShowing()))
      this.datePickerDialog = DatePickerFactory.create(this.activity, year, month, new ExpiryDateListener(this));
  }
  
  @Override
  public void onClick(View v)
  {
    if (v == this.agreementLink)
    {
      Intent intent = new Intent(this.activity, BaseActivity.class);
      intent.putExtra("activity_proxy", "Agreement");
      startActivity(intent);
    }
    else if (v == this.confirmButton)
    {
      // The confirm button submits with an empty SMS code and message; the SMS button needs a
      // non-empty code.
      if (validateInput())
        submitPayment("", "");
    }
    else if (v == this.smsButton)
    {
      String smsCode = this.smsInput.getText().toString().replace(" ", "");
      if (smsCode.length() > 0)
        submitPayment(smsCode, Strings.smsPayMessage);
    }
    else if (v == this.bankHelpIcon)
    {
      // The bank help icon, intro link and pay intro icon all open the same PayIntro screen with
      // the current bankItem, which is still null before any lookup has answered.
      Intent intent = new Intent(this.activity, BaseActivity.class);
      intent.putExtra("activity_proxy", "PayIntro");
      intent.putExtra("EXTRA_SUPPORT_BANKITEM", this.bankItem);
      startActivity(intent);
    }
    else if ((v == this.nameHelpIcon) || (v == this.idNumberHelpIcon))
    {
      // Help dialogs share the activeDialog slot: the open one is closed before the next replaces
      // it. The text is formatted with payInfo.helpContact.
      AppUtils.dismissDialog(this.activeDialog);
      this.activeDialog = DialogFactory.showDialog(this.activity, String.format(Locale.getDefault(), Strings.holderHelpFormat, new Object[] { this.payInfo.helpContact }), null, new CloseDialogListener(this));
      this.activeDialog.setTitleText(Strings.holderHelpTitle);
    }
    else if (v == this.expiryDate)
    {
      showDatePicker();
    }
    else if (v == this.introLink)
    {
      Intent intent = new Intent(this.activity, BaseActivity.class);
      intent.putExtra("activity_proxy", "PayIntro");
      intent.putExtra("EXTRA_SUPPORT_BANKITEM", this.bankItem);
      startActivity(intent);
    }
    else if (v == this.payIntroIcon)
    {
      Intent intent = new Intent(this.activity, BaseActivity.class);
      intent.putExtra("activity_proxy", "PayIntro");
      intent.putExtra("EXTRA_SUPPORT_BANKITEM", this.bankItem);
      startActivity(intent);
    }
    else if (v == this.idTypeRow)
    {
      // bankItem.idTypes must be non-null here. Each [code, name] row comes from the key set in iterator
      // order, so the list order follows the map.
      HashMap idTypes = this.bankItem.idTypes;
      Iterator codes = idTypes.keySet().iterator();
      String[][] rows = (String[][])Array.newInstance(String.class, new int[] { idTypes.size(), 2 });
      // For a map with two entries, the array is 2 by 2, each row holding a code and its name.
      for (int i = 0; i < idTypes.size(); i++)
      {
        rows[i][0] = ((String)codes.next());
        rows[i][1] = ((String)idTypes.get(rows[i][0]));
      }
      OptionPickerDialog idTypePicker = new OptionPickerDialog();
      idTypePicker.setItems(rows);
      // The picked ID type goes to IdTypeSelectListener, which holds this fragment.
      idTypePicker.show(this.activity, new IdTypeSelectListener(this));
    }
    else if (v == this.creditTimeIcon)
    {
      AppUtils.dismissDialog(this.activeDialog);
      this.activeDialog = DialogFactory.showDialog(this.activity, String.format(Locale.getDefault(), Strings.creditTimeHelpFormat, new Object[] { this.payInfo.helpContact }), null, new CreditTimeDialogListener(this), AppUtils.getDrawable(this.activity, "ll_credit_time"));
      this.activeDialog.setTitleText(Strings.creditTimeHelpTitle);
    }
    else if (v == this.creditCvvIcon)
    {
      AppUtils.dismissDialog(this.activeDialog);
      this.activeDialog = DialogFactory.showDialog(this.activity, String.format(Locale.getDefault(), Strings.cvvHelpFormat, new Object[] { this.payInfo.helpContact }), null, new CvvDialogListener(this), AppUtils.getDrawable(this.activity, "ll_credit_cvv2"));
      this.activeDialog.setTitleText(Strings.cvvHelpTitle);
    }
  }
}
