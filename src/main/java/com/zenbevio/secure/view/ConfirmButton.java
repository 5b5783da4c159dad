/*
 * A plain Button whose constructor sets white text on a flat blue fill, the same blue as the title
 * bar's style 1.
 */
package com.zenbevio.secure.view;

import android.content.Context;
import android.graphics.Color;
import android.widget.Button;

/**
 * A dialog's confirming button: white text on blue.
 */
public class ConfirmButton extends Button {

	public ConfirmButton(Context context) {
		super(context);
		setTextColor(Color.WHITE);
		setBackgroundColor(Color.parseColor("#1E88E5"));
	}
}
