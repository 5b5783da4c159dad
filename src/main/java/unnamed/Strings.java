/*
 * Holds only public static final String constants, many of them declared as another constant so
 * that several screens share one text. As compile-time constants, their values are copied into
 * each class that uses them, so a change needs those classes rebuilt too. Formats follow
 * String.format: %s takes any value as text, %d takes a whole number, and %1$s-style numbers pick
 * arguments by position.
 */
package unnamed;

/**
 * The payment SDK's texts (also reached as Texts).
 */
public class Strings {
	/**
	 * Shared by PAYING and, through it, by TEXT_PAYING, so one edit here changes all three.
	 */
	public static final String PAY_PROGRESS = "正在支付...";
	public static final String QUERY_PROGRESS = "正在查询...";
	/**
	 * Also the submitPatternAction text, shown while a drawn sign code is checked.
	 */
	public static final String VERIFY_PROGRESS = "正在验证...";
	public static final String PAYING = PAY_PROGRESS;
	public static final String CANCEL_BUTTON = "取消";
	/**
	 * SUBMIT_TEXT and submit both show this text.
	 */
	public static final String CONFIRM_BUTTON = "确认";
	/**
	 * %d needs an integral value; PayCardCountdownListener passes whole seconds as a long.
	 * countdownFormat is an alias of this.
	 */
	public static final String COUNTDOWN_FORMAT = "%d秒";
	public static final String SMS_EMPTY = "请输入短信验证码";
	/**
	 * Takes one %s, the phone number; SMS_SENT_FORMAT and phoneHintFormat are the same text.
	 */
	public static final String SMS_PHONE_FORMAT = "验证码已发送至手机 %s";
	public static final String TITLE_PAY = "短信验证";
	public static final String TITLE_PREPAY = "预付短信验证";
	public static final String QUIT_PROMPT = "确定要放弃本次支付吗？";
	public static final String QUIT_CANCEL = "放弃支付";
	public static final String QUIT_CONTINUE = "继续支付";
	public static final String BAR_BACK = "返回";
	public static final String BAR_CLOSE = "关闭";
	/**
	 * Aliased by getSmsCodeText, SMS_BUTTON_TEXT, SEND_SMS_TEXT and sendCodeText.
	 * PayCardCountdownListener writes the same characters as a literal, so editing this leaves
	 * that button's text unchanged.
	 */
	public static final String SMS_SEND = "获取";
	public static final String SMS_SENT_FORMAT = SMS_PHONE_FORMAT;
	/** bank, card type, last four digits */
	public static final String CARD_FORMAT = "%s %s(%s)";
	public static final String PAY_BUTTON = "支付";
	public static final String PICK_CARD_TITLE = "选择银行卡";
	public static final String NEW_CARD = "使用新卡支付";
	public static final String smsCodeHint = "短信验证码";
	public static final String getSmsCodeText = SMS_SEND;
	/**
	 * PayFailurePage's title.
	 */
	public static final String payFailureText = "支付失败";
	public static final String payAgainText = "重新支付";
	public static final String retryText = "重试";
	public static final String agreementTitle = "服务协议";
	public static final String bankListTitle = "支持的银行";
	/**
	 * A separate text from bankListTitle, despite the similar name.
	 */
	public static final String BANK_LIST_TITLE = "银行卡管理";
	public static final String BANK_TITLE = "已绑定的银行卡";
	public static final String UNBIND_DIALOG_TEXT = "确定要解除绑定这张银行卡吗？";
	public static final String UNBIND_CONFIRM_TEXT = "解除绑定";
	public static final String UNBIND_PROGRESS = "正在解除绑定...";
	/**
	 * Takes one %s, the card's tail digits.
	 */
	public static final String cardTailFormat = "尾号%s";
	public static final String currentCardLabel = "当前使用";
	public static final String priorityCardLabel = "优先使用";
	/**
	 * These two titles feed CREDIT_CARD, DEBIT_CARD, creditLabel, debitLabel, the STAND_ZH_* texts
	 * and the cardType*Label texts, so one edit renames that card kind everywhere.
	 */
	public static final String creditCardGroupTitle = "信用卡";
	public static final String debitCardGroupTitle = "储蓄卡";
	/**
	 * HOLDER_LABEL and HOLDER_HINT also serve as NAME_LABEL, NAME_HINT and nameLabel.
	 */
	public static final String HOLDER_LABEL = "持卡人";
	public static final String HOLDER_HINT = "请输入持卡人姓名";
	public static final String ID_LABEL = "身份证";
	public static final String ID_HINT = "请输入身份证号码";
	public static final String PIN_LABEL = "安全码";
	/**
	 * CVV_HINT and cvv2Hint reuse PIN_HINT, and CVV_LABEL and cvv2Label reuse PIN_LABEL.
	 */
	public static final String PIN_HINT = "卡背面后三位数字";
	public static final String AMOUNT_LABEL = "金额";
	public static final String DEBIT_CARD = debitCardGroupTitle;
	public static final String CREDIT_CARD = creditCardGroupTitle;
	/** the sign-code (lock pattern) pages */
	public static final String setTitleText = "设置签约码";
	/**
	 * The 4 here and in tooShortWarning is fixed text, not a format argument.
	 */
	public static final String setPrompt = "请绘制签约码，至少连接4个点";
	public static final String confirmPrompt = "请再次绘制签约码";
	public static final String verifyPrompt = "请绘制签约码";
	public static final String PATTERN_HINT_TOP = setPrompt;
	public static final String PATTERN_HINT_BOTTOM = "忘记签约码？";
	public static final String tooShortWarning = "至少连接4个点，请重新绘制";
	public static final String patternMismatch = "两次绘制的签约码不一致，请重新绘制";
	public static final String savePatternAction = "正在保存...";
	public static final String savePatternSuccess = "签约码设置成功";
	public static final String submitPatternAction = VERIFY_PROGRESS;
	public static final String commonAction = "正在提交...";
	public static final String NEXT_BUTTON = "下一步";
	public static final String EXPIRY_HINT = "后4位，末位可为x";
	public static final String debitLabel = debitCardGroupTitle;
	public static final String creditLabel = creditCardGroupTitle;
	/** bank, card type, the card's last four digits, how many characters to type */
	public static final String cardInfoFormat = "请输入%1$s%2$s（尾号%3$s）持卡人身份证号的后%4$s位";
	public static final String phoneHintFormat = SMS_PHONE_FORMAT;
	/**
	 * A hint only; the 6 is text, not a check on the code's length.
	 */
	public static final String SMS_HINT = "6位短信验证码";
	public static final String SMS_BUTTON_TEXT = SMS_SEND;
	public static final String countdownFormat = COUNTDOWN_FORMAT;
	/** the new-card form's pickers and support link */
	public static final String PICK_BANK_TITLE = "选择银行";
	/**
	 * OptionPickerDialog's title; its default rows are CREDIT_KIND with code 0 and
	 * SEMI_CREDIT_KIND with code 1.
	 */
	public static final String PICK_TITLE = "请选择";
	public static final String CREDIT_KIND = "贷记卡";
	public static final String SEMI_CREDIT_KIND = "准贷记卡";
	public static final String ANY_CARD = "储蓄卡和信用卡";
	/** the sign pages: PaymentFormLayout (BankCardFragment) and RealNameView (BankCardInputFragment) */
	public static final String TITLE = "请填写银行卡信息";
	public static final String CARD_NUMBER_LABEL = "卡号";
	public static final String CARD_NUMBER_HINT = "请输入银行卡号";
	/**
	 * ACTION_TEXT, CARD_TIP_LINK and changeBank all show bankListTitle.
	 */
	public static final String ACTION_TEXT = bankListTitle;
	public static final String NAME_LABEL = HOLDER_LABEL;
	public static final String NAME_HINT = HOLDER_HINT;
	public static final String ID_TYPE_TITLE = "证件类型";
	public static final String ID_NUMBER_HINT = "请输入证件号码";
	public static final String VALIDITY_LABEL = "有效期";
	public static final String CVV_LABEL = PIN_LABEL;
	public static final String CVV_HINT = PIN_HINT;
	/**
	 * PHONE_LABEL and PHONE_HINT are reused as phoneLabel and phoneHint.
	 */
	public static final String PHONE_LABEL = "手机号";
	public static final String PHONE_HINT = "银行预留手机号";
	public static final String SMS_LABEL = "验证码";
	public static final String SUBMIT_TEXT = CONFIRM_BUTTON;
	public static final String FOOTER_TEXT = "常见问题";
	/** the ID number's label, without and with the ID type row */
	public static final String idHintDefault = ID_LABEL;
	public static final String idHintWithBankSelect = "证件号码";
	/** the card type after the bank: "1" credit */
	public static final String cardTypeOneLabel = creditCardGroupTitle;
	public static final String cardTypeOtherLabel = debitCardGroupTitle;
	/** the text from its third character on is the agreement link */
	public static final String agreementHint = "同意《快捷支付服务协议》";
	/**
	 * Has the same two-character prefix, so the substring from index 2 gives the bracketed title
	 * here too.
	 */
	public static final String agreementHintForProduct = "同意《用户服务协议》";
	public static final String AGREEMENT_TEXT = agreementHint;
	public static final String AGREEMENT_TEXT_ALT = agreementHintForProduct;
	/** month, year: the month is the first two characters, the year ends one character before the end */
	public static final String expiryDateFormat = "%s月%s年";
	/**
	 * EXPIRY_FORMAT and TEXT_YEAR_MONTH are two more names for expiryDateFormat; each takes two
	 * %s.
	 */
	public static final String EXPIRY_FORMAT = expiryDateFormat;
	public static final String cardQueryFailedToast = "暂不支持该银行卡";
	public static final String invalidNameToast = "请输入正确的持卡人姓名";
	public static final String invalidCvvToast = "请输入正确的安全码";
	public static final String invalidCardNumberToast = "请输入正确的银行卡号";
	public static final String invalidIdToast = "请输入正确的证件号码";
	public static final String invalidPhoneToast = "请输入正确的手机号";
	/** the new-card page: PayFormView, then NewCardPayFragment */
	public static final String CARD_TIP = "请输入储蓄卡或信用卡卡号";
	public static final String CARD_TIP_LINK = bankListTitle;
	public static final String CHANGE_CARD = "请选择银行";
	public static final String ISSUER_LABEL = "信用卡类型";
	public static final String ID_TYPE_LABEL = ID_LABEL;
	/** the label of the expiry row */
	public static final String BANK_LABEL = VALIDITY_LABEL;
	public static final String SMS_CODE_LABEL = SMS_LABEL;
	public static final String SMS_CODE_HINT = smsCodeHint;
	public static final String SEND_SMS_TEXT = SMS_SEND;
	public static final String PHONE_NOTICE_TEXT = "限额说明";
	public static final String CHECK_CARD_CVV2 = invalidCvvToast;
	public static final String CHECK_CARD_IDNO = invalidIdToast;
	public static final String CHECK_CARD_NAME = invalidNameToast;
	public static final String CHECK_CARD_NO = invalidCardNumberToast;
	public static final String CHECK_CARD_PHONE = invalidPhoneToast;
	/**
	 * Shows CHANGE_CARD's text, whatever its name suggests.
	 */
	public static final String QUESTION = CHANGE_CARD;
	public static final String STAND_ZH_CREDIT_CARD = creditLabel;
	public static final String STAND_ZH_DEBIT_CARD = debitLabel;
	/** the tip over the card number, by the order's bind_mode */
	public static final String TEXT_ACTIVATE_CREDIT = "请输入要激活的信用卡卡号";
	public static final String TEXT_UPDATE_BANK_CARD = "请输入新的银行卡卡号";
	public static final String TEXT_BIND_CREDIT = "请输入信用卡卡号";
	public static final String TEXT_BIND_DEBIT_CREDIT = CARD_TIP;
	/**
	 * Reads as ISSUER_LABEL's text.
	 */
	public static final String TEXT_BIND_CREDIT_HINT = ISSUER_LABEL;
	/** the text from its third character on is the agreement link */
	public static final String TEXT_ENTER_CONFIRM_AGREEMENT = agreementHint;
	public static final String TEXT_ENTER_CONFIRM_AGREEMENT_ACTIVATED = "同意《信用卡激活服务协议》";
	/** the supported-bank link; takes the cards the order takes */
	public static final String TEXT_CARD_SUPPORT = "支持的银行(%s)";
	/** help dialogs: title, then the text, which takes the bank's name */
	public static final String TEXT_HOLDER_INFO = "持卡人信息说明";
	public static final String TEXT_HOLDER_INFO_FEATURE = "请填写您在%s开卡时预留的姓名、证件号码和手机号";
	public static final String TEXT_EXPIRY = "有效期说明";
	public static final String TEXT_EXPIRY_FEATURE = "有效期印在%s信用卡的正面，为月份和年份";
	public static final String TEXT_SECURITY_CODE = "安全码说明";
	public static final String TEXT_SECURITY_CODE_FEATURE = "安全码是%s信用卡背面签名栏后的三位数字";
	public static final String TEXT_YEAR_MONTH = expiryDateFormat;
	public static final String TEXT_PAYING = PAYING;
	/**
	 * The yuan unit as a bare word.
	 */
	public static final String YUAN = "元";
	public static final String sendCodeText = SMS_SEND;
	public static final String cardCheckNotice = cardQueryFailedToast;
	public static final String resendLabel = "重新获取";
	public static final String smsPayMessage = commonAction;
	/** help dialogs: each format takes the help contact */
	public static final String holderHelpTitle = TEXT_HOLDER_INFO;
	public static final String holderHelpFormat = "请填写开卡时在银行预留的信息，如有疑问请联系%s";
	public static final String creditTimeHelpTitle = TEXT_EXPIRY;
	public static final String creditTimeHelpFormat = "有效期印在信用卡正面，如有疑问请联系%s";
	public static final String cvvHelpTitle = TEXT_SECURITY_CODE;
	public static final String cvvHelpFormat = "安全码是信用卡背面签名栏的后三位数字，如有疑问请联系%s";
	/** RealNameView's texts, by what BankCardInputFragment shows in their rows */
	public static final String nameLabel = HOLDER_LABEL;
	public static final String personInfoTitle = "持卡人信息";
	public static final String bankLabel = "银行";
	public static final String cardNoLabel = CARD_NUMBER_LABEL;
	public static final String cardNoDefault = "";
	/** the row of the card type */
	public static final String cardTypeLabel = "卡类型";
	public static final String cardInfoTitle = "银行卡信息";
	public static final String idLabel = ID_LABEL;
	/** the row of the expiry */
	public static final String expiryLabel = VALIDITY_LABEL;
	/** the row of the CVV2 */
	public static final String cvv2Label = PIN_LABEL;
	public static final String cvv2Hint = PIN_HINT;
	/** the row of the phone */
	public static final String phoneLabel = PHONE_LABEL;
	public static final String phoneHint = PHONE_HINT;
	public static final String smsCodeLabel = SMS_LABEL;
	/** the button that asks for the code */
	public static final String sendSms = NEXT_BUTTON;
	public static final String NEXT_BUTTON_TEXT = NEXT_BUTTON;
	public static final String submit = CONFIRM_BUTTON;
	public static final String changeBank = bankListTitle;
}
