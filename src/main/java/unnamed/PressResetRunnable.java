/*
 * Ends a press on a HorizontalListView item. It returns the touch state to rest and clears the
 * pressed look on the list and the item. It then runs the finish action unless the list is
 * flinging, and last clears the list's pending press.
 */
package unnamed;

import android.view.View;

import com.rennevel.mychebao.personaledition.weight.HorizontalListView;

public class PressResetRunnable implements Runnable{
    public PressResetRunnable(HorizontalListView listView, View pressedView,FinishAction finishAction){
        this.listView = listView;
        this.pressedView = pressedView;
        this.finishAction = finishAction;
    }

    @Override
    public void run() {
        HorizontalListView.setTouchState(listView, HorizontalListView.TOUCH_REST);
        listView.setPressed(false);
        pressedView.setPressed(false);
        if (!HorizontalListView.isFlinging(listView)) {
            finishAction.run();
        }
        HorizontalListView.setPendingPress(listView, null);
    }

    final HorizontalListView listView;
    private final View pressedView;
    private final FinishAction finishAction;

}
