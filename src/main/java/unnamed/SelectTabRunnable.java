/*
 * Delays MainActivity.selectTab for the given activity and tab index until run is called; the
 * index is a String passed through unchanged.
 */
package unnamed;

import com.rennevel.mychebao.personaledition.ui.MainActivity;

public class SelectTabRunnable implements Runnable {
    final MainActivity activity;
    private final String index;

    public SelectTabRunnable(MainActivity activity, String index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        MainActivity.selectTab(activity, index);
    }
}
