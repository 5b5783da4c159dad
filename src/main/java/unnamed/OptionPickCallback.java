/*
 * Gets the whole row, so index 0 is the code and index 1 the name.
 */
package unnamed;

/**
 * Takes the [code, name] row picked in OptionPickerDialog.
 */
public interface OptionPickCallback {
	void onSelected(String[] row);
}
