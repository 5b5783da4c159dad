/*
 * Rewrites a FormattedText in place: it strips the spaces, regroups the digits and works out the
 * new cursor from how many digits stood before the old one.
 */
package unnamed;

/**
 * Groups the digits of a card form's field with spaces: a card number in fours, a phone number
 * 3-4-4. The cursor stays after the digit it followed.
 */
public class CardFormatter {

	public static void formatCardNumber(FormattedText field) {
		group(field, 4, 4);
	}

	public static void formatPhone(FormattedText field) {
		group(field, 3, 4);
	}

	/** A space before the digit at first, and after that before every size digits. */
	private static void group(FormattedText field, int first, int size) {
		// The cursor is clamped to 0..length, then only digits before it are counted. For "6222
		// 02|12", before is 6.
		int before = field.text.substring(0, Math.max(0, Math.min(field.cursor, field.text.length()))).replace(" ", "").length();
		String digits = field.text.replace(" ", "");
		StringBuilder text = new StringBuilder();
		int cursor = 0;
		for (int i = 0; i < digits.length(); i++) {
			// Card, first 4 and size 4: "62220212" becomes "6222 0212". Phone, first 3 and size 4:
			// "13812345678" becomes "138 1234 5678".
			if (i >= first && (i - first) % size == 0) {
				text.append(' ');
			}
			text.append(digits.charAt(i));
			// The cursor is set right after the digit, before any space that follows. With before
			// 0 it stays 0, at the start.
			if (i + 1 == before) {
				cursor = text.length();
			}
		}
		field.text = text.toString();
		field.cursor = cursor;
	}
}
