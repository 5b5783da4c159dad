/*
 * Close button of the holder-help dialog: it dismisses the fragment's activeDialog.
 */
package unnamed;

import android.view.View;

class CloseDialogListener
  implements View.OnClickListener
{
  final BankCardFragment owner;
  
  CloseDialogListener(BankCardFragment owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void onClick(View v)
  {
    AppUtils.dismissDialog(this.owner.activeDialog);
  }
}
