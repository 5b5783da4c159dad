/*
 * Writes a chosen expiry month and year into the fragment's expiry field. Any date earlier than
 * the current month is replaced with the current month and year.
 */
package unnamed;

import java.util.Calendar;
import java.util.Locale;

/**
 * date change listener
 *
 */
class DateChangeListener implements DateSelectListener {
	final NewCardPayFragment owner;

	DateChangeListener(NewCardPayFragment owner) {
		this.owner = owner;
    }

    @Override
    public void onDateSelected(int year, int month) {
        String mm = "";
        String yy = "";
        if (month < 10)
            mm = "0" + month;
        else
            mm = "" + month;
        yy = "" + year;

        String cmm = "";
		// Calendar.MONTH is zero-based, so one is added before zero-padding.
		if (this.owner.calendar.get(Calendar.MONTH) + 1 < 10)
			cmm = "0" + (this.owner.calendar.get(Calendar.MONTH) + 1);
        else
			cmm = "" + (this.owner.calendar.get(Calendar.MONTH) + 1);

		String cyy = "" + this.owner.calendar.get(Calendar.YEAR);

		// Dates compare as year-then-month integers. Zero-padding keeps the comparison ordered:
		// month 3 becomes "03", so yyyy03 compares below yyyy10.
		int currentDate = Integer.parseInt(cyy + cmm);
		int selectDate = Integer.parseInt(yy + mm);

        if (selectDate < currentDate) {
			this.owner.expiryDateText.setText(String.format(Locale.getDefault(), Strings.expiryDateFormat, cmm,
					this.owner.calendar.get(Calendar.YEAR)));
        } else {
			this.owner.expiryDateText.setText(String.format(Locale.getDefault(), Strings.expiryDateFormat, mm, yy));
        }
    }

}
