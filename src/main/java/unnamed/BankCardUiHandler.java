package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * Maps message 1 to the confirm button update and message 2 to the SMS button update. Other
 * messages do nothing.
 */
class BankCardUiHandler
  extends Handler
{
  final BankCardFragment owner;
  
  BankCardUiHandler(BankCardFragment paramBankCardFragment)
  {
    this.owner = paramBankCardFragment;
  }
  
  @Override
  public void handleMessage(Message paramMessage)
  {
    int i = paramMessage.what;
    if (i == 1)
      this.owner.updateConfirmButton();
    while (i != 2)
      return;
    this.owner.updateSmsButton();
  }
}
