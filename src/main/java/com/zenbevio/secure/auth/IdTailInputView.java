/*
 * Builds, in code, a full-screen vertical page on the activity background color: a TitleBar, a
 * title text, a framed row with a fixed-width label and a four-character input, and a Next button.
 * The constructor lays out the page and createIdTailRow builds the input row; apart from the
 * input's key listener no listeners are set here, and the title text gets no text. Because
 * TitleBar casts its context to BaseActivity, this view must be created with a BaseActivity as its
 * context.
 */
package com.zenbevio.secure.auth;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevio.secure.widget.InputEditText;

import unnamed.DimenRes;
import unnamed.IdTailKeyListener;
import unnamed.Ids;
import unnamed.Strings;
import unnamed.AppUtils;

/**
 * The ID-tail screen: a title, a row for the ID number's last characters (at most 4), and a Next
 * button that starts disabled.
 */
public class IdTailInputView extends LinearLayout {
    public IdTailInputView(Context context) {
        super(context);
        setLayoutParams(new LinearLayout.LayoutParams(-1,
                                                    -1));
        // 1 is VERTICAL, which stacks the bar, title, row and button in the order they are added.
        setOrientation(1);
        setBackgroundColor(AppUtils.getColor(context, "ll_bg_activity"));
        // Building the TitleBar also registers it as the activity's titleBar, so the activity's
        // setTitle and setStep act on this page's bar.
        addView(new TitleBar(context));
        TextView textview = new TextView(context);
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(-1, -2);
        layoutparams.setMargins(AppUtils.dimenToPx(context, DimenRes.MARGIN_HORIZONTAL),
                                AppUtils.dimenToPx(context, DimenRes.ITEM_MARGIN_TOP),
                                AppUtils.dimenToPx(context, DimenRes.MARGIN_HORIZONTAL),
                                0);
        textview.setLayoutParams(layoutparams);
        // 16 is Gravity.CENTER_VERTICAL; the label in the row below uses the same value.
        textview.setGravity(16);
        textview.setTextColor(Color.parseColor("#333333"));
        // The text size is set in pixels converted from dp, so it follows screen density.
        textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.dpToPx(context, DimenRes.LABEL_TEXT_SIZE));
        textview.setId(Ids.VALIDITY_TITLE);
        addView(textview);
        View idTailRow = createIdTailRow(context);
        addView(idTailRow);
        Button button = new Button(context);
        // A new params object replaces the variable, so the title keeps the margins it was given.
        layoutparams = new LinearLayout.LayoutParams(-1,
                                           AppUtils.dimenToPx(context, DimenRes.ITEM_HEIGHT));
        // The 26 dp top margin separates the button from the input row; the 20 dp bottom margin
        // leaves space below it.
        layoutparams.setMargins(AppUtils.dimenToPx(context, DimenRes.MARGIN_HORIZONTAL),
                                AppUtils.dpToPx(context, 26F),
                                AppUtils.dimenToPx(context, DimenRes.MARGIN_HORIZONTAL),
                                AppUtils.dpToPx(context, 20F));
        button.setLayoutParams(layoutparams);
        // Drawable 300103 is the same one that CardSmsCodeView's SMS button uses.
        button.setBackgroundDrawable(AppUtils.getDrawable(context, 300103));
        // The button starts disabled; nothing in this view enables it.
        button.setEnabled(false);
        button.setTextColor(AppUtils.getButtonTextColor(context));
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.dpToPx(context, DimenRes.BUTTON_TEXT_SIZE));
        button.setText(Strings.NEXT_BUTTON);
        button.setId(Ids.NEXT_BUTTON);
        addView(button);
    }

    private View createIdTailRow(Context context) {
        LinearLayout linearlayout = new LinearLayout(context);
        // The row is ITEM_HEIGHT tall and has the same horizontal margins as the title, so their
        // left edges line up.
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(-1,
                AppUtils.dimenToPx(context, DimenRes.ITEM_HEIGHT));
        layoutparams.setMargins(AppUtils.dimenToPx(context, DimenRes.MARGIN_HORIZONTAL),
                                AppUtils.dimenToPx(context, DimenRes.ITEM_MARGIN_TOP),
                                AppUtils.dimenToPx(context, DimenRes.MARGIN_HORIZONTAL),
                                0);
        linearlayout.setLayoutParams(layoutparams);
        // The row background follows the focus state of the input.
        linearlayout.setAddStatesFromChildren(true);
        linearlayout.setBackgroundDrawable(AppUtils.getDrawable(context, 300102));
        linearlayout.setOrientation(0);
        TextView textview = new TextView(context);
        // A fixed LABEL_WIDTH keeps the label the same width whatever its text, and the input's
        // MATCH_PARENT then takes what remains of the row.
        textview.setLayoutParams(new android.widget.LinearLayout.LayoutParams(AppUtils.dimenToPx(context, DimenRes.LABEL_WIDTH), -1));
        textview.setPadding(AppUtils.dimenToPx(context, DimenRes.LABEL_PADDING_LEFT), 0, 0, 0);
        textview.setTextColor(Color.parseColor("#333333"));
        textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.dpToPx(context, DimenRes.LABEL_TEXT_SIZE));
        textview.setText(Strings.ID_LABEL);
        textview.setGravity(16);
        InputEditText inputedittext = new InputEditText(context);
        inputedittext.setLayoutParams(new android.widget.LinearLayout.LayoutParams(-1, -1));
        inputedittext.setHint(Strings.EXPIRY_HINT);
        // Null background so only the row's frame draws around the input.
        inputedittext.setBackgroundDrawable(null);
        // IdTailKeyListener decides which keys reach the field. The LengthFilter then caps the
        // field at 4 characters, typed or pasted.
        inputedittext.setKeyListener(new IdTailKeyListener(this));
        // setFilters replaces any filters already on the field, so this length filter is the only
        // InputFilter.
        inputedittext.setFilters( new InputFilter[] {
            new android.text.InputFilter.LengthFilter(4)
        });
        inputedittext.setId(Ids.EXPIRY_INPUT);
        linearlayout.addView(textview);
        linearlayout.addView(inputedittext);
        return linearlayout;
    }
}
