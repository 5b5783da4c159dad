/*
 * Builds, in code, the blue bar on top of each pay page: a back button, a title weighted to fill
 * the middle, a step counter hidden until set, and a close button. The constructor casts its
 * context to BaseActivity, so the bar can only be built inside one. It wires back and close to
 * that activity and registers itself as its titleBar, so the last bar built replaces any earlier
 * one.
 */
package com.zenbevio.secure.auth;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevio.secure.activity.BaseActivity;

import unnamed.CloseClickListener;
import unnamed.Ids;
import unnamed.ReturnClickListener;
import unnamed.Strings;

/**
 * The bar on top of each pay page: back, title, step and close. Built inside a BaseActivity, it is
 * the bar that activity's setTitle, setStep, setHomeEnabled and setBackground act on.
 */
public class TitleBar extends LinearLayout {
	private final Button home;
	private final TextView title;
	private final TextView step;

	public TitleBar(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		setBackgroundColor(Color.parseColor("#1E88E5"));
		home = button(context, Ids.BAR_HOME, Strings.BAR_BACK);
		title = new TextView(context);
		title.setId(Ids.BAR_TITLE);
		title.setTextColor(Color.WHITE);
		title.setGravity(Gravity.CENTER);
		step = new TextView(context);
		step.setId(Ids.BAR_STEP);
		step.setTextColor(Color.WHITE);
		step.setVisibility(GONE);
		addView(home);
		addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(step);
		Button close = button(context, Ids.BAR_CLOSE, Strings.BAR_CLOSE);
		addView(close);
		BaseActivity activity = (BaseActivity) context;
		home.setOnClickListener(new ReturnClickListener(activity));
		close.setOnClickListener(new CloseClickListener(activity));
		activity.titleBar = this;
	}

	private static Button button(Context context, int id, String text) {
		Button button = new Button(context);
		button.setId(id);
		button.setText(text);
		button.setTextColor(Color.WHITE);
		button.setBackgroundColor(Color.TRANSPARENT);
		return button;
	}

	public void setTitle(CharSequence text) {
		title.setText(text);
	}

	/** Shows "step/3"; 0 hides it. */
	public void setStep(int index) {
		step.setText(index + "/3");
		// Any index of 0 or below hides the counter, though its text is still updated.
		step.setVisibility(index > 0 ? VISIBLE : GONE);
	}

	public void setHomeEnabled(boolean enabled) {
		// INVISIBLE, not GONE, keeps the button's space, so the title does not shift when back is
		// hidden.
		home.setVisibility(enabled ? VISIBLE : INVISIBLE);
	}
}
