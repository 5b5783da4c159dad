/*
 * Three states, Correct, Animate and Wrong, with ordinals in that order.
 */
package unnamed;

public enum ValidationState {
	Correct,
	Animate,
	Wrong;
}
