/*
 * Normalises the ID number field and moves focus once the number is complete. A lowercase x is
 * stripped while the text is shorter than 18 characters, and an uppercase X in 18-character text
 * becomes lowercase. A focused 18-character entry then sends focus on to expiry, CVV2 or mobile.
 */
package unnamed;

import android.text.Editable;
import android.view.View;

class IdCardWatcher extends TextWatcherAdapter {
	final NewCardPayFragment owner;

	IdCardWatcher(NewCardPayFragment owner) {
		this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable s) {
        FormattedText result = new FormattedText(s.toString(), this.owner.idNumberInput.getSelectionStart());
        if (result.text.contains("x") && result.text.length() < 18) {
			// setText runs this watcher again on the new text; that pass finds no x and changes
			// nothing more.
			this.owner.idNumberInput.setText(result.text.replaceAll("x", ""));
			this.owner.idNumberInput.setSelection(this.owner.idNumberInput.length());
        }
        if (result.text.contains("X") && result.text.length() == 18) {
			this.owner.idNumberInput.setText(result.text.replace("X", "x"));
			this.owner.idNumberInput.setSelection(result.cursor);
        }
		if (this.owner.idNumberInput.isFocused() && (18 == result.text.length())) {
			// 18 id card number
			if (this.owner.expiryRow.getVisibility() == View.VISIBLE && !this.owner.isFlagSet(6)) {
				this.owner.focusView(this.owner.expiryDateText);
			} else if (this.owner.cvv2Row.getVisibility() == View.VISIBLE && !this.owner.isFlagSet(6)) {
				this.owner.focusView(this.owner.cvv2Input);
			} else {
				this.owner.focusView(this.owner.mobileInput);
            }
        }
		// The UI handler gets message 1 after every edit, as in FieldUpdateWatcher.
		this.owner.uiHandler.obtainMessage(1).sendToTarget();
    }
}
