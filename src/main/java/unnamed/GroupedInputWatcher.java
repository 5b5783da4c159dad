/*
 * Reformats the phone field after each edit with CardFormatter.formatPhone, keeping the cursor in
 * place. Once the text reaches 13 characters it moves focus on, and it always posts message 1 to
 * the fragment's uiHandler.
 */
package unnamed;

import android.text.Editable;

class GroupedInputWatcher extends TextWatcherAdapter {
    final BankCardFragment fragment;

    GroupedInputWatcher(BankCardFragment bankCardFragment) {
        this.fragment = bankCardFragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Detaching first stops setText below from calling this watcher again in a loop; it is
        // added back once the text and cursor are set.
        this.fragment.phoneInput.removeTextChangedListener(this);
        FormattedText formattedText = new FormattedText(s.toString(), this.fragment.phoneInput.getSelectionStart());
        CardFormatter.formatPhone(formattedText);
        this.fragment.phoneInput.setText(formattedText.text);
        this.fragment.phoneInput.setSelection(formattedText.cursor);
        this.fragment.phoneInput.addTextChangedListener(this);
        if (s.length() == 13) {
            if (this.fragment.isFlagSet(5)) {
                this.fragment.requestFocusOn(this.fragment.cvvInput);
            } else if (this.fragment.isFlagSet(1)) {
                this.fragment.requestFocusOn(this.fragment.accountInput);
            } else {
                this.fragment.requestFocusOn(this.fragment.smsInput);
            }
        }
        this.fragment.uiHandler.obtainMessage(1).sendToTarget();
    }
}
