/*
 * Converts between a pattern list and its string key. toKey appends each element's string form,
 * and toPattern turns each character back into an Integer, e.g. "0452" into [0, 4, 5, 2].
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A lock pattern (cells 0-8) as the key sent to the gateway, one digit a cell in drawing order,
 * and back.
 */
public class PatternUtils {

	public static String toKey(List pattern) {
		StringBuilder key = new StringBuilder();
		for (Object cell : pattern) {
			key.append(cell);
		}
		return key.toString();
	}

	public static List<Object> toPattern(String key) {
		List<Object> pattern = new ArrayList<Object>();
		for (char cell : key.toCharArray()) {
			// Subtracting '0' gives an int that is then boxed; a non-digit character gives a
			// number outside 0-9 instead of an error.
			pattern.add(cell - '0');
		}
		return pattern;
	}
}
