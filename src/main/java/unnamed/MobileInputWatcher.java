/*
 * Reformats the phone field after each edit with CardFormatter.formatPhone, moves focus to the
 * next field once the text is full, and always signals the fragment's uiHandler.
 */
package unnamed;

import android.text.Editable;

class MobileInputWatcher extends TextWatcherAdapter {
	final NewCardPayFragment owner;

	MobileInputWatcher(NewCardPayFragment owner) {
		this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable s) {
		// It is detached during setText so the rewrite does not retrigger it.
		this.owner.mobileInput.removeTextChangedListener(this);
        // The selection is read before setText moves it; ft.cursor, as the formatter leaves it, is
        // restored afterwards.
        FormattedText ft = new FormattedText(s.toString(), this.owner.mobileInput.getSelectionStart());
		CardFormatter.formatPhone(ft);
		this.owner.mobileInput.setText(ft.text);
		this.owner.mobileInput.setSelection(ft.cursor);
		this.owner.mobileInput.addTextChangedListener(this);
        // full length reached: move focus to the next field
        if (s.length() == 13) {
			// The next field is cvv2 for flag 5, the ID number for flag 1, and the SMS code
			// otherwise.
			if (this.owner.isFlagSet(5)) {
				this.owner.focusView(this.owner.cvv2Input);
            }
			else if (this.owner.isFlagSet(1)) {
				this.owner.focusView(this.owner.idNumberInput);
            }else {
				this.owner.focusView(this.owner.smsCodeInput);
            }
        }
		// Message 1 is sent after every edit, whether or not the field is full.
		this.owner.uiHandler.obtainMessage(1).sendToTarget();
    }

}
