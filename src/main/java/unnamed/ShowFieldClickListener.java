package unnamed;

import android.view.View;

/**
 * dismisses the hint dialog on click
 *
 */
class ShowFieldClickListener implements View.OnClickListener {
	final BankCardFragment2 owner;

	ShowFieldClickListener(BankCardFragment2 owner) {
		this.owner = owner;
    }

    @Override
    public void onClick(View v) {
		AppUtils.dismiss(this.owner.hintDialog);
    }
}
