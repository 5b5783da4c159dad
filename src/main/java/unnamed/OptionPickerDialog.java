/*
 * Shows the second element of every row as a list in a CustomDialog and passes the tapped row,
 * unchanged, to the callback. The names are added in items order, so a list position is also an
 * index into items, and onItemClick uses position directly. show stores the callback and the
 * dialog that onItemClick needs, so it must run before any tap.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.zenbevio.secure.dialog.CustomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker of [code, name] rows (unless set, the credit card kinds); the row tapped goes to the
 * callback.
 */
public class OptionPickerDialog implements AdapterView.OnItemClickListener {
	private String[][] items = { { "0", Strings.CREDIT_KIND }, { "1", Strings.SEMI_CREDIT_KIND } };
	private CustomDialog dialog;
	private OptionPickCallback callback;

	/**
	 * Call before show; every row needs at least two elements, because show reads index 1.
	 */
	public void setItems(String[][] items) {
		this.items = items;
	}

	public void show(Activity activity, OptionPickCallback callback) {
		this.callback = callback;
		List<String> names = new ArrayList<String>();
		for (String[] item : items) {
			names.add(item[1]);
		}
		dialog = new CustomDialog(activity);
		BankListDialog.list(dialog, Strings.PICK_TITLE, names).setOnItemClickListener(this);
		dialog.show();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The dialog is dismissed before the callback runs, so the picker is gone whatever the
		// callback does next.
		dialog.dismiss();
		callback.onSelected(items[position]);
	}
}
