/*
 * Writes the month and year picked in the date dialog into the expiry field of
 * BankCardInputFragment and never allows a month before the current one.
 */
package unnamed;

import java.util.Calendar;
import java.util.Locale;

class ExpiryDatePickListener implements DateSelectListener {
	final BankCardInputFragment owner;

    ExpiryDatePickListener(BankCardInputFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSelected(int year, int month) {
        String monthText = (month < 10) ? ("0" + month) : ("" + month);
        String yearText = "" + year;
        String currentMonthText = (owner.calendar.get(Calendar.MONTH) + 1 < 10) ? ("0" + (owner.calendar.get(Calendar.MONTH) + 1))
                : ("" + (owner.calendar.get(Calendar.MONTH) + 1));
        String current = new StringBuilder(String.valueOf(owner.calendar.get(Calendar.YEAR))).append(currentMonthText).toString();
        // Compares year and month as yyyyMM integers. Picking month 3 of the current year while
        // the calendar is in month 5 gives YYYY03 < YYYY05, so the field is reset to the current
        // month and year.
        if (Integer.parseInt(new StringBuilder(String.valueOf(yearText)).append(monthText)
                .toString()) < Integer.parseInt(current)) {
            owner.expiryView.setText(String.format(Locale.getDefault(), Strings.EXPIRY_FORMAT, currentMonthText,
                    owner.calendar.get(Calendar.YEAR)));
        } else {
            owner.expiryView.setText(String.format(Locale.getDefault(), Strings.EXPIRY_FORMAT, monthText, yearText));
        }
    }
}
