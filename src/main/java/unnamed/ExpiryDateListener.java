/*
 * Takes the year and month chosen in the expiry picker and writes them into the fragment's expiry
 * field, with the month padded to two digits.
 */
package unnamed;

import java.util.Calendar;
import java.util.Locale;

class ExpiryDateListener
  implements DatePickerCallback
{
  final BankCardFragment owner;
  
  ExpiryDateListener(BankCardFragment owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void onDateSelected(int year, int month)
  {
    String monthText;
    if (month < 10)
      monthText = "0" + month;
    else
      monthText = "" + month;
    String yearText = "" + year;
    String currentMonthText;
    if (1 + this.owner.calendar.get(Calendar.MONTH) < 10)
      currentMonthText = "0" + (1 + this.owner.calendar.get(Calendar.MONTH));
    else
      currentMonthText = "" + (1 + this.owner.calendar.get(Calendar.MONTH));
    // Dates are compared as year-then-month integers. With the calendar at month 5 of year Y,
    // picking month 2 of Y gives Y02, below Y05, so month 05 of Y is written.
    String currentMonth = this.owner.calendar.get(Calendar.YEAR) + currentMonthText;
    // a date before the current month falls back to the current month
    if (Integer.parseInt(yearText + monthText) < Integer.parseInt(currentMonth))
      this.owner.expiryDate.setText(String.format(Locale.getDefault(), Strings.expiryDateFormat, new Object[] { currentMonthText, Integer.valueOf(this.owner.calendar.get(Calendar.YEAR)) }));
    else
      this.owner.expiryDate.setText(String.format(Locale.getDefault(), Strings.expiryDateFormat, new Object[] { monthText, yearText }));
  }
}
