/*
 * A LinearLayout that passes each size change, with the new and old width and height, to an
 * optional listener after the normal handling. With no listener it behaves as a plain
 * LinearLayout; setting a listener replaces the previous one.
 */
package com.rennevel.mychebao.personaledition.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import unnamed.OnSizeChangedListener;

public class InputMethodLayot extends LinearLayout {
    private OnSizeChangedListener sizeChangedListener;

    public InputMethodLayot(Context context, AttributeSet attrs,
                            int defStyle) {
        super(context, attrs, defStyle);
    }

    public InputMethodLayot(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InputMethodLayot(Context context) {
        super(context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (null != sizeChangedListener) {
            sizeChangedListener.onSizeChanged(w, h, oldw, oldh);
        }
    }

    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        this.sizeChangedListener = listener;
    }
}
