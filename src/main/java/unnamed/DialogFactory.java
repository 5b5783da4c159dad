package unnamed;

import android.content.Context;
import android.view.View;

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
		CancelButton cancelButton = new CancelButton(context);
		cancelButton.setId(Ids.DIALOG_CANCEL);
		dialog.addButton(cancel != null ? cancel : dialog, cancelText != null ? cancelText : Strings.CANCEL_BUTTON, cancelButton);
		ConfirmButton confirmButton = new ConfirmButton(context);
		confirmButton.setId(Ids.DIALOG_CONFIRM);
		dialog.addButton(confirm, confirmText, confirmButton);
		dialog.show();
		return dialog;
	}
}
