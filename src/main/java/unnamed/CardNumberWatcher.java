package unnamed;

import android.text.Editable;

/**
 * Reformats the card number field after each edit, then asks the owning fragment to refresh.
 */
class CardNumberWatcher extends TextWatcherAdapter {
	final NewCardPayFragment owner;

	CardNumberWatcher(NewCardPayFragment owner) {
		this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable s) {
		// The watcher detaches itself while rewriting the text; otherwise setText would call
		// afterTextChanged again and recurse.
		this.owner.cardNumberInput.removeTextChangedListener(this);
        FormattedText ft = new FormattedText(s.toString(), this.owner.cardNumberInput.getSelectionStart());
		CardFormatter.formatCardNumber(ft);
		this.owner.cardNumberInput.setText(ft.text);
		// The cursor goes where the formatter left it in ft, not where it was before reformatting.
		this.owner.cardNumberInput.setSelection(ft.cursor);
		this.owner.cardNumberInput.addTextChangedListener(this);

		this.owner.onRefresh();
    }
}
