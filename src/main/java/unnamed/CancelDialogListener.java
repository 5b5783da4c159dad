/*
 * Cancel button of the error dialog from showErrorDialog: it closes that dialog and resets the
 * fragment's countdown without reporting any result.
 */
package unnamed;

import android.view.View;

class CancelDialogListener
  implements View.OnClickListener
{
  final BankCardFragment owner;
  
  CancelDialogListener(BankCardFragment owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void onClick(View v)
  {
    AppUtils.dismissDialog(this.owner.alertDialog);
    this.owner.smsController.reset();
  }
}
