/*
 * Builds one header row for the bound-card list: a padded LinearLayout with the activity
 * background and one small grey label, whose text is set later through its id.
 */
package com.zenbevio.secure.auth;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.AppUtils;
import unnamed.ColorRes;
import unnamed.DimenRes;
import unnamed.Ids;

/**
 * A group title row of the bound-card list (credit cards, debit cards).
 */
public class TitleItemView extends LinearLayout {
	public TitleItemView(Context context) {
		super(context);
		// One dp-to-pixel value pads both sides; the top and bottom get 8 dp.
		int margin = AppUtils.dimenToPx(context, DimenRes.MARGIN_HORIZONTAL);
		setPadding(margin, AppUtils.dpToPx(context, 8F), margin, AppUtils.dpToPx(context, 8F));
		setBackgroundColor(AppUtils.getColor(context, "ll_bg_activity"));
		TextView title = new TextView(context);
		title.setId(Ids.ylh_card_title);
		title.setTextColor(Color.parseColor(ColorRes.LABEL_COLOR));
		title.setTextSize(12F);
		addView(title);
	}
}
