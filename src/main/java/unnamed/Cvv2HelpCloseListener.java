/*
 * Click listener that closes the new-card fragment's current hint dialog.
 */
package unnamed;

import android.view.View;

/**
 * dismisses the hint dialog on click
 *
 */
class Cvv2HelpCloseListener implements View.OnClickListener {
	final NewCardPayFragment owner;

	Cvv2HelpCloseListener(NewCardPayFragment owner) {
		this.owner = owner;
    }

    @Override
    public void onClick(View v) {
		// The field is read at click time, so one listener serves whichever hint dialog is set.
		AppUtils.dismiss(this.owner.hintDialog);
    }
}
