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
}
