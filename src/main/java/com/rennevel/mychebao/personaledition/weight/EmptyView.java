/*
 * Builds a placeholder for empty data: a vertical, centred LinearLayout holding a fixed image
 * above a grey 15 sp monospace caption. The constructor builds both children through initViews,
 * and the caption has no text until setText sets it on the inner TextView.
 */
package com.rennevel.mychebao.personaledition.weight;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennevel.mychebao.personaledition.R;

/**
 * 数据为空的界面
 * 
 */
public class EmptyView extends LinearLayout {
	private TextView textView;

	public EmptyView(Context context) {
		super(context);
		initViews(context);
	}

	private void initViews(Context context) {
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER);
		
		ImageView imageView = new ImageView(context);
		imageView.setImageResource(R.drawable.empty_ic);
		imageView.setBackgroundResource(android.R.color.transparent);
		addView(imageView);
		
		textView = new TextView(context);
		textView.setGravity(Gravity.CENTER);
		// The 20-unit top padding is in raw pixels and separates the caption from the image.
		textView.setPadding(0,20,0,0);
		
		textView.setTypeface(Typeface.MONOSPACE);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
		textView.setTextColor(getResources().getColor(android.R.color.darker_gray));
		addView(textView);
		
	}

	public void setText(String text) {
		textView.setText(text);
	}
}
