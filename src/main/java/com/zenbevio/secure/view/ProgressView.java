/*
 * Lays out a spinner and a white label side by side on a dark grey strip. The label carries
 * Ids.progressText, so code holding the view can set the progress text by id.
 */
package com.zenbevio.secure.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import unnamed.Ids;

/**
 * The body of the loading dialog: a spinner and the task's progress text.
 */
public class ProgressView extends LinearLayout {

	public ProgressView(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		// These padding values are raw pixels.
		setPadding(40, 30, 40, 30);
		setBackgroundColor(Color.parseColor("#333333"));
		addView(new ProgressBar(context));
		TextView text = new TextView(context);
		text.setId(Ids.progressText);
		text.setTextColor(Color.WHITE);
		text.setPadding(20, 0, 0, 0);
		addView(text);
	}
}
