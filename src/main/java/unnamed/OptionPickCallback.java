package unnamed;

/**
 * Takes the [code, name] row picked in BankListDialog2.
 */
public interface OptionPickCallback {
	void onSelected(String[] row);
}
