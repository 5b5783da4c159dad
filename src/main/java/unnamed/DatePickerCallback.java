package unnamed;

/**
 * The name the sign page uses for DateSelectListener.
 */
public interface DatePickerCallback extends DateSelectListener {
}
