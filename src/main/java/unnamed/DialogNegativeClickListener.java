/*
 * Forwards a View click on the dialog's negative button to the DialogInterface listener stored in
 * the builder, passing this dialog and BUTTON_NEGATIVE; dismissing the dialog is left to that
 * listener.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.rennevel.mychebao.personaledition.weight.CustomDialog;

public class DialogNegativeClickListener implements View.OnClickListener {

    private final CustomDialog dialog;
    final CustomDialog.Builder builder;

    public DialogNegativeClickListener(CustomDialog.Builder builder, CustomDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        CustomDialog.Builder.getNegativeListener(builder).onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
    }
}
