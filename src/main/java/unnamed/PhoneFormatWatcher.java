/*
 * Runs after each edit of the phone field. It reformats the whole text with CardFormatter and
 * writes it back with the cursor that FormattedText reports. It moves focus to the SMS field once
 * the number is complete, and posts message 1 to the owner's UI handler.
 */
package unnamed;

import android.text.Editable;

/**
 * Reformats the phone number (in fours, as a card number) and puts the cursor back where it was.
 */
class PhoneFormatWatcher extends TextWatcherAdapter {
	final BankCardInputFragment owner;

    PhoneFormatWatcher(BankCardInputFragment owner) {
        this.owner = owner;
    }

	@Override
	public void afterTextChanged(Editable s) {
                // Detached while setText runs, so the reformat does not call this watcher again.
                // It must be re-added afterwards or formatting stops.
                owner.phoneEdit.removeTextChangedListener(this);
                FormattedText sb = new FormattedText(s.toString(),
                        owner.phoneEdit.getSelectionStart());
                CardFormatter.formatCardNumber(sb);
                owner.phoneEdit.setText(sb.text);
                owner.phoneEdit.setSelection(sb.cursor);
                owner.phoneEdit.addTextChangedListener(this);
                // At 13 characters, focus moves to the SMS field.
                if (s.length() == 13) {
                    owner.focusView(owner.smsEdit);
                }
                // Posted after every edit, whether or not the number is complete.
                owner.uiHandler.obtainMessage(1).sendToTarget();
	}

}
