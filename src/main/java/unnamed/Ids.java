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
	/** the sign-code pages' views: the name the view sets, then the name its page reads */
	public static final int NEXT_BUTTON = 0x00500400;
	public static final int nextButton = NEXT_BUTTON;
	public static final int smsInput = SMS_INPUT;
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
