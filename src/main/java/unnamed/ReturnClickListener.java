/*
 * Click handler for the return button that calls goBack on the given activity rather than closing
 * it.
 */
package unnamed;

import android.view.View;

import com.zenbevio.secure.activity.BaseActivity;

/**
 * return button click listener
 *
 */
public class ReturnClickListener implements View.OnClickListener {
	final BaseActivity activity;

	public ReturnClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.goBack();
	}
}
