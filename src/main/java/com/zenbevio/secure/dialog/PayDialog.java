/*
 * Puts the message in a grey, padded TextView as the dialog body; passing the dialog itself as a
 * button's listener makes that button close it.
 */
package com.zenbevio.secure.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

/**
 * A message with buttons under it (DialogFactory adds them); as a click listener it closes itself.
 */
public class PayDialog extends CustomDialog implements View.OnClickListener {

	public PayDialog(Context context, String message) {
		super(context);
		TextView text = new TextView(context);
		text.setText(message);
		text.setTextColor(Color.parseColor("#333333"));
		// This padding is in raw pixels, not dp.
		text.setPadding(40, 40, 40, 40);
		setBody(text);
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}
}
