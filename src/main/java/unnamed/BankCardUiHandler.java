/*
 * Turns messages posted to the bank-card fragment's handler into button refreshes on the main
 * thread, so text watchers can ask for a refresh by message number instead of touching the buttons
 * directly.
 */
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
  
  BankCardUiHandler(BankCardFragment owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void handleMessage(Message msg)
  {
    int what = msg.what;
    if (what == 1)
      this.owner.updateConfirmButton();
    // Message 1 also reaches this test and returns here, so one message never refreshes both
    // buttons.
    if (what != 2)
      return;
    this.owner.updateSmsButton();
  }
}
