/*
 * Listener for items being added or removed and for show and dismiss.
 */
package unnamed;

import java.util.List;

public interface OrderListener {
	void onItemsAdded(List items);
	void onItemsRemoved(List items);
	void onShow();
	void onDismiss();
}
