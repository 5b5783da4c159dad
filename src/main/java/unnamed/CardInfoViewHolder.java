/*
 * Holds a row view and its title, subtitle and icon child views. They are looked up once by id, so
 * an adapter can bind rows without searching the view again.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * card info view holder
 */
public class CardInfoViewHolder {
	final com.zenbevio.secure.adapter.CardInfoAdapter owner;
    public View rootView;
    public TextView titleView;
    public TextView subtitleView;
    public ImageView iconView;

	public CardInfoViewHolder(com.zenbevio.secure.adapter.CardInfoAdapter owner, View anchor) {
		this.owner = owner;
        this.rootView = anchor;
        // Each lookup returns null when the anchor view has no child with that id.
        this.titleView = (TextView) anchor.findViewById(Ids.ylh_text_view_title);
        this.subtitleView = (TextView) anchor.findViewById(Ids.ylh_text_view_subtitle);
        this.iconView = (ImageView) anchor.findViewById(Ids.ylh_image_view_icon);
    }
}
