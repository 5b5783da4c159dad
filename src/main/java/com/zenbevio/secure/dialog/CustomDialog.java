/*
 * Builds a white vertical frame of three stacked LinearLayouts (title bar, body and button row)
 * and makes it the dialog's whole content. Subclasses fill the parts. initTitleBar must run before
 * any setTitle* call, setBody swaps the middle part, and addButton appends to the bottom row.
 */
package com.zenbevio.secure.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.AppUtils;

/**
 * The SDK's dialog frame: a title bar (icon, title, action), a body and a row of buttons.
 */
public class CustomDialog extends Dialog {
	private final LinearLayout frame;
	private final LinearLayout titleBar;
	private final LinearLayout buttons;
	private final LinearLayout body;
	/**
	 * These stay null until initTitleBar runs, and the setTitle* methods use them directly, so
	 * calling those first throws a NullPointerException.
	 */
	private TextView title;
	private ImageView action;

	public CustomDialog(Context context) {
		super(context);
		// Window features must be requested before setContentView, which is why the no-title
		// request comes first.
		AppUtils.initDialog(this);
		frame = new LinearLayout(context);
		frame.setOrientation(LinearLayout.VERTICAL);
		frame.setBackgroundColor(Color.WHITE);
		titleBar = new LinearLayout(context);
		body = new LinearLayout(context);
		buttons = new LinearLayout(context);
		// The order of these addView calls fixes the order on screen: title bar on top, then body,
		// then buttons.
		frame.addView(titleBar);
		frame.addView(body);
		frame.addView(buttons);
		setContentView(frame);
	}

	/** Adds a button with the text and click listener to the button row. */
	public void addButton(View.OnClickListener listener, String text, Button button) {
		button.setText(text);
		button.setOnClickListener(listener);
		// Zero width with weight 1 splits the row equally, so two buttons each take half.
		buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
	}

	public void initTitleBar() {
		title = new TextView(getContext());
		action = new ImageView(getContext());
		titleBar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		titleBar.addView(action);
	}

	public void setTitleText(String text) {
		title.setText(text);
	}

	/** 0 dark text on white, else white text on blue. */
	public void setTitleStyle(int style) {
		title.setTextColor(style == 0 ? Color.BLACK : Color.WHITE);
		titleBar.setBackgroundColor(style == 0 ? Color.WHITE : Color.parseColor("#1E88E5"));
	}

	/** The icon at the title's end and its click; 0 hides it. */
	public void setTitleAction(int icon, View.OnClickListener listener) {
		action.setVisibility(icon == 0 ? View.GONE : View.VISIBLE);
		if (icon != 0) {
			action.setImageResource(icon);
		}
		// The listener is attached even for icon 0, but a GONE view receives no clicks.
		action.setOnClickListener(listener);
	}

	/** The icon before the title. */
	public void setTitleIcon(Drawable icon) {
		title.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
	}

	public void setBody(View view) {
		// Earlier body views are removed, so each call replaces the body rather than stacking a
		// second view.
		body.removeAllViews();
		body.addView(view);
	}
}
