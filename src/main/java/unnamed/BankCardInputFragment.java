/*
 * Collects the phone number, the SMS code and, depending on flags attached to the card, the CVV
 * and expiry for a bank card, then submits them through ProtocolTask. onCreate reads the order and
 * the card info from the PayContext, builds the layout, fills in masked holder data and binds the
 * field watchers. The SMS watcher posts to UiHandler, which recomputes whether the SMS button is
 * enabled; updateSubmitButton does the same for the next button. Each submission starts the
 * smsTimer countdown, and while it runs SmsCountdownListener keeps the next button disabled. The
 * expiry exists only as text in expiryView: initViews and ExpiryDatePickListener write it in
 * Strings.EXPIRY_FORMAT, and showDatePicker and submitCardInfo parse it back.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.auth.RealNameView;
import com.zenbevio.secure.model.BankItem;
import com.zenbevio.secure.widget.InputSmsEditText;

import java.util.Calendar;
import java.util.Locale;

public class BankCardInputFragment extends BasePage implements View.OnClickListener {
	private PayContext payManager;
	private PayOrder orderInfo;
	private PayInfo cardInfo;
	/**
	 * Filled in onCreate with the card's bank code and card type, and sent to the help page when
	 * the help icon or help text is tapped.
	 */
	private BankItem selectedBank = new BankItem();

	private TextView bankNameView;
	private TextView holderNameView;
	private TextView idNumberView;
	private TextView cardNumberView;
	private TextView cardTypeView;
	TextView expiryView;
	private TextView helpView;
	private TextView agreementView;

	Button nextButton;
	EditText phoneEdit;
	InputSmsEditText smsEdit;
	private EditText cvvEdit;
	private Button smsButton;

	private LinearLayout expiryLayout;
	private LinearLayout cvvLayout;

	private ImageView helpIcon;

	private Dialog datePickerDialog;
	/**
	 * Message 1 runs updateSubmitButton and message 2 runs updateSmsButton. SmsInputWatcher posts
	 * message 2 after every edit.
	 */
	Handler uiHandler = new UiHandler(this);
	CountDownListener countdownListener = new SmsCountdownListener(this);
	/**
	 * Read once, when the page is built. The default expiry and the earliest month the picker
	 * accepts therefore both use that moment, not the time of a later selection.
	 */
	final Calendar calendar = Calendar.getInstance();

	/**
	 * Null until onCreate sets it, after initViews and bindListeners have run. submitCardInfo,
	 * updateSubmitButton and onDestroy all dereference it.
	 */
	private CountDownManager smsTimer = null;

	/**
	 * The next button calls this with an empty code and message; the SMS button calls it with the
	 * typed code. The countdown starts before the request is built, so the next button is locked
	 * for as long as the timer runs.
	 */
	private void submitCardInfo(String smsCode, String message) {
		smsTimer.start();
		// 发送银行卡和cvv、和有效期到后台
		String expiryText = expiryView.getText().toString().replace(" ", "");
		// Takes the two characters before the last one, which are the year's last two digits if
		// exactly one character follows the four-digit year (showDatePicker makes the same
		// assumption). It then appends the leading two-digit month. Month 05 with a year ending in
		// 27 gives 2705.
		String expiry = expiryText.substring(expiryText.length() - 3, expiryText.length() - 1) + expiryText.substring(0, 2);
		// Task arguments, in order: SMS code, phone, expiry, CVV, and the order's user number.
		// Spaces are stripped from every typed field before it is sent.
		new ProtocolTask(this, activity, payManager, message, smsCode).execute(new String[] { smsCode, phoneEdit.getText().toString().replace(" ", ""), expiry,
				cvvEdit.getText().toString().replace(" ", ""), orderInfo.oidUserno });
	}

	// 是否展示有效期/cvv
	private boolean applyFeatureFlags(String featureFlags) {
		boolean expiryEnabled;
		// Flags are read by position: index 6 controls the expiry and index 5 controls the CVV,
		// and each is shown only when its character is '1'. For "0000011" both are shown. A null
		// string hides both, and a six-character string can show only the CVV.
		if (featureFlags != null && featureFlags.length() >= 7 && (featureFlags.charAt(6) == '1')) {
			expiryLayout.setVisibility(View.VISIBLE);
			expiryEnabled = true;
		} else {
			expiryLayout.setVisibility(View.GONE);
			expiryEnabled = false;
		}
		if (featureFlags != null && featureFlags.length() >= 6 && (featureFlags.charAt(5) == '1')) {
			cvvLayout.setVisibility(View.VISIBLE);
		} else {
			cvvLayout.setVisibility(View.GONE);
		}
		return expiryEnabled;
	}

	/**
	 * Both focus modes are enabled first, because requestFocus has no effect on a view that is not
	 * focusable.
	 */
	void focusView(View view) {
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		view.requestFocus();
	}

	/**
	 * The help icon and text are shown only when the code is non-empty and its character at index
	 * 4 is '1'. In every other case their visibility is left unchanged.
	 */
	void showHelpHint(String code) {
		if (!AppUtils.isEmpty(code)) {
			Drawable drawable = AppUtils.getDrawable(activity, "ll_help_hint");
			if (code.charAt(4) == '1') {
				this.helpIcon.setVisibility(View.VISIBLE);
				this.helpIcon.setImageDrawable(drawable);
				this.helpView.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Needs the content view to be set and cardInfo and orderInfo to be loaded, which onCreate
	 * does first. The holder name and ID number are masked, and the card number is formatted by
	 * AppUtils.
	 */
	private void initViews() {
		this.bankNameView = (TextView) findView(Ids.BANK_NAME);
		this.bankNameView.setText(this.cardInfo.bankName);
		this.holderNameView = (TextView) findView(Ids.ACCT_NAME);
		this.holderNameView.setText(AppUtils.maskName(this.orderInfo.acctName));
		this.idNumberView = (TextView) findView(Ids.ID_NO);
		this.idNumberView.setText(AppUtils.maskIdNumber(this.orderInfo.idNo));
		this.cardNumberView = (TextView) findView(Ids.CARD_NO);
		this.cardNumberView.setText(AppUtils.formatCardNo(this.orderInfo.cardNo));
		this.cardTypeView = (TextView) findView(Ids.CARD_TYPE);
		String cardTypeText;
		// Card type "0" selects the debit label and any other value the credit label. The label is
		// appended to the bank name after two spaces.
		if (this.cardInfo.cardType.equals("0")) {
			cardTypeText = "  借记卡";
		} else {
			cardTypeText = "  信用卡";
		}
		this.cardTypeView.setText(new StringBuilder(String.valueOf(this.cardInfo.bankName)).append(cardTypeText).toString());
		this.phoneEdit = (EditText) findView(Ids.CARD_NUMBER_INPUT);
		this.smsEdit = (InputSmsEditText) findView(Ids.SMS_INPUT);
		this.nextButton = (Button) findView(Ids.NEXT_BUTTON);
		this.smsButton = (Button) findView(Ids.SMS_BUTTON);
		this.nextButton.setOnClickListener(this);
		this.smsButton.setOnClickListener(this);
		// 有效期/信用卡背面三位数字
		this.expiryLayout = (LinearLayout) findView(Ids.EXPIRY_LAYOUT);
		this.cvvLayout = (LinearLayout) findView(Ids.CVV_LAYOUT);
		// Visibility has to be decided here, because updateSubmitButton and isInputValid pick
		// their rule from the visibility of these two layouts.
		applyFeatureFlags(this.cardInfo.fieldFlags);
		this.cvvEdit = (EditText) findView(Ids.CVV_INPUT);
		// 有效期
		this.expiryView = (TextView) findView(Ids.EXPIRY_TEXT);
		int year = this.calendar.get(Calendar.YEAR);
		int month = this.calendar.get(Calendar.MONTH);
		// Calendar months count from zero, so one is added and single digits get a leading zero:
		// MONTH 2 becomes 03.
		String monthText = (month + 1) < 10 ? ("0" + (month + 1)) : ("" + (month + 1));
		String yearText = "" + year;
		// The default is the current month and year. Any later parsing expects text in this same
		// format.
		this.expiryView.setText(String.format(Locale.getDefault(), Strings.EXPIRY_FORMAT, monthText, yearText));

		// 帮助图标
		this.helpIcon = (ImageView) findView(Ids.HELP_ICON);
		this.helpIcon.setOnClickListener(this);
		this.agreementView = (TextView) findView(Ids.AGREEMENT);
		this.agreementView.setOnClickListener(this);
		// Product type "1" selects the alternative agreement text.
		SpannableString text = new SpannableString(orderInfo.payProduct.equals("1")?Strings.AGREEMENT_TEXT_ALT:Strings.AGREEMENT_TEXT);
		ForegroundColorSpan blue = new ForegroundColorSpan(AppUtils.getColor(activity, "ll_stand_blue_color"));
		// The first two characters keep the default colour.
		text.setSpan(blue, 2, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		this.agreementView.setText(text);
		// 帮助文字提示
		this.helpView = (TextView) findView(Ids.HELP_TEXT);
		this.helpView.setOnClickListener(this);
	}

	/**
	 * Runs after initViews, so every view already exists and the default expiry text has been set
	 * before ExpiryTextWatcher is attached; that first setText therefore does not trigger the
	 * watcher.
	 */
	private void bindListeners() {
		expiryView.setOnFocusChangeListener(new ExpiryFocusListener(this));
		expiryView.setOnClickListener(this);
		expiryView.addTextChangedListener(new ExpiryTextWatcher(this));
		cvvEdit.addTextChangedListener(new CvvWatcher(this));
		phoneEdit.addTextChangedListener(new PhoneFormatWatcher(this));
		smsEdit.addTextChangedListener(new SmsInputWatcher(this));
	}

	/**
	 * Enables the SMS button only when the card fields pass isInputValid and the SMS box contains
	 * at least one character that is not a space.
	 */
	void updateSmsButton() {
		String v = this.smsEdit.getText().toString().replace(" ", "");
		if (isInputValid() && !AppUtils.isEmpty(v)) {
			smsButton.setEnabled(true);
		} else {
			smsButton.setEnabled(false);
		}
	}

	/**
	 * While the countdown is running the next button stays disabled whatever the input. Otherwise
	 * the rule depends on which optional fields are visible: the phone must always be valid, the
	 * CVV must be exactly three characters when shown, and the expiry must be non-empty when
	 * shown. A visibility other than VISIBLE or GONE matches no branch and leaves the button
	 * unchanged.
	 */
	void updateSubmitButton() {
		String phone = phoneEdit.getText().toString().replace(" ", "");
		String cvv = cvvEdit.getText().toString().replace(" ", "");
		String expiry = expiryView.getText().toString().replace(" ", "");

		if (!smsTimer.isFinished()) {
			this.nextButton.setEnabled(false);
		} else if (cvvLayout.getVisibility() == View.VISIBLE && expiryLayout.getVisibility() == View.GONE) {
			if (CardValidator.isValidPhone(phone) && cvv.length() == 3) {
				this.nextButton.setEnabled(true);
			} else {
				this.nextButton.setEnabled(false);
			}
		} else if (cvvLayout.getVisibility() == View.VISIBLE && expiryLayout.getVisibility() == View.VISIBLE) {
			if (CardValidator.isValidPhone(phone) && cvv.length() == 3 && (!AppUtils.isEmpty(expiry))) {
				this.nextButton.setEnabled(true);
			} else {
				this.nextButton.setEnabled(false);
			}
		} else if (cvvLayout.getVisibility() == View.GONE && expiryLayout.getVisibility() == View.GONE) {
			if (CardValidator.isValidPhone(phone)) {
				this.nextButton.setEnabled(true);
			} else {
				this.nextButton.setEnabled(false);
			}
		} else if (cvvLayout.getVisibility() == View.GONE && expiryLayout.getVisibility() == View.VISIBLE) {
			if (CardValidator.isValidPhone(phone) && (!AppUtils.isEmpty(expiry))) {
				this.nextButton.setEnabled(true);
			} else {
				this.nextButton.setEnabled(false);
			}
		}
	}

	// 校验银行卡信息与cvv和有效期
	private boolean isInputValid() {
		// Uses the same field rules as updateSubmitButton but ignores the countdown. For example,
		// with only the CVV shown, a valid phone together with CVV "12" fails because the length
		// is not 3.
		String phone = phoneEdit.getText().toString().replace(" ", "");
		String cvv = cvvEdit.getText().toString().replace(" ", "");
		String expiry = expiryView.getText().toString().replace(" ", "");

		if (cvvLayout.getVisibility() == View.VISIBLE && expiryLayout.getVisibility() == View.GONE) {
			if (CardValidator.isValidPhone(phone) && cvv.length() == 3) {
				return true;
			} else {
				return false;
			}
		} else if (cvvLayout.getVisibility() == View.VISIBLE && expiryLayout.getVisibility() == View.VISIBLE) {
			if (CardValidator.isValidPhone(phone) && cvv.length() == 3 && (!AppUtils.isEmpty(expiry))) {
				return true;
			} else {
				return false;
			}
		} else if (cvvLayout.getVisibility() == View.GONE && expiryLayout.getVisibility() == View.GONE) {
			if (CardValidator.isValidPhone(phone)) {
				return true;
			} else {
				return false;
			}
		} else if (cvvLayout.getVisibility() == View.GONE && expiryLayout.getVisibility() == View.VISIBLE) {
			if (CardValidator.isValidPhone(phone) && (!AppUtils.isEmpty(expiry))) {
				return true;
			} else {
				return false;
			}
		}

		// Reached only when a layout is neither VISIBLE nor GONE.
		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The context is looked up by the hosting activity's contextId and must already hold the
		// order and the PayInfo, as SignInitTask stores them.
		payManager = PayContextFactory.create(activity.contextId);
		cardInfo = payManager.getPayInfo();
		orderInfo = payManager.getOrder();
		selectedBank.bankCode = cardInfo.bankCode;
		selectedBank.cardType = cardInfo.cardType;

		// The layout has to be in place before initViews looks views up by id.
		RealNameView root = new RealNameView(activity);
		activity.setContentView(root);
		initViews();
		bindListeners();
		// The timer is created last. No path that calls updateSubmitButton can run before this
		// line without dereferencing null.
		smsTimer = CountDownManager.getInstance(4);
		smsTimer.setCallback(countdownListener);
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onSaveState(Bundle outState) {
		findView(Ids.TOP_PANEL).setVisibility(View.GONE);
	}

	@Override
	public void onDestroy() {
		// A finished countdown is left alone; only a running one is reset when the page is
		// destroyed.
		if (!smsTimer.isFinished()) {
			smsTimer.reset();
		}
		AppUtils.dismissDialog(datePickerDialog);
	}

	/**
	 * Parses the current expiry text back into a year and a month, then opens the picker. Both a
	 * click on expiryView and a focus gain on it call this.
	 */
	public void showDatePicker() {
		String text = expiryView.getText().toString().trim();
		// 开头两位为月份，末尾一个字符之前的四位为年份
		int year = Integer.parseInt(text.substring(text.length() - 5, text.length() - 1));
		int month = Integer.parseInt(text.substring(0, 2));
		// No new picker is created while one is showing, so the focus listener and the click
		// handler cannot open two at once.
		if (datePickerDialog == null || (!datePickerDialog.isShowing())) {
			datePickerDialog = DatePickerFactory.create(activity, year, month, new ExpiryDatePickListener(this));
		}
	}

	@Override
	public void onClick(View v) {
		if (v == this.nextButton) {
			// Invalid input is ignored without any message.
			if (isInputValid()) {
				// 送短信
				this.submitCardInfo("", "");
			} else {
				return;
			}
		} else if (v == this.smsButton) {
			// 发送
			String sms = smsEdit.getText().toString().replace(" ", "");
			// An empty code does nothing.
			if (sms.length() > 0) {
				this.submitCardInfo(sms, Strings.VERIFY_PROGRESS);
			}
		} else if (v == this.helpIcon || v == this.helpView) {
			Intent intent = new Intent(activity, BaseActivity.class);
			intent.putExtra("activity_proxy", "PayIntro");
			// Carries the bank code and card type that onCreate copied into selectedBank.
			intent.putExtra("EXTRA_SUPPORT_BANKITEM", selectedBank);
			activity.startActivity(intent);
		} else if (v == this.agreementView) {
			// 跳转到协议
			Intent intent = new Intent(activity, BaseActivity.class);
			intent.putExtra("activity_proxy", "Agreement");
			// Started through the page's own startActivity, whereas the help branch uses the
			// activity's.
			startActivity(intent);
		} else if (v == this.expiryView) {
			showDatePicker();
		}
	}
}
