package unnamed;

import android.view.View;

/**
 * Opens the expiry picker on both gaining and losing focus.
 */
class ExpiryFocusListener implements View.OnFocusChangeListener {
	final BankCardInputFragment owner;

    ExpiryFocusListener(BankCardInputFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        owner.showDatePicker();
    }
}
