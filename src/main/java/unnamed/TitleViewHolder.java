/*
 * Caches the title text view of a BankCardAdapter group-title row, so that bindTitleView can set
 * it directly.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * card title holder
 */
class TitleViewHolder {
	final BankCardAdapter adapter;
    public TextView titleView;

    public TitleViewHolder(BankCardAdapter adapter, View anchor) {
		this.adapter = adapter;
        this.titleView = (TextView) anchor.findViewById(Ids.ylh_card_title);
    }
}
