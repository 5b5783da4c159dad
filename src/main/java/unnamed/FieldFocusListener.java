package unnamed;

import android.view.View;

class FieldFocusListener implements View.OnFocusChangeListener {
    final BankCardFragment fragment;

    FieldFocusListener(BankCardFragment bankCardFragment) {
        this.fragment = bankCardFragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Runs both when focus is gained and when it is lost, because hasFocus is not checked.
        this.fragment.showDatePicker();
    }
}
