/*
 * Builds and shows a dialog with a ProgressView whose progress text is set to the given text. Back
 * cannot dismiss it, so it is returned for the caller to dismiss.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.zenbevio.secure.view.ProgressView;

public class DialogUtil {

	public static Dialog showLoadingDialog(Context context, CharSequence text) {
		final Dialog dialog;
		ProgressView progressView = new ProgressView(context);
		TextView textView = (TextView) progressView.findViewById(Ids.progressText);
		textView.setText(text);
		dialog = new Dialog(context, android.R.style.Theme_Dialog);
		AppUtils.initDialog(dialog);
		dialog.setContentView(progressView);
		dialog.setCancelable(false);
		dialog.show();
		return dialog;
	}
}
