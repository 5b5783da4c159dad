/*
 * Compile-time float constants, so callers get the values inlined and must be rebuilt after a
 * change.
 */
package unnamed;

/**
 * The payment SDK's sizes in dp (the views turn them into pixels through AppUtils.dpToPx). Where the views
 * read one size under several names, the other names equal the first.
 */
public class DimenRes {
	/**
	 * The aliases below copy this one, so changing it moves all five names.
	 */
	public static final float MARGIN_HORIZONTAL = 15f;
	public static final float MARGIN_H = MARGIN_HORIZONTAL;
	public static final float marginHorizontal = MARGIN_HORIZONTAL;
	public static final float pageMargin = MARGIN_HORIZONTAL;
	public static final float contentPadding = MARGIN_HORIZONTAL;
	/**
	 * Changing this moves the five aliases that follow.
	 */
	public static final float MARGIN_TOP = 10f;
	public static final float marginTop = MARGIN_TOP;
	public static final float MARGIN_V = MARGIN_TOP;
	public static final float inputMarginTop = MARGIN_TOP;
	public static final float ITEM_MARGIN_TOP = MARGIN_TOP;
	public static final float itemMarginTop = MARGIN_TOP;
	public static final float NOTICE_MARGIN_TOP = 8f;
	/**
	 * Also the padding of BankPickerDialog's rows: 10 dp, which is 20 px at density 2.
	 */
	public static final float PADDING = 10f;
	public static final float paddingInner = PADDING;
	public static final float LABEL_PADDING_LEFT = PADDING;
	public static final float PADDING_SMALL = 5f;
	/**
	 * One height for inputs, items and titles; changing it resizes all of them.
	 */
	public static final float ROW_HEIGHT = 48f;
	public static final float inputHeight = ROW_HEIGHT;
	public static final float ITEM_HEIGHT = ROW_HEIGHT;
	public static final float itemHeight = ROW_HEIGHT;
	public static final float TITLE_HEIGHT = ROW_HEIGHT;
	public static final float LABEL_WIDTH = 80f;
	public static final float labelWidth = LABEL_WIDTH;
	public static final float idHintWidth = 60f;
	/**
	 * The edit and label text sizes follow this value.
	 */
	public static final float TEXT_SIZE_NORMAL = 16f;
	public static final float textSizeNormal = TEXT_SIZE_NORMAL;
	public static final float TEXT_SIZE_EDIT = TEXT_SIZE_NORMAL;
	public static final float LABEL_TEXT_SIZE = TEXT_SIZE_NORMAL;
	/**
	 * The SMS button shares this size.
	 */
	public static final float TEXT_SIZE_SMALL = 14f;
	public static final float textSizeSmall = TEXT_SIZE_SMALL;
	public static final float smallTextSize = TEXT_SIZE_SMALL;
	public static final float SMS_BUTTON_TEXT_SIZE = TEXT_SIZE_SMALL;
	public static final float TEXT_SIZE_NOTICE = 13f;
	public static final float TEXT_SIZE_TINY = 12f;
	/**
	 * The title text sizes share the button size, 18.
	 */
	public static final float TEXT_SIZE_BUTTON = 18f;
	public static final float textSizeButton = TEXT_SIZE_BUTTON;
	public static final float BUTTON_TEXT_SIZE = TEXT_SIZE_BUTTON;
	public static final float TITLE_TEXT_SIZE = TEXT_SIZE_BUTTON;
	public static final float titleTextSize = TEXT_SIZE_BUTTON;
	public static final float TEXT_SIZE_LARGE = 20f;
}
