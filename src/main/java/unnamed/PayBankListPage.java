/*
 * Shows a PayCardDialog for the current activity's payment context and ties it to the page
 * lifecycle: shown on create, its cards refreshed on resume, dismissed on destroy. The remaining
 * hooks do nothing, and onKeyDown returns false, so keys are left unhandled.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

/**
 * The "PayBankList" page: pays with a bound card chosen in PayCardDialog, which it shows.
 */
public class PayBankListPage extends BasePage {
	PayCardDialog dialog;

	@Override
	public void onCreate(Bundle bundle) {
		// create looks up the context already put for contextId and builds none; if it finds none,
		// the dialog gets null.
		dialog = new PayCardDialog(activity, PayContextFactory.create(activity.contextId));
		dialog.show();
	}

	/** Back from another page (a new card, the failure page): the card shown may have changed. */
	@Override
	public void onResume() {
		dialog.refreshCards();
	}

	@Override
	public void onDestroy() {
		dialog.dismiss();
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public void onSaveState(Bundle bundle) {
	}
}
