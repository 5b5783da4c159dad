package unnamed;

import android.view.View;

import com.rennevel.mychebao.personaledition.weight.HorizontalListView;

/**
 * Fires the item action on a long press if the pressed child is still visible.
 */
public class LongPressRunnable extends TapRunnableBase
    implements Runnable{

    final HorizontalListView listView;

    private LongPressRunnable(HorizontalListView listView){
        super(listView);
        this.listView = listView;
    }

    /**
     * The second argument only picks this public constructor and is not used.
     */
    public LongPressRunnable(HorizontalListView listView, LongPressRunnable ignored){
        this(listView);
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
                handled = HorizontalListView.performItemAction(listView, child, longPressPosition, longPressId);
            }

            // Touch state becomes -1 when the action is handled and 2 when it is not.
            if (handled) {
                HorizontalListView.setTouchState(listView, -1);

                listView.setPressed(false);
                child.setPressed(false);
            } else {
                HorizontalListView.setTouchState(listView, 2);
            }
        }

    }
}
