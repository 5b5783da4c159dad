/*
 * Builds PayDialog and HintDialog instances with the SDK's buttons; addButtons shows every dialog
 * it finishes. build returns a dialog that is already showing.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.zenbevio.secure.dialog.HintDialog;
import com.zenbevio.secure.dialog.PayDialog;
import com.zenbevio.secure.view.CancelButton;
import com.zenbevio.secure.view.ConfirmButton;

/**
 * Builds and shows the SDK's message dialogs.
 */
public class DialogFactory {

	/**
	 * Shows the message with a cancel and a confirm button. A null cancel listener or text gives a
	 * cancel button that only closes the dialog.
	 */
	public static PayDialog build(Context context, String message, View.OnClickListener cancel, String cancelText,
			View.OnClickListener confirm, String confirmText) {
		PayDialog dialog = new PayDialog(context, message);
		// A null cancel listener is replaced by the dialog itself, so PayDialog must be a click
		// listener.
		addButtons(context, dialog, cancel != null ? cancel : dialog, cancelText != null ? cancelText : Strings.CANCEL_BUTTON, confirm, confirmText);
		return dialog;
	}

	/**
	 * Shows a hint (help or error) with a cancel button and, where a confirm listener is given, a
	 * confirm button; without one the single button reads confirm. The caller sets the title.
	 */
	public static HintDialog create(Context context, String message, View.OnClickListener confirm, View.OnClickListener cancel) {
		return create(context, message, confirm, cancel, null);
	}

	/** As above, with the picture the hint points at. */
	public static HintDialog create(Context context, String message, View.OnClickListener confirm, View.OnClickListener cancel,
			Drawable picture) {
		HintDialog dialog = new HintDialog(context, message, picture);
		// With confirm, the buttons read cancel and confirm. Without it, only the cancel button is
		// added, labelled confirm, and it runs the cancel listener.
		addButtons(context, dialog, cancel, confirm != null ? Strings.CANCEL_BUTTON : Strings.CONFIRM_BUTTON, confirm, Strings.CONFIRM_BUTTON);
		return dialog;
	}

	/** Adds the cancel button and, where a confirm listener is given, the confirm button; shows the dialog. */
	private static void addButtons(Context context, PayDialog dialog, View.OnClickListener cancel, String cancelText,
			View.OnClickListener confirm, String confirmText) {
		CancelButton cancelButton = new CancelButton(context);
		cancelButton.setId(Ids.DIALOG_CANCEL);
		// Added before confirm, so cancel comes first.
		dialog.addButton(cancel, cancelText, cancelButton);
		if (confirm != null) {
			ConfirmButton confirmButton = new ConfirmButton(context);
			confirmButton.setId(Ids.DIALOG_CONFIRM);
			dialog.addButton(confirm, confirmText, confirmButton);
		}
		// Every dialog built here comes back already shown; callers must not show it again.
		dialog.show();
	}

	/**
	 * Same as create, under another name.
	 */
	public static HintDialog showDialog(Context context, String message, View.OnClickListener confirm, View.OnClickListener cancel) {
		return create(context, message, confirm, cancel);
	}

	public static HintDialog showDialog(Context context, String message, View.OnClickListener confirm, View.OnClickListener cancel,
			Drawable picture) {
		return create(context, message, confirm, cancel, picture);
	}
}
