/*
 * Click handler that calls close on the given activity, so the button ends the page.
 */
package unnamed;

import android.view.View;

import com.zenbevio.secure.activity.BaseActivity;

public class CloseClickListener implements View.OnClickListener {
	final BaseActivity activity;

	public CloseClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.close();
	}

}
