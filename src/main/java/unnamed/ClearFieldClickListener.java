package unnamed;

import android.view.View;

/**
 * dismisses the hint dialog on click
 *
 */
class ClearFieldClickListener implements View.OnClickListener {
	final NewCardPayFragment owner;

	ClearFieldClickListener(NewCardPayFragment owner) {
		this.owner = owner;
    }

    @Override
    public void onClick(View v) {
		AppUtils.dismiss(this.owner.hintDialog);
    }
}
