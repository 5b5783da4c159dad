package unnamed;

import android.text.Editable;

/**
 * Reformats the card number and puts the cursor back where it was.
 */
class CardNumberFormatWatcher extends TextWatcherAdapter {
	final BankCardInputFragment owner;

    CardNumberFormatWatcher(BankCardInputFragment owner) {
        this.owner = owner;
    }

	@Override
	public void afterTextChanged(Editable s) {
                // Detached while setText runs, so the reformat does not call this watcher again.
                // It must be re-added afterwards or formatting stops.
                owner.cardNumberEdit.removeTextChangedListener(this);
                FormattedText sb = new FormattedText(s.toString(),
                        owner.cardNumberEdit.getSelectionStart());
                CardFormatter.formatCardNumber(sb);
                owner.cardNumberEdit.setText(sb.text);
                owner.cardNumberEdit.setSelection(sb.cursor);
                owner.cardNumberEdit.addTextChangedListener(this);
                // At 13 characters, focus moves to the SMS field.
                if (s.length() == 13) {
                    owner.focusView(owner.smsEdit);
                }
                owner.uiHandler.obtainMessage(1).sendToTarget();
	}

}
