/*
 * Watches the SMS code input and sends message 2 to the fragment's uiHandler whenever it holds any
 * text. Clearing the input sends nothing.
 */
package unnamed;

import android.text.Editable;

class SmsTextWatcher
  extends TextWatcherAdapter
{
  final BankCardFragment owner;
  
  SmsTextWatcher(BankCardFragment owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void afterTextChanged(Editable s)
  {
    if (this.owner.smsInput.length() > 0)
      this.owner.uiHandler.obtainMessage(2).sendToTarget();
  }
}
