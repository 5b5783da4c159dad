/*
 * Builds, in code, a white block for SMS verification: a single-line title, a selection row with
 * blue text and a trailing icon, an input row of SMS code field plus fixed-width button, and a tip
 * line. createContentView stacks these vertically, while createSelectRow and createSmsRow each
 * return a horizontal row of itemHeight with itemMarginTop above it. No listeners or texts are set
 * here beyond the hint and button label; callers find the views by their ResIds ids.
 */
package com.zenbevio.secure.auth;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevio.secure.widget.InputSmsEditText;

import unnamed.DimenRes;
import unnamed.ResIds;
import unnamed.Constants;
import unnamed.StringUtils;

/**
 * Holds the same title and selection row as ItemView, plus an SMS code input with a button and a
 * tip line. It reuses ItemView's itemTitle, selectLayout and selectText ids, so lookups by those
 * ids match either view.
 */
public class CardSmsCodeView extends FrameLayout {
    public CardSmsCodeView(Context context) {
        super(context);
        setLayoutParams(new android.widget.FrameLayout.LayoutParams(-1, -2));
        // -1 is 0xFFFFFFFF, which is opaque white.
        setBackgroundColor(-1);
        // The content column fills the width and wraps its height, so the block is only as tall as
        // its rows.
        addView(createContentView(context));
    }

    private View createContentView(Context context) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new android.widget.FrameLayout.LayoutParams(-1, -2));
        // 1 is LinearLayout.VERTICAL; the -1 and -2 sizes used throughout are MATCH_PARENT and
        // WRAP_CONTENT.
        linearLayout.setOrientation(1);
        // There is no bottom padding here; the tip's 18dp bottom padding closes the block instead.
        linearLayout.setPadding(StringUtils.dimenPx(context, DimenRes.contentPadding), 0, StringUtils.dimenPx(context, DimenRes.contentPadding), 0);
        TextView textView = new TextView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        // The 18dp top margin spaces the title from the top edge, matching the tip's 18dp at the
        // bottom.
        layoutParams.setMargins(0, StringUtils.dp2px(context, 18.0f), 0, 0);
        textView.setLayoutParams(layoutParams);
        // Long titles stay on one line and end in an ellipsis instead of pushing the rows down.
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setSingleLine();
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setTextSize(14.0f);
        textView.setId(ResIds.itemTitle);
        TextView textView2 = new TextView(context);
        textView2.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        textView2.setPadding(0, StringUtils.dp2px(context, 8.0f), 0, StringUtils.dp2px(context, 18.0f));
        textView2.setTextColor(Color.parseColor("#333333"));
        textView2.setTextSize(14.0f);
        textView2.setId(ResIds.smsTip);
        // The tip is created earlier but added last, so it sits below the input row. Add order,
        // not creation order, decides position.
        linearLayout.addView(textView);
        linearLayout.addView(createSelectRow(context));
        linearLayout.addView(createSmsRow(context));
        linearLayout.addView(textView2);
        return linearLayout;
    }

    private View createSelectRow(Context context) {
        LinearLayout linearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, StringUtils.dimenPx(context, DimenRes.itemHeight));
        layoutParams.setMargins(0, StringUtils.dimenPx(context, DimenRes.itemMarginTop), 0, 0);
        linearLayout.setLayoutParams(layoutParams);
        // The row and the SMS input share drawable 300102, so both rows get the same frame.
        linearLayout.setBackgroundDrawable(StringUtils.getDrawable(context, 300102));
        // 0 is HORIZONTAL, so the text and icon sit side by side.
        linearLayout.setOrientation(0);
        linearLayout.setId(ResIds.selectLayout);
        TextView textView = new TextView(context);
        // Width 0 and weight 1 let the text take the row's width minus the icon; gravity 16 is
        // CENTER_VERTICAL.
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(0, -2);
        layoutParams2.weight = 1.0f;
        layoutParams2.gravity = 16;
        textView.setLayoutParams(layoutParams2);
        // Dropping the text's own background leaves only the row's frame visible.
        textView.setBackgroundDrawable(null);
        textView.setPadding(StringUtils.dp2px(context, 8.0f), 0, 0, 0);
        textView.setTextColor(StringUtils.getColor(context, "ll_stand_blue_color"));
        textView.setTextSize(16.0f);
        textView.setId(ResIds.selectText);
        ImageView imageView = new ImageView(context);
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-2, StringUtils.dp2px(context, 20.0f));
        layoutParams3.gravity = 16;
        imageView.setLayoutParams(layoutParams3);
        // The 8dp right padding keeps the icon off the row's right edge, mirroring the text's 8dp
        // left padding.
        imageView.setPadding(0, 0, StringUtils.dp2px(context, 8.0f), 0);
        imageView.setImageDrawable(StringUtils.getDrawable(context, 300105));
        linearLayout.addView(textView);
        linearLayout.addView(imageView);
        return linearLayout;
    }

    private View createSmsRow(Context context) {
        LinearLayout linearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, StringUtils.dimenPx(context, DimenRes.itemHeight));
        layoutParams.setMargins(0, StringUtils.dimenPx(context, DimenRes.itemMarginTop), 0, 0);
        linearLayout.setLayoutParams(layoutParams);
        // Lets the row itself hold focus, so focus can rest here without sitting in the input
        // field.
        linearLayout.setFocusable(true);
        linearLayout.setFocusableInTouchMode(true);
        linearLayout.setOrientation(0);
        InputSmsEditText inputSmsEditText = new InputSmsEditText(context);
        // Width 0 with weight 1 lets the input take whatever the fixed 88dp button leaves. For a
        // 300dp row, that gives the input 212dp.
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(0, StringUtils.dimenPx(context, DimenRes.itemHeight));
        layoutParams2.weight = 1.0f;
        inputSmsEditText.setLayoutParams(layoutParams2);
        inputSmsEditText.setBackgroundDrawable(StringUtils.getDrawable(context, 300102));
        inputSmsEditText.setHint(Constants.smsCodeHint);
        inputSmsEditText.setSingleLine();
        inputSmsEditText.setId(ResIds.smsInput);
        Button button = new Button(context);
        // The button height uses the same itemHeight as the row and the input, so all three line
        // up.
        button.setLayoutParams(new LinearLayout.LayoutParams(StringUtils.dp2px(context, 88.0f), StringUtils.dimenPx(context, DimenRes.itemHeight)));
        button.setBackgroundDrawable(StringUtils.getDrawable(context, 300103));
        button.setEnabled(true);
        button.setText(Constants.getSmsCodeText);
        button.setTextColor(StringUtils.getButtonTextColor(context));
        // The size is given in pixels converted from the dp value, so it scales with screen
        // density.
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, StringUtils.dp2px(context, DimenRes.smallTextSize));
        button.setId(ResIds.smsButton);
        // Removing the button's default padding gives the label the full 88dp width.
        button.setPadding(0, 0, 0, 0);
        // Adding the input first and the button second puts the button at the right end of the
        // row.
        linearLayout.addView(inputSmsEditText);
        linearLayout.addView(button);
        return linearLayout;
    }
}
