package unnamed;

import android.support.v4.content.ContextCompat;

/**
 * ContextCompat's startActivities, under the name TaskStackBuilder calls.
 */
class ContextHelper extends ContextCompat {
}
