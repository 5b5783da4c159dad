/*
 * Static regex checks for the card forms. Each gives false on null, and matches tests the whole
 * string.
 */
package unnamed;

/**
 * The card forms' field checks.
 */
public class CardValidator {

	/** A resident ID number: 15 digits, or 17 digits and a digit or x. */
	public static boolean isValidIdNumber(String idNo) {
		// "11010519491231002X" has 17 digits and X, so it passes. A 16-digit number fails.
		return idNo != null && idNo.matches("\\d{15}|\\d{17}[\\dXx]");
	}

	/** A mobile number: 11 digits, the first 1. */
	public static boolean isValidPhone(String phone) {
		return phone != null && phone.matches("1\\d{10}");
	}

	/** A holder's name: 2 to 20 Chinese characters or letters, parts joined by a middle dot. */
	public static boolean isValidName(String name) {
		return name != null && name.matches("[\\u4e00-\\u9fa5A-Za-z·]{2,20}");
	}
}
