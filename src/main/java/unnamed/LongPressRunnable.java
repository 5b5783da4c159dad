package unnamed;

import android.view.View;

import com.rennevel.mychebao.personaledition.weight.HorizontalListView;

/**
 * Fires the item long click on a long press if the pressed child is still visible.
 */
public class LongPressRunnable extends PressRunnableBase
    implements Runnable{

    final HorizontalListView listView;

    public LongPressRunnable(HorizontalListView listView){
        super(listView);
        this.listView = listView;
    }

    @Override
    public void run() {
        final int longPressPosition = HorizontalListView.getPressedPosition(listView);
        final View child = listView.getChildAt(longPressPosition - HorizontalListView.getFirstItemPosition(listView));
        // A pressed item that has scrolled off screen gives a null child, and then nothing
        // happens.
        if (null != child) {
            final long longPressId = HorizontalListView.getListAdapter(listView)
                    .getItemId(HorizontalListView.getPressedPosition(listView));
            boolean handled = false;
            if (isPressStillValid() && !HorizontalListView.isFlinging(listView)) {
                handled = HorizontalListView.performItemLongClick(listView, child, longPressPosition, longPressId);
            }

            // Touch state is back at rest when the long click is handled and waits for the release when
            // it is not.
            if (handled) {
                HorizontalListView.setTouchState(listView, HorizontalListView.TOUCH_REST);

                listView.setPressed(false);
                child.setPressed(false);
            } else {
                HorizontalListView.setTouchState(listView, HorizontalListView.TOUCH_DONE_WAITING);
            }
        }

    }
}
