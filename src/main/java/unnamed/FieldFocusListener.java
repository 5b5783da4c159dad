/*
 * Opens the fragment's date picker from the focus callback of the watched view, so the picker
 * appears again each time focus arrives.
 */
package unnamed;

import android.view.View;

class FieldFocusListener implements View.OnFocusChangeListener {
    final BankCardFragment fragment;

    FieldFocusListener(BankCardFragment bankCardFragment) {
        this.fragment = bankCardFragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Runs only when focus is gained.
        if (hasFocus) {
            this.fragment.showDatePicker();
        }
    }
}
