package unnamed;

import android.view.View;

/**
 * Only closes the card help dialog. It reports no result and leaves the countdown alone.
 */
class CloseDialogListener
  implements View.OnClickListener
{
  final BankCardFragment owner;
  
  CloseDialogListener(BankCardFragment paramBankCardFragment)
  {
    this.owner = paramBankCardFragment;
  }
  
  @Override
  public void onClick(View paramView)
  {
    AppUtils.dismissDialog(this.owner.activeDialog);
  }
}
