package com.zenbevio.secure.auth;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevio.secure.widget.InputSmsEditText;

import unnamed.ColorRes;
import unnamed.DimenRes;
import unnamed.Ids;
import unnamed.Strings;
import unnamed.AppUtils;

/**
 * SMS verification screen: a code input with a send button beside it, a hint line, and a Next
 * button. Both buttons start disabled.
 */
public class SmsCodeView extends LinearLayout {
    public SmsCodeView(Context context) {
        super(context);
        setLayoutParams(new LinearLayout.LayoutParams(-1,
                                                      -1));
        setOrientation(1);
        setBackgroundColor(AppUtils.getColor(context, "ll_bg_activity"));
        addView(new TitleBar(context));
        addView(createSmsRow(context));
        TextView textview = new TextView(context);
        LinearLayout.LayoutParams textlayoutparams = new LinearLayout.LayoutParams(-2, -2);
        textlayoutparams.setMargins(AppUtils.dimenToPx(context, DimenRes.MARGIN_HORIZONTAL),
                                    0,
                                    AppUtils.dimenToPx(context, DimenRes.MARGIN_HORIZONTAL),
                                    0);
        textview.setLayoutParams(textlayoutparams);
        // 8 dp of vertical padding spaces the hint between the input row and the Next button.
        textview.setPadding(0, AppUtils.dpToPx(context, 8F), 0, AppUtils.dpToPx(context, 8F));
        textview.setTextColor(Color.parseColor(ColorRes.TEXT_PRIMARY));
        textview.setTextSize(14F);
        textview.setId(Ids.SMS_HINT_TEXT);
        addView(textview);
        Button button = new Button(context);
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(-1,
                                           AppUtils.dimenToPx(context, DimenRes.ITEM_HEIGHT));
        layoutparams.setMargins(AppUtils.dimenToPx(context, DimenRes.MARGIN_HORIZONTAL),
                                AppUtils.dpToPx(context, 26F),
                                AppUtils.dimenToPx(context, DimenRes.MARGIN_HORIZONTAL),
                                AppUtils.dpToPx(context, 20F));
        button.setLayoutParams(layoutparams);
        button.setBackgroundDrawable(AppUtils.getDrawable(context, 300103));
        button.setEnabled(false);
        button.setTextColor(AppUtils.getButtonTextColor(context));
        // This size is a literal in sp, unlike the DimenRes-based sizes used on the other buttons.
        button.setTextSize(25.3F);
        button.setText(Strings.NEXT_BUTTON);
        button.setId(Ids.NEXT_BUTTON);
        addView(button);
    }

    private View createSmsRow(Context context) {
        LinearLayout linearlayout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(-1, AppUtils.dimenToPx(context, DimenRes.ITEM_HEIGHT));
        layoutparams.setMargins(AppUtils.dimenToPx(context, DimenRes.MARGIN_HORIZONTAL), AppUtils.dimenToPx(context, DimenRes.ITEM_MARGIN_TOP), AppUtils.dimenToPx(context, DimenRes.MARGIN_HORIZONTAL), 0);
        linearlayout.setLayoutParams(layoutparams);
        // This row has no background of its own. The input carries the framed background, so the
        // send button sits outside the frame.
        linearlayout.setOrientation(0);

        InputSmsEditText input = new InputSmsEditText(context);
        // The input takes all the width the fixed 88 dp send button leaves.
        LinearLayout.LayoutParams layoutparams1 = new LinearLayout.LayoutParams(0, -1);
        layoutparams1.weight = 1.0F;
        input.setLayoutParams(layoutparams1);
        input.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
        // Caps the code at 6 characters; with TYPE_CLASS_NUMBER the keypad offers only digits.
        input.setFilters( new InputFilter[] {
            new android.text.InputFilter.LengthFilter(6)
        });
        input.setBackgroundDrawable(AppUtils.getDrawable(context, 300102));
        input.setHint(Strings.SMS_HINT);
        input.setSingleLine();
        input.setId(Ids.SMS_INPUT);
        Button button = new Button(context);
        button.setLayoutParams(new android.widget.LinearLayout.LayoutParams(AppUtils.dpToPx(context, 88F), -1));
        button.setBackgroundDrawable(AppUtils.getDrawable(context, 300103));
        // The send button starts disabled; it is reached by Ids.SMS_BUTTON.
        button.setEnabled(false);
        button.setText(Strings.SMS_BUTTON_TEXT);
        button.setTextColor(AppUtils.getButtonTextColor(context));
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.dpToPx(context, DimenRes.SMS_BUTTON_TEXT_SIZE));
        button.setId(Ids.SMS_BUTTON);
        linearlayout.addView(input);
        linearlayout.addView(button);
        return linearlayout;
    }
}
