package com.zenbevio.secure.auth;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevio.secure.widget.LockIndicator;
import com.zenbevio.secure.widget.LockPatternView;

import unnamed.Ids;
import unnamed.Strings;
import unnamed.AppUtils;

/**
 * Pattern-lock setup screen: title bar, progress indicator, top hint, pattern grid and bottom
 * hint, stacked from top to bottom. Each part is reached by its Ids.
 */
public class PatternSetupView extends LinearLayout {
    public PatternSetupView(Context context) {
        super(context);
        setLayoutParams(new LinearLayout.LayoutParams(-1,
                                    -1));
        setOrientation(1);
        setBackgroundColor(AppUtils.getColor(context, "ll_bg_activity"));
        addView(new TitleBar(context));
        LockIndicator lockindicator = new LockIndicator(context);
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(-2, -2);
        layoutparams.setMargins(0, AppUtils.dpToPx(context, 8F), 0, 0);
        lockindicator.setLayoutParams(layoutparams);
        lockindicator.setId(Ids.PATTERN_INDICATOR);
        addView(lockindicator);
        TextView textview = new TextView(context);
        LinearLayout.LayoutParams layoutparams1 = new LinearLayout.LayoutParams(-2, -2);
        layoutparams1.setMargins(0, AppUtils.dpToPx(context, 6F), 0, 0);
        // 1 is CENTER_HORIZONTAL. It is set on the layout params so the wrap-content hint sits
        // centered in the column.
        layoutparams1.gravity = 1;
        textview.setLayoutParams(layoutparams1);
        textview.setText(Strings.PATTERN_HINT_TOP);
        textview.setTextColor(Color.parseColor("#999999"));
        textview.setTextSize(16F);
        textview.setId(Ids.PATTERN_HINT_TOP);
        addView(textview);
        LockPatternView lockpatternview = new LockPatternView(context);
        lockpatternview.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        lockpatternview.setId(Ids.PATTERN_VIEW);
        addView(lockpatternview);
        // The variable now holds a new TextView; the first hint keeps its own params and text.
        textview = new TextView(context);
        LinearLayout.LayoutParams layoutparams2 = new LinearLayout.LayoutParams(-2, -2);
        layoutparams2.gravity = 1;
        layoutparams2.setMargins(0, AppUtils.dpToPx(context, 6F), 0, 0);
        textview.setLayoutParams(layoutparams2);
        textview.setText(Strings.PATTERN_HINT_BOTTOM);
        textview.setTextColor(Color.parseColor("#999999"));
        textview.setTextSize(16F);
        textview.setId(Ids.PATTERN_HINT_BOTTOM);
        addView(textview);
    }
}
