/*
 * Click listener that closes the new-card fragment's current hint dialog.
 */
package unnamed;

import android.view.View;

/**
 * dismisses the hint dialog on click
 *
 */
class CreditTimeHelpCloseListener implements View.OnClickListener {
	final NewCardPayFragment owner;

	CreditTimeHelpCloseListener(NewCardPayFragment owner) {
		this.owner = owner;
    }

    @Override
    public void onClick(View v) {
		// The field is read at click time, so the listener closes whichever hint is showing then.
		AppUtils.dismiss(this.owner.hintDialog);
    }
}
