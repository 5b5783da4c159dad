/*
 * When run, tells the fragment's list view that a focusable view is available, passing the list
 * view itself as that view.
 */
package unnamed;

import android.support.v4.app.ListFragment;

public class FocusRequestRunnable implements Runnable {
    final ListFragment fragment;

    public FocusRequestRunnable(ListFragment listFragment) {
        this.fragment = listFragment;
    }

    @Override
    public void run() {
        this.fragment.getListView().focusableViewAvailable(this.fragment.getListView());
    }
}
