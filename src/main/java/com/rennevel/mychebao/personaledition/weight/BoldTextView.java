/*
 * A TextView that draws its text fake-bold: the constructor turns on setFakeBoldText on the view's
 * own TextPaint, which getPaint returns.
 */
package com.rennevel.mychebao.personaledition.weight;

import android.content.Context;
import android.text.TextPaint;
import android.widget.TextView;

public class BoldTextView extends TextView{
    private TextPaint paint;

    public BoldTextView(Context context) {
        super(context);
        paint = getPaint();
        paint.setFakeBoldText(true);
    }

}
