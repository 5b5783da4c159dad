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
	public static final int webView = 0x00500500;
	public static final int ylh_web_view = webView;
	public static final int BANK_LIST = 0x00500501;
	public static final int BANK_TITLE = 0x00500502;
	public static final int ylh_card_name = 0x00500503;
	public static final int ylh_card_number = 0x00500504;
	public static final int ylh_card_priority = 0x00500505;
	public static final int ylh_card_title = 0x00500506;
	public static final int ylh_text_view_title = 0x00500507;
	public static final int ylh_text_view_subtitle = 0x00500508;
	public static final int ylh_image_view_icon = 0x00500509;
	public static final int FORM_TITLE = 0x0050050a;
	public static final int HOLDER_ROW = 0x0050050b;
	public static final int HOLDER_INPUT = 0x0050050c;
	public static final int ID_ROW = 0x0050050d;
	public static final int ID_INPUT = 0x0050050e;
	public static final int PIN_ROW = 0x0050050f;
	public static final int PIN_INPUT = 0x00500510;
	public static final int AMOUNT_ROW = 0x00500511;
	public static final int AMOUNT_VALUE = 0x00500512;
	public static final int LEFT_ICON = 0x00500513;
	public static final int LEFT_TEXT = 0x00500514;
	public static final int LEFT_BOTTOM_ICON = 0x00500515;
	public static final int RIGHT_ICON = 0x00500516;
	public static final int RIGHT_TEXT = 0x00500517;
	public static final int RIGHT_BOTTOM_ICON = 0x00500518;
	public static final int DIALOG_CANCEL = 0x0050051c;
	public static final int DIALOG_CONFIRM = 0x0050051d;
	/** the sign-code pages' views: the name the view sets, then the name its page reads */
	public static final int NEXT_BUTTON = 0x00500400;
	public static final int nextButton = NEXT_BUTTON;
	public static final int SMS_BUTTON = 0x00500401;
	public static final int resendButton = SMS_BUTTON;
	public static final int SMS_HINT_TEXT = 0x00500402;
	public static final int hintView = SMS_HINT_TEXT;
	public static final int EXPIRY_INPUT = 0x00500403;
	public static final int cardInput = EXPIRY_INPUT;
	public static final int VALIDITY_TITLE = 0x00500404;
	public static final int cardHint = VALIDITY_TITLE;
	public static final int PATTERN_VIEW = 0x00500405;
	public static final int patternView = PATTERN_VIEW;
	public static final int PATTERN_INDICATOR = 0x00500406;
	public static final int indicator = PATTERN_INDICATOR;
	public static final int PATTERN_HINT_TOP = 0x00500407;
	public static final int titleView = PATTERN_HINT_TOP;
	public static final int PATTERN_HINT_BOTTOM = 0x00500408;
	public static final int linkView = PATTERN_HINT_BOTTOM;
}
