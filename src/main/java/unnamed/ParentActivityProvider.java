/*
 * Implemented by an activity; one method, with no arguments, returns an Intent.
 */
package unnamed;

import android.content.Intent;

/**
 * An activity that names its own parent intent; TaskStackBuilder asks it before the manifest.
 */
public interface ParentActivityProvider {

	Intent getParentActivityIntent();
}
