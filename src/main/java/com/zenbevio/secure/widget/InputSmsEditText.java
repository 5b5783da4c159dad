package com.zenbevio.secure.widget;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;

/**
 * The field the SMS code is typed into; it tells which card and amount the code is for.
 */
public class InputSmsEditText extends EditText {

	public InputSmsEditText(Context context) {
		super(context);
		setInputType(InputType.TYPE_CLASS_NUMBER);
		setSingleLine(true);
	}

	public void setCardInfo(String cardNo, double amount) {
		setHint(cardNo + " ¥" + amount);
	}
}
