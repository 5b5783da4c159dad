/*
 * Long-press step for HorizontalListView, which reaches the list's state through its static
 * accessors. When run, it acts only if the list is still pressed on a non-negative motion
 * position. During a fling it only clears the press; otherwise it asks PressRunnableBase's
 * isPressStillValid before performing the item long click.
 */
package unnamed;

import android.view.View;

import com.rennevel.mychebao.personaledition.weight.HorizontalListView;

/**
 * Runs the item long click when a key press on the list lasts long enough and the list is still
 * pressed on a valid position.
 */
public class KeyLongPressRunnable extends PressRunnableBase
    implements Runnable{
    final HorizontalListView listView;

    public KeyLongPressRunnable(HorizontalListView listView){
        super(listView);
        this.listView = listView;
    }

    @Override
    public void run() {
        // A negative motion position skips everything and leaves the pressed state untouched.
        if (listView.isPressed() && HorizontalListView.getMotionPosition(listView) >= 0) {
            final int motionPosition = HorizontalListView.getMotionPosition(listView);
            // Child index is relative to the first visible item. For example, motion position 12
            // with first item 10 gives child 2.
            final View child = listView.getChildAt(motionPosition - HorizontalListView.getFirstItemPosition(listView));

            if (!HorizontalListView.isFlinging(listView)) {
                boolean handled = false;
                // When isPressStillValid returns false, handled stays false and the press remains
                // set.
                if (isPressStillValid()) {
                    final int position = HorizontalListView.getMotionPosition(listView);
                    final long id = HorizontalListView.getMotionRowId(listView);
                    handled = HorizontalListView.performItemLongClick(listView, child, position, id);

                }
                // The pressed state is cleared only when the long-click listener handled it.
                if (handled) {
                    listView.setPressed(false);
                    // child may be null when the computed index falls outside the visible
                    // children, since getChildAt returns null in that case.
                    if (child != null) child.setPressed(false);
                }
            } else {
                // Flinging cancels the long press and clears the pressed state without running the
                // long click.
                listView.setPressed(false);
                if (child != null) child.setPressed(false);
            }
        }

    }
}
