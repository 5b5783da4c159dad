/*
 * Row holder like CardInfoViewHolder that finds the title, subtitle and icon views. It hides the
 * subtitle and icon at construction, so only the title shows.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * hidden info view holder
 */
public class HiddenInfoViewHolder {

	final com.zenbevio.secure.adapter.HiddenInfoAdapter owner;
    public TextView titleView;
    TextView subtitleView;
    ImageView iconView;
    View rootView;

	public HiddenInfoViewHolder(com.zenbevio.secure.adapter.HiddenInfoAdapter owner, View anchor) {
		this.owner = owner;
        this.rootView = anchor;

        this.titleView = (TextView) anchor.findViewById(Ids.ylh_text_view_title);
        this.subtitleView = (TextView) anchor.findViewById(Ids.ylh_text_view_subtitle);
        this.iconView = (ImageView) anchor.findViewById(Ids.ylh_image_view_icon);

        // GONE makes the hidden views take no layout space; a missing id makes these calls throw
        // NullPointerException during construction.
        this.subtitleView.setVisibility(View.GONE);
        this.iconView.setVisibility(View.GONE);
    }
}
