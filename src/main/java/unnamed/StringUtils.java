package unnamed;

/**
 * The name the view and card pages use for AppUtils.
 */
public class StringUtils extends AppUtils {
}
