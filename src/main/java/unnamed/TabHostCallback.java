/*
 * Lets a WebView client show or hide the tab bar and reach the activity.
 */
package unnamed;

import android.app.Activity;

public interface TabHostCallback {

    public void setTabBarVisible(int visibility);

    public Activity getActivity();

}
