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
	public static final String DEBIT_CARD = "储蓄卡";
	public static final String CREDIT_CARD = "信用卡";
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
}
