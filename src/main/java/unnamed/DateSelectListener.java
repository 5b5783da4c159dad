/*
 * Callback that receives the expiry year and 1-12 month.
 */
package unnamed;

/**
 * Takes the year and month (1-12) picked in DatePickerFactory's dialog.
 */
public interface DateSelectListener {
	void onDateSelected(int year, int month);
}
