/*
 * Close action of the CVV2 help dialog: it dismisses the fragment's activeDialog.
 */
package unnamed;

import android.view.View;

class CvvDialogListener
  implements View.OnClickListener
{
  final BankCardFragment owner;
  
  CvvDialogListener(BankCardFragment owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void onClick(View v)
  {
    AppUtils.dismissDialog(this.owner.activeDialog);
  }
}
