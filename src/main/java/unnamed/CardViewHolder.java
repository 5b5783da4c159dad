/*
 * Caches the bank name, number and status label views of one card row, so that
 * BankCardAdapter.bindCardView can fill them directly.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * card view holder
 */
class CardViewHolder {
	final BankCardAdapter adapter;
    public TextView nameView;
    public TextView numberView;
    public TextView statusView;

    public CardViewHolder(BankCardAdapter adapter, View anchor) {
		this.adapter = adapter;
        this.nameView = (TextView) anchor.findViewById(Ids.ylh_card_name);
        this.numberView = (TextView) anchor.findViewById(Ids.ylh_card_number);
        // One status view shows both the current-card and priority labels.
        this.statusView = (TextView) anchor.findViewById(Ids.ylh_card_priority);
    }
}
