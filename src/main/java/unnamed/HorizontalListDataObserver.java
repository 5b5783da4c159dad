/*
 * Keeps a HorizontalListView in step with its adapter's data. onInvalidated saves the view's
 * state, sets the item count to zero and empties the sync and selection fields. A later onChanged
 * reads the adapter's new count. It restores the saved state once if that state exists, sync mode
 * is 0 and the count is positive; otherwise it resets the list. Both paths then clear the data
 * state and request a layout.
 */
package unnamed;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.widget.AdapterView;

import com.rennevel.mychebao.personaledition.weight.HorizontalListView;

public class HorizontalListDataObserver extends DataSetObserver {
    final HorizontalListView listView;
    /**
     * Set by onInvalidated and consumed by the onChanged that restores it; null when nothing is
     * pending.
     */
    private Parcelable savedState;

    public HorizontalListDataObserver(HorizontalListView listView){
        this.listView = listView;
        savedState = null;
    }

    @Override
    public void onChanged() {
        HorizontalListView.setDataChanged(listView, true);
        HorizontalListView.setOldItemCount(listView, HorizontalListView.getItemCount(listView));
        HorizontalListView.setItemCount(listView, listView.getAdapter().getCount());
        // Example: a list invalidated at 10 items and reloaded with 8 gets its saved state back,
        // while a reload with 0 items resets the list and keeps the saved state for a later
        // change.
        if (HorizontalListView.isDataChanged(listView)
                && savedState != null
                && HorizontalListView.getSyncMode(listView) == 0
                && HorizontalListView.getItemCount(listView) > 0) {
            listView.onRestoreInstanceState(savedState);
            savedState = null;
        } else {
            HorizontalListView.resetList(listView);
        }
        HorizontalListView.clearDataState(listView);
        listView.requestLayout();
    }

    @Override
    public void onInvalidated() {
        HorizontalListView.setDataChanged(listView, true);
        if (HorizontalListView.isDataChanged(listView))
            savedState = listView.onSaveInstanceState();
        HorizontalListView.setOldItemCount(listView, HorizontalListView.getItemCount(listView));
        HorizontalListView.setItemCount(listView, 0);
        // INVALID_POSITION, INVALID_ROW_ID and sync mode -1 mark the sync and selection fields as
        // empty.
        HorizontalListView.setSyncPosition(listView, AdapterView.INVALID_POSITION);
        HorizontalListView.setSyncRowId(listView, AdapterView.INVALID_ROW_ID);
        HorizontalListView.setSyncMode(listView, -1);
        HorizontalListView.setSelectedRowId(listView, AdapterView.INVALID_ROW_ID);
        HorizontalListView.setNeedSync(listView, false);
        HorizontalListView.clearDataState(listView);
        listView.requestLayout();
    }
}
