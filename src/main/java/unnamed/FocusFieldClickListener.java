package unnamed;

import android.view.View;

/**
 * dismisses the hint dialog on click
 *
 */
class FocusFieldClickListener implements View.OnClickListener {
	final NewCardPayFragment owner;

	FocusFieldClickListener(NewCardPayFragment owner) {
		this.owner = owner;
    }

    @Override
    public void onClick(View v) {
		AppUtils.dismiss(this.owner.hintDialog);
    }
}
