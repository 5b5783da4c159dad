/*
 * Compile-time colour strings that are inlined into their callers, with aliases equal to
 * TEXT_COLOR.
 */
package unnamed;

/**
 * The payment SDK's text colours (Color.parseColor strings).
 */
public class ColorRes {
	public static final String TEXT_COLOR = "#333333";
	public static final String TEXT_PRIMARY = TEXT_COLOR;
	public static final String primaryText = TEXT_COLOR;
	public static final String LABEL_COLOR = "#666666";
	public static final String secondaryText = "#999999";
}
