package unnamed;

/**
 * View ids the payment SDK's code-built views set and its pages look up.
 */
public class Ids {
	public static final int progressText = 0x00500001;
	public static final int SMS_INPUT = 0x00500002;
	public static final int SMS_SEND = 0x00500003;
	public static final int SMS_HINT = 0x00500004;
	public static final int BAR_HOME = 0x00500005;
	public static final int BAR_TITLE = 0x00500006;
	public static final int BAR_STEP = 0x00500007;
	public static final int BAR_CLOSE = 0x00500008;
	public static final int QUIT_CANCEL = 0x00500009;
	public static final int QUIT_CONTINUE = 0x0050000a;
	public static final int GOODS_INFO = 0x00500100;
	public static final int BANK_SELECT = 0x00500101;
	public static final int CARD_INFO = 0x00500102;
	/** the names SmsCodeView2 and ItemView set */
	public static final int itemTitle = GOODS_INFO;
	public static final int selectLayout = BANK_SELECT;
	public static final int selectText = CARD_INFO;
	public static final int smsInput = SMS_INPUT;
	public static final int smsButton = SMS_SEND;
	public static final int smsTip = SMS_HINT;
	public static final int payResultTitle = 0x00500103;
	public static final int payResultMessage = 0x00500104;
	public static final int payAgainButton = 0x00500105;
	public static final int payBackButton = 0x00500106;
	public static final int retryLayout = 0x00500107;
	public static final int retryIcon = 0x00500108;
}
