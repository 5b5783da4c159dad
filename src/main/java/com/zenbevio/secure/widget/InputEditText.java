/*
 * Styles a single-line text field in its constructor: text size, grey hint, dark text, an end icon
 * and a background colour taken from a resource.
 */
package com.zenbevio.secure.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.EditText;

import unnamed.AppUtils;
import unnamed.DimenRes;

/**
 * Only a one-argument constructor exists, so this view cannot be inflated from XML, which needs a
 * constructor taking (Context, AttributeSet).
 */
public class InputEditText extends EditText {
    public InputEditText(Context context) {
        super(context);
        applyStyle(context);
    }

    private void applyStyle(Context context) {
        setSingleLine();
        // The pixel unit is used because dpToPx has already scaled the size; the default sp unit
        // would scale it a second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.dpToPx(context, DimenRes.TEXT_SIZE_EDIT));
        setHintTextColor(Color.parseColor("#cccccc"));
        setTextColor(Color.parseColor("#333333"));
        setPadding(0, 0, AppUtils.dpToPx(context, 8.0f), 0);
        // The icon is the drawable named ll_ followed by this code, looked up by
        // AppUtils.getDrawable.
        setCompoundDrawablesWithIntrinsicBounds(null, null, AppUtils.getDrawable(context, 300115), null);
        setBackgroundColor(AppUtils.getColor(context, "ll_edittext_bg"));
    }
}
