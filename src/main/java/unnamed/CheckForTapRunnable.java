package unnamed;

import android.view.View;

import com.rennevel.mychebao.personaledition.weight.HorizontalListView;

/**
 * Runs a tap when the list is still pressed on a valid position.
 */
public class CheckForTapRunnable extends TapRunnableBase
    implements Runnable{
    final HorizontalListView listView;

    private CheckForTapRunnable(HorizontalListView listView){
        super(listView);
        this.listView = listView;
    }

    /**
     * The second argument only picks this public constructor and is not used.
     */
    public CheckForTapRunnable(HorizontalListView listView, CheckForTapRunnable ignored){
        this(listView);
    }

    @Override
    public void run() {
        if (listView.isPressed() && HorizontalListView.getMotionPosition(listView) >= 0) {
            final int motionPosition = HorizontalListView.getMotionPosition(listView);
            // Child index is relative to the first visible item. For example, motion position 12
            // with first item 10 gives child 2.
            final View child = listView.getChildAt(motionPosition - HorizontalListView.getFirstItemPosition(listView));

            if (!HorizontalListView.isFlinging(listView)) {
                boolean handled = false;
                if (isPressStillValid()) {
                    final int position = HorizontalListView.getMotionPosition(listView);
                    final long id = HorizontalListView.getMotionRowId(listView);
                    handled = HorizontalListView.performItemAction(listView, child, position, id);

                }
                // The pressed state is cleared only when the item action handled the tap.
                if (handled) {
                    listView.setPressed(false);
                    if (child != null) child.setPressed(false);
                }
            } else {
                // Flinging cancels the tap and clears the pressed state without running the item
                // action.
                listView.setPressed(false);
                if (child != null) child.setPressed(false);
            }
        }

    }
}
