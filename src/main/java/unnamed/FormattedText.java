/*
 * A mutable pair of text and cursor that CardFormatter rewrites in place.
 */
package unnamed;

/**
 * A field's text and its cursor, as CardFormatter rewrites them.
 */
public class FormattedText {
	public String text;
	public int cursor;

	public FormattedText(String text, int cursor) {
		this.text = text;
		this.cursor = cursor;
	}
}
