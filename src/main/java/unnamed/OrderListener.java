package unnamed;

import java.util.List;

public interface OrderListener {
	/**
	 * Raw lists: implementations cast the elements themselves.
	 */
	void onItemsAdded(List listObject);
	void onItemsRemoved(List listObject);
	void onShow();
	void onDismiss();
}
