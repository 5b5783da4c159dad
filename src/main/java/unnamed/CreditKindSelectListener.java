/*
 * Receives the credit-kind picker's choice and stores the bind type and hint on the new-card
 * fragment.
 */
package unnamed;

class CreditKindSelectListener implements OptionPickCallback {
	final NewCardPayFragment owner;

	CreditKindSelectListener(NewCardPayFragment owner) {
		this.owner = owner;
    }

    @Override
    public void onSelected(String[] values) {
		// values must hold at least two entries: the bind type, then the hint text.
		this.owner.bindType = values[0];
		this.owner.hintText.setText(values[1]);
    }

}
