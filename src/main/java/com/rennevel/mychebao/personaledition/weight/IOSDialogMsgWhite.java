/*
 * A Dialog subclass that only passes its context to Dialog.
 */
package com.rennevel.mychebao.personaledition.weight;

import android.app.Dialog;
import android.content.Context;

public class IOSDialogMsgWhite extends Dialog {
    public IOSDialogMsgWhite(Context context) {
        super(context);
    }
}
