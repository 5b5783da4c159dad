package unnamed;

/**
 * The name the SMS dialogs use for AppUtils.
 */
public class PayUtils extends AppUtils {
}
