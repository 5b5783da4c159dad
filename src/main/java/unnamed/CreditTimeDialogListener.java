/*
 * Close action of the credit time help dialog: it dismisses the fragment's activeDialog.
 */
package unnamed;

import android.view.View;

class CreditTimeDialogListener
  implements View.OnClickListener
{
  final BankCardFragment owner;
  
  CreditTimeDialogListener(BankCardFragment owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void onClick(View v)
  {
    AppUtils.dismissDialog(this.owner.activeDialog);
  }
}
