/*
 * A TextView that always reports itself focused, so TextView behaviour that depends on focus, such
 * as a marquee, runs as if the view held focus.
 */
package com.rennevel.mychebao.personaledition.weight;

import android.content.Context;
import android.widget.TextView;

public class MTextView extends TextView{

    public MTextView(Context context) {
        super(context);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
