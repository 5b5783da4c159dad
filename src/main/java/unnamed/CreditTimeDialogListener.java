package unnamed;

import android.view.View;

/**
 * Only closes the validity-period help dialog. The form is left unchanged.
 */
class CreditTimeDialogListener
  implements View.OnClickListener
{
  final BankCardFragment owner;
  
  CreditTimeDialogListener(BankCardFragment paramBankCardFragment)
  {
    this.owner = paramBankCardFragment;
  }
  
  @Override
  public void onClick(View paramView)
  {
    AppUtils.dismissDialog(this.owner.activeDialog);
  }
}
