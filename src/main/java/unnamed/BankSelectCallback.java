package unnamed;

/**
 * Takes the [code, name] row picked in BankListDialog2.
 */
public interface BankSelectCallback {
	void onSelected(String[] row);
}
