/*
 * Builds its view from PayResultView, fills the message text from the starting intent, and keeps
 * the failure object in a field until a button decides what happens to it. Both buttons get this
 * page as their one click listener, which tells them apart by view id. The back key goes through
 * that same listener with the back button's view. The other lifecycle hooks are empty.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.zenbevio.secure.auth.PayResultView;
import com.zenbevio.secure.model.PayResult;

/**
 * The "PayFailure" page: shows the failure its caller put in the PAY_RESULT_* extras. "Pay again"
 * goes back to the page below to try again; "back" (and the back key) ends the payment with the
 * failure.
 */
public class PayFailurePage extends BasePage implements View.OnClickListener {
	private PayResult failure;

	@Override
	public void onCreate(Bundle bundle) {
		setContentView(new PayResultView(activity));
		setTitle(Strings.payFailureText);
		Intent intent = activity.getIntent();
		// Null when the caller put no PAY_RESULT_FAILURE extra; showResult then receives null.
		failure = intent.getParcelableExtra("PAY_RESULT_FAILURE");
		((TextView) findView(Ids.payResultMessage)).setText(intent.getStringExtra("PAY_RESULT_RETMSG"));
		for (int id : new int[] { Ids.payAgainButton, Ids.payBackButton }) {
			findView(id).setVisibility(View.VISIBLE);
			findView(id).setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View button) {
		if (button.getId() == Ids.payAgainButton) {
			// Closes only this page and leaves the payment context as it is, so the page below can
			// pay again.
			finish();
		} else {
			// Any other id, the back button's included, lands here.
			PayContextFactory.create(activity.contextId).showResult(failure);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Passes the back button's view to onClick so the key takes the ending branch, and
			// returns true to report the key as handled.
			onClick(findView(Ids.payBackButton));
			return true;
		}
		return false;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onSaveState(Bundle bundle) {
	}

	@Override
	public void onDestroy() {
	}
}
