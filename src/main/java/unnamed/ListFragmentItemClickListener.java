/*
 * Lets a ListFragment receive item clicks from any AdapterView by forwarding each click unchanged
 * to its onListItemClick.
 */
package unnamed;

import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

public class ListFragmentItemClickListener implements AdapterView.OnItemClickListener {

    final ListFragment fragment;

    public ListFragmentItemClickListener(ListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast requires that the parent is a ListView.
        fragment.onListItemClick((ListView) parent, view, position, id);
    }

}
