package unnamed;

import android.view.View;

/**
 * Opens the expiry picker when the field gains focus.
 */
class ExpiryFocusListener implements View.OnFocusChangeListener {
	final BankCardInputFragment owner;

    ExpiryFocusListener(BankCardInputFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            owner.showDatePicker();
        }
    }
}
