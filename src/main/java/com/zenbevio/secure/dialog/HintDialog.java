/*
 * Reuses PayDialog's message body and adds a title bar; initTitleBar must run before the style and
 * icon calls, which use its views.
 */
package com.zenbevio.secure.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * A help or error message under a title bar (its caller sets the title), with the picture the help
 * points at, if any, beside the title; DialogFactory adds the buttons.
 */
public class HintDialog extends PayDialog {

	public HintDialog(Context context, String message, Drawable picture) {
		super(context, message);
		initTitleBar();
		setTitleStyle(0);
		// A null picture leaves the title without an icon.
		setTitleIcon(picture);
	}
}
