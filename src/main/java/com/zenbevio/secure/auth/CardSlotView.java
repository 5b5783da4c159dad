package com.zenbevio.secure.auth;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.Ids;
import unnamed.AppUtils;

/**
 * Two equal card slots side by side, centered in a row 151 dp tall.
 */
public class CardSlotView extends FrameLayout {

    public CardSlotView(Context context) {
        super(context);
        setLayoutParams(new android.widget.FrameLayout.LayoutParams(-1,
                -2));
        addView(createSlotLayout(context));
    }

    private View createSlotLayout(Context context) {
        LinearLayout linearlayout = new LinearLayout(context);
        // 151 dp = 17 dp top margin + 117 dp slot + 17 dp bottom margin, so each slot fits the row
        // exactly.
        linearlayout.setLayoutParams(new android.widget.FrameLayout.LayoutParams(-1,
                                     AppUtils.dpToPx(context, 151F)));
        linearlayout.setOrientation(0);
        // Equal-weight spacers at both ends share the leftover width. This centers the two 96 dp
        // slots and the 20 dp gap between them, 212 dp in all.
        View view = new View(context);
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(0, -2);
        layoutparams.weight = 1.0F;
        view.setLayoutParams(layoutparams);
        linearlayout.addView(view);
        linearlayout.addView(createLeftSlot(context));
        view = new View(context);
        view.setLayoutParams(new android.widget.LinearLayout.LayoutParams(AppUtils.dpToPx(context, 20F), -2));
        linearlayout.addView(view);
        linearlayout.addView(createRightSlot(context));
        view = new View(context);
        LinearLayout.LayoutParams layoutparams1 = new LinearLayout.LayoutParams(0, -2);
        layoutparams1.weight = 1.0F;
        view.setLayoutParams(layoutparams1);
        linearlayout.addView(view);
        return linearlayout;
    }

    /**
     * Left slot: a top icon, a large centered text and a bottom icon, stacked in a 96 × 117 dp
     * box. Its views are reached by the LEFT_ Ids.
     */
    private View createLeftSlot(Context context) {
        LinearLayout linearlayout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(AppUtils.dpToPx(context, 96F), AppUtils.dpToPx(context, 117F));
        layoutparams.setMargins(0, AppUtils.dpToPx(context, 17F), 0, AppUtils.dpToPx(context, 17F));
        linearlayout.setLayoutParams(layoutparams);
        linearlayout.setBackgroundDrawable(AppUtils.getDrawable(context, 300109));
        linearlayout.setOrientation(1);
        ImageView imageview = new ImageView(context);
        imageview.setLayoutParams(new android.widget.LinearLayout.LayoutParams(-1, AppUtils.dpToPx(context, 36F)));
        imageview.setScaleType(android.widget.ImageView.ScaleType.CENTER_INSIDE);
        imageview.setImageDrawable(AppUtils.getDrawable(context, 300110));
        imageview.setId(Ids.LEFT_ICON);
        TextView textview = new TextView(context);
        // Zero height with weight 1 gives the text whatever the two 36 dp icons leave: 117 − 72 =
        // 45 dp.
        LinearLayout.LayoutParams layoutparams1 = new android.widget.LinearLayout.LayoutParams(-1, 0);
        layoutparams1.weight = 1.0F;
        textview.setLayoutParams(layoutparams1);
        textview.setBackgroundDrawable(AppUtils.getDrawable(context, 300112));
        textview.setGravity(17);
        textview.setTextColor(Color.parseColor("#ff333333"));
        textview.setTextSize(28F);
        textview.setId(Ids.LEFT_TEXT);
        ImageView imageview1 = new ImageView(context);
        imageview1.setLayoutParams(new android.widget.LinearLayout.LayoutParams(-1, AppUtils.dpToPx(context, 36F)));
        imageview1.setScaleType(android.widget.ImageView.ScaleType.CENTER_INSIDE);
        imageview1.setImageDrawable(AppUtils.getDrawable(context, 300111));
        imageview1.setId(Ids.LEFT_BOTTOM_ICON);
        linearlayout.addView(imageview);
        linearlayout.addView(textview);
        linearlayout.addView(imageview1);
        return linearlayout;
    }

    /**
     * Right slot: the same layout and drawables as the left slot. Only the Ids differ, so callers
     * tell the two slots apart by the RIGHT_ Ids.
     */
    private View createRightSlot(Context context) {
        LinearLayout linearlayout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(AppUtils.dpToPx(context, 96F), AppUtils.dpToPx(context, 117F));
        layoutparams.setMargins(0, AppUtils.dpToPx(context, 17F), 0, AppUtils.dpToPx(context, 17F));
        linearlayout.setLayoutParams(layoutparams);
        linearlayout.setBackgroundDrawable(AppUtils.getDrawable(context, 300109));
        linearlayout.setOrientation(1);
        ImageView imageview = new ImageView(context);
        imageview.setLayoutParams(new android.widget.LinearLayout.LayoutParams(-1, AppUtils.dpToPx(context, 36F)));
        imageview.setScaleType(android.widget.ImageView.ScaleType.CENTER_INSIDE);
        imageview.setImageDrawable(AppUtils.getDrawable(context, 300110));
        imageview.setId(Ids.RIGHT_ICON);
        TextView textview = new TextView(context);
        LinearLayout.LayoutParams layoutparams1 = new android.widget.LinearLayout.LayoutParams(-1, 0);
        layoutparams1.weight = 1.0F;
        textview.setLayoutParams(layoutparams1);
        textview.setBackgroundDrawable(AppUtils.getDrawable(context, 300112));
        textview.setGravity(17);
        textview.setTextColor(Color.parseColor("#ff333333"));
        textview.setTextSize(28F);
        textview.setId(Ids.RIGHT_TEXT);
        ImageView imageview1 = new ImageView(context);
        imageview1.setLayoutParams(new android.widget.LinearLayout.LayoutParams(-1, AppUtils.dpToPx(context, 36F)));
        imageview1.setScaleType(android.widget.ImageView.ScaleType.CENTER_INSIDE);
        imageview1.setImageDrawable(AppUtils.getDrawable(context, 300111));
        imageview1.setId(Ids.RIGHT_BOTTOM_ICON);
        linearlayout.addView(imageview);
        linearlayout.addView(textview);
        linearlayout.addView(imageview1);
        return linearlayout;
    }
}
