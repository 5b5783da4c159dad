/*
 * Click handler that only dismisses the activity's dialog and reports nothing; CancelPayListener,
 * by contrast, also reports a cancel result.
 */
package unnamed;

import android.view.View;

import com.zenbevio.secure.activity.BaseActivity;

/**
 * exit click listener
 *
 */
public class ExitClickListener implements View.OnClickListener {
	final BaseActivity activity;

	public ExitClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		AppUtils.dismiss(activity.dialog);
	}
}
