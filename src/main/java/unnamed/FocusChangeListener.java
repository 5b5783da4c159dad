package unnamed;

import android.view.View;

class FocusChangeListener implements View.OnFocusChangeListener {
	final NewCardPayFragment owner;

	FocusChangeListener(NewCardPayFragment owner) {
		this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
		// Opens the date picker when the field gains focus.
		if (hasFocus) {
			this.owner.showDatePicker();
		}
    }
}
