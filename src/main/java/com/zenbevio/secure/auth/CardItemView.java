/*
 * Builds, in code, a white horizontal row of at least ITEM_HEIGHT: a vertical pair of texts for
 * bank name and card tail, weighted to fill the width, and a right-hand label in the stand blue
 * color. Callers reach the three texts by their Ids.
 */
package com.zenbevio.secure.auth;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.AppUtils;
import unnamed.ColorRes;
import unnamed.DimenRes;
import unnamed.Ids;

/**
 * A bound card's row: bank name and card-number tail on the left, its label (current or priority
 * card) on the right.
 */
public class CardItemView extends LinearLayout {
	public CardItemView(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		setMinimumHeight(AppUtils.dimenToPx(context, DimenRes.ITEM_HEIGHT));
		int margin = AppUtils.dimenToPx(context, DimenRes.MARGIN_HORIZONTAL);
		setPadding(margin, 0, margin, 0);
		setBackgroundColor(Color.WHITE);
		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(VERTICAL);
		texts.addView(text(context, Ids.ylh_card_name, Color.parseColor(ColorRes.TEXT_PRIMARY)));
		texts.addView(text(context, Ids.ylh_card_number, Color.parseColor(ColorRes.secondaryText)));
		// Width 0 with weight 1 gives the text column all the space left by the label, which is
		// sized to its text.
		addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(text(context, Ids.ylh_card_priority, AppUtils.getColor(context, "ll_stand_blue_color")));
	}

	/**
	 * All three texts share this 14sp setup and differ only in id and color.
	 */
	private static TextView text(Context context, int id, int color) {
		TextView text = new TextView(context);
		text.setId(id);
		text.setTextColor(color);
		text.setTextSize(14F);
		return text;
	}
}
