/*
 * Wraps the platform DatePickerDialog with 1-12 months on both sides.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.widget.DatePicker;

/**
 * The card forms' expiry picker.
 */
public class DatePickerFactory {

	/** Shows a date picker at the year and month (1-12); the date set goes to the listener. */
	public static Dialog create(Context context, int year, int month, final DateSelectListener listener) {
		DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int y, int m, int day) {
				// The platform gives 0-11, so 11 is passed on as 12; the day is dropped.
				listener.onDateSelected(y, m + 1);
			}
		}, year, month - 1, 1);
		dialog.show();
		return dialog;
	}
}
