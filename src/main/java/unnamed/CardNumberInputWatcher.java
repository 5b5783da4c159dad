/*
 * Keeps the card number field grouped in fours as the user types, moving the cursor with it, and
 * then asks the fragment to check the number.
 */
package unnamed;

import android.text.Editable;

class CardNumberInputWatcher extends TextWatcherAdapter {
    final BankCardFragment fragment;

    CardNumberInputWatcher(BankCardFragment bankCardFragment) {
        this.fragment = bankCardFragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The watcher is detached while the text is rewritten so that setText does not call back
        // into it. It is reattached after the cursor is placed.
        this.fragment.cardNumberInput.removeTextChangedListener(this);
        // The cursor is read before setText, which would move it.
        FormattedText formattedText = new FormattedText(s.toString(), this.fragment.cardNumberInput.getSelectionStart());
        CardFormatter.formatCardNumber(formattedText);
        this.fragment.cardNumberInput.setText(formattedText.text);
        this.fragment.cardNumberInput.setSelection(formattedText.cursor);
        this.fragment.cardNumberInput.addTextChangedListener(this);
        // Runs on the formatted text, after the watcher is back.
        this.fragment.checkCardNumber();
    }
}
