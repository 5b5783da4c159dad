/*
 * Click handler that passes the fragment's hintDialog to AppUtils.dismiss, reading the field when
 * clicked rather than when built.
 */
package unnamed;

import android.view.View;

/**
 * dismisses the hint dialog on click
 *
 */
class HelpDialogCloseListener implements View.OnClickListener {
	final NewCardPayFragment owner;

	HelpDialogCloseListener(NewCardPayFragment owner) {
		this.owner = owner;
    }

    @Override
    public void onClick(View v) {
		AppUtils.dismiss(this.owner.hintDialog);
    }
}
