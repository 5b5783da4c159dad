package unnamed;

/**
 * The payment SDK's texts (also reached as Texts).
 */
public class Strings {
	public static final String PAY_PROGRESS = "正在支付...";
	public static final String QUERY_PROGRESS = "正在查询...";
	public static final String VERIFY_PROGRESS = "正在验证...";
	public static final String PAYING = "正在支付...";
	public static final String CANCEL_BUTTON = "取消";
	public static final String CONFIRM_BUTTON = "确认";
	public static final String COUNTDOWN_FORMAT = "%d秒";
	public static final String SMS_EMPTY = "请输入短信验证码";
	public static final String SMS_PHONE_FORMAT = "验证码已发送至手机 %s";
	public static final String TITLE_PAY = "短信验证";
	public static final String TITLE_PREPAY = "预付短信验证";
	public static final String QUIT_PROMPT = "确定要放弃本次支付吗？";
	public static final String QUIT_CANCEL = "放弃支付";
	public static final String QUIT_CONTINUE = "继续支付";
	public static final String BAR_BACK = "返回";
	public static final String BAR_CLOSE = "关闭";
	public static final String SMS_SEND = "获取";
	public static final String SMS_SENT_FORMAT = SMS_PHONE_FORMAT;
	/** bank, card type, last four digits */
	public static final String CARD_FORMAT = "%s %s(%s)";
	public static final String PAY_BUTTON = "支付";
	public static final String PICK_CARD_TITLE = "选择银行卡";
	public static final String NEW_CARD = "使用新卡支付";
	public static final String smsCodeHint = "短信验证码";
	public static final String getSmsCodeText = SMS_SEND;
	public static final String payFailureText = "支付失败";
	public static final String payAgainText = "重新支付";
	public static final String retryText = "重试";
	public static final String agreementTitle = "服务协议";
	public static final String bankListTitle = "支持的银行";
	public static final String BANK_LIST_TITLE = "银行卡管理";
	public static final String BANK_TITLE = "已绑定的银行卡";
	public static final String UNBIND_DIALOG_TEXT = "确定要解除绑定这张银行卡吗？";
	public static final String UNBIND_CONFIRM_TEXT = "解除绑定";
	public static final String UNBIND_PROGRESS = "正在解除绑定...";
	public static final String cardTailFormat = "尾号%s";
	public static final String currentCardLabel = "当前使用";
	public static final String priorityCardLabel = "优先使用";
	public static final String creditCardGroupTitle = "信用卡";
	public static final String debitCardGroupTitle = "储蓄卡";
	public static final String HOLDER_LABEL = "持卡人";
	public static final String HOLDER_HINT = "请输入持卡人姓名";
	public static final String ID_LABEL = "身份证";
	public static final String ID_HINT = "请输入身份证号码";
	public static final String PIN_LABEL = "安全码";
	public static final String PIN_HINT = "卡背面后三位数字";
	public static final String AMOUNT_LABEL = "金额";
	public static final String DEBIT_CARD = debitCardGroupTitle;
	public static final String CREDIT_CARD = creditCardGroupTitle;
	/** the sign-code (lock pattern) pages */
	public static final String setTitleText = "设置签约码";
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
	public static final String SMS_HINT = "6位短信验证码";
	public static final String SMS_BUTTON_TEXT = SMS_SEND;
	public static final String countdownFormat = COUNTDOWN_FORMAT;
	/** the new-card form's pickers and support link */
	public static final String PICK_BANK_TITLE = "选择银行";
	public static final String PICK_TITLE = "请选择";
	public static final String CREDIT_KIND = "贷记卡";
	public static final String SEMI_CREDIT_KIND = "准贷记卡";
	public static final String ANY_CARD = "储蓄卡和信用卡";
}
