/*
 * A plain Button whose constructor sets dark grey text on a flat light grey fill, replacing the
 * default button background.
 */
package com.zenbevio.secure.view;

import android.content.Context;
import android.graphics.Color;
import android.widget.Button;

/**
 * A dialog's cancelling button: dark text on light grey.
 */
public class CancelButton extends Button {

	public CancelButton(Context context) {
		super(context);
		setTextColor(Color.parseColor("#333333"));
		setBackgroundColor(Color.parseColor("#E0E0E0"));
	}
}
