/*
 * Builds a CustomDialog whose body is a ListView of bank names. The static instance holds the
 * codes, names and earlier selection, and the item listener reads it back. getBankItem turns a
 * tapped position into a BankItem.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zenbevio.secure.dialog.CustomDialog;
import com.zenbevio.secure.model.BankItem;

import java.util.List;

/**
 * The bank picker of the new-card form: the banks the pay config takes, by name. The bank tapped
 * (with the card type of the bank shown before) goes to the callback.
 */
public class BankListDialog {
	/** the list last shown: BankItemClickListener reads its banks */
	static BankListDialog instance;
	private final List<String> codes;
	private final List<String> names;
	private final BankItem selected;

	private BankListDialog(List<String> codes, List<String> names, BankItem selected) {
		this.codes = codes;
		this.names = names;
		this.selected = selected;
	}

	public static CustomDialog show(Activity activity, List<String> codes, List<String> names, BankItem selected, BankItemCallback callback) {
		// Replaced on every show, so a listener of an older dialog would read the newest lists.
		instance = new BankListDialog(codes, names, selected);
		CustomDialog dialog = new CustomDialog(activity);
		// The click listener gets the dialog so it can close it and pass the bank on.
		list(dialog, Strings.PICK_BANK_TITLE, names).setOnItemClickListener(new BankItemClickListener(callback, dialog));
		dialog.show();
		return dialog;
	}

	/**
	 * Position indexes codes and names together; a position past either list throws.
	 */
	BankItem getBankItem(int position) {
		BankItem bank = new BankItem();
		bank.bankCode = codes.get(position);
		bank.bankName = names.get(position);
		// Keeps the card type of the bank chosen before, so a change of bank keeps debit or
		// credit; with no earlier choice it is "".
		bank.cardType = selected != null ? selected.cardType : "";
		return bank;
	}

	/** Gives the dialog the title and a list of the names as its body; returns the list. */
	static ListView list(CustomDialog dialog, String title, List<String> names) {
		dialog.initTitleBar();
		dialog.setTitleText(title);
		dialog.setTitleStyle(0);
		final Context context = dialog.getContext();
		ListView list = new ListView(context);
		// Each row is the platform's single-text layout over the names, in list order.
		list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, names) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView row = (TextView) super.getView(position, convertView, parent);
				// Runs for recycled rows too, so every row shown gets the colour.
				row.setTextColor(Color.parseColor(ColorRes.TEXT_COLOR));
				return row;
			}
		});
		dialog.setBody(list);
		return list;
	}
}
