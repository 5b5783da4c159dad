package com.zenbevio.secure.view;

import android.content.Context;
import android.graphics.Color;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevio.secure.widget.InputSmsEditText;

import unnamed.Ids;
import unnamed.Strings;

/**
 * The SMS dialogs' body: where the code went, the code field and the send button.
 */
public class SmsInputView extends LinearLayout {

	public SmsInputView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setBackgroundColor(Color.WHITE);
		TextView hint = new TextView(context);
		hint.setId(Ids.SMS_HINT);
		hint.setTextColor(Color.DKGRAY);
		addView(hint);
		LinearLayout row = new LinearLayout(context);
		InputSmsEditText input = new InputSmsEditText(context);
		input.setId(Ids.SMS_INPUT);
		row.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		Button send = new ConfirmButton(context);
		send.setId(Ids.SMS_SEND);
		send.setText(Strings.SMS_SEND);
		row.addView(send);
		addView(row);
	}
}
