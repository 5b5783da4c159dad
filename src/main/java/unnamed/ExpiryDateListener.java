package unnamed;

import java.util.Locale;

/**
 * Turns the picked year and month into YYYYMM numbers, for example 202403, and compares them with
 * the current month.
 */
class ExpiryDateListener
  implements DatePickerCallback
{
  final BankCardFragment owner;
  
  ExpiryDateListener(BankCardFragment paramBankCardFragment)
  {
    this.owner = paramBankCardFragment;
  }
  
  @Override
  public void onDateSelected(int paramInt1, int paramInt2)
  {
    String str1;
    if (paramInt2 < 10)
      str1 = "0" + paramInt2;
    else
      str1 = "" + paramInt2;
    String str2 = "" + paramInt1;
    String str3;
    if (1 + this.owner.calendar.get(2) < 10)
      str3 = "0" + (1 + this.owner.calendar.get(2));
    else
      str3 = "" + (1 + this.owner.calendar.get(2));
    String str4 = this.owner.calendar.get(1) + str3;
    // a date before the current month falls back to the current month
    if (Integer.parseInt(str2 + str1) < Integer.parseInt(str4))
      this.owner.expiryDate.setText(String.format(Locale.getDefault(), Strings.expiryDateFormat, new Object[] { str3, Integer.valueOf(this.owner.calendar.get(1)) }));
    else
      this.owner.expiryDate.setText(String.format(Locale.getDefault(), Strings.expiryDateFormat, new Object[] { str1, str2 }));
  }
}
