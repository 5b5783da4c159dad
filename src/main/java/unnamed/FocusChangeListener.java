package unnamed;

import android.view.View;

class FocusChangeListener implements View.OnFocusChangeListener {
	final BankCardFragment2 owner;

	FocusChangeListener(BankCardFragment2 owner) {
		this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
		// Opens the date picker on both gaining and losing focus; hasFocus is ignored.
		this.owner.showDatePicker();
    }
}
