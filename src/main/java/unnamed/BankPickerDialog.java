/*
 * A CustomDialog that builds one TextView row per card of the pay config, in config order, with
 * each card kept as the row's tag. A final row with a null tag stands for a new card. The dialog
 * itself listens to clicks: it closes, then sends the tag to the callback.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevio.secure.dialog.CustomDialog;
import com.zenbevio.secure.model.BankCard;

/**
 * PayCardDialog's card picker: a row for each bound card of the pay config (a card the filter marks
 * disabled or unavailable is greyed and cannot be picked), then a row to pay with a new card.
 */
public class BankPickerDialog extends CustomDialog implements View.OnClickListener {
	private final CardPickCallback callback;

	public BankPickerDialog(Context context, PayContext payContext, CardPickCallback callback) {
		super(context);
		this.callback = callback;
		initTitleBar();
		setTitleText(Strings.PICK_CARD_TITLE);
		setTitleStyle(0);
		LinearLayout list = new LinearLayout(context);
		list.setOrientation(LinearLayout.VERTICAL);
		BankConfig config = payContext.getBankConfig();
		for (BankCard card : config.cards) {
			// The same test as BankCardUtils.hasPayableCards, so a greyed row is a card that could
			// not pay.
			boolean pickable = !CardFilter.isDisabled(card) && !CardFilter.isUnavailable(config, card);
			list.addView(row(card.bankName + " " + AppUtils.formatCardNo(card.cardNo), card, pickable));
		}
		// Its null tag is what onClick reads as the new-card choice.
		list.addView(row(Strings.NEW_CARD, null, true));
		setBody(list);
	}

	/** A row that picks the card (null: a new card), or a grey one that picks nothing. */
	private TextView row(String text, BankCard card, boolean pickable) {
		TextView row = new TextView(getContext());
		int padding = AppUtils.dpToPx(getContext(), DimenRes.PADDING);
		row.setPadding(padding, padding, padding, padding);
		row.setText(text);
		row.setTextColor(Color.parseColor(pickable ? ColorRes.TEXT_COLOR : ColorRes.secondaryText));
		// The tag carries the card to onClick; a null tag here means the new-card row.
		row.setTag(card);
		row.setEnabled(pickable);
		// Greyed rows get no listener, so tapping them does nothing.
		if (pickable) {
			row.setOnClickListener(this);
		}
		return row;
	}

	@Override
	public void onClick(View row) {
		// The dialog closes before the callback, so the next dialog the callback opens is not
		// behind it.
		dismiss();
		if (row.getTag() == null) {
			callback.openPayMain();
		} else {
			callback.onCardPicked((BankCard) row.getTag());
		}
	}
}
