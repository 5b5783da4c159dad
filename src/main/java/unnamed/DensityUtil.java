/*
 * Converts dp to whole pixels using the display density.
 */
package unnamed;

import android.content.res.Resources;
import android.util.TypedValue;

public class DensityUtil {

    public static int dpToPx(Resources resources, int dp) {
        // 10 dp at density 1.5 is 15 px. Rounding, not truncation, gives 5 dp at 1.5: 7.5 becomes
        // 8.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics()));
    }
}
