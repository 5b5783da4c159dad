/*
 * Opens a fresh bank picker each time the bank-select row of a PayCardDialog is tapped. The new
 * picker is stored back on the owner so the owner's dismiss() can close it.
 */
package unnamed;

import android.view.View;

class BankListClickListener implements
        android.view.View.OnClickListener {

    final PayCardDialog owner;

    BankListClickListener(PayCardDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.bankListDialog != null) {
            try {
                // Any exception from closing the previous picker is ignored, so the new picker
                // still opens.
                this.owner.bankListDialog.dismiss();
            } catch (Exception e) {
            }
        }
        this.owner.bankListDialog = new BankPickerDialog(
                this.owner.context, this.owner.payController,
                this.owner.cardSelectListener);
        this.owner.bankListDialog.show();
    }
}
