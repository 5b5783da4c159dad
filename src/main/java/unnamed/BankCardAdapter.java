/*
 * List adapter that turns a flat list of bank cards into grouped rows: a credit-card title
 * followed by the credit cards, then a debit-card title followed by the rest. Title rows and card
 * rows are told apart by CardItem.text, which is empty for cards and non-empty for titles. That
 * same test drives getItemViewType, getView's choice of holder and isEnabled. setCards rebuilds
 * the row list and notifies the list, and getView reuses views through holders stored as view
 * tags.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenbevio.secure.auth.CardItemView;
import com.zenbevio.secure.auth.TitleItemView;
import com.zenbevio.secure.model.BankCard;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * bank card list adapter with group titles
 */
public class BankCardAdapter extends BaseAdapter {
    /**
     * Flattened row list rebuilt by setCards; list positions index into it directly.
     */
    private List<CardItem> items = new ArrayList<CardItem>(); // card item
    private Context context = null; // activity context
    /**
     * May be null; then no card is marked as the current card.
     */
    private PayContext session; // current payment session

    public BankCardAdapter(Context context, PayContext session) {
        this.context = context;
        this.session = session;
    }

    /**
     * formats the card number for display
     */
    private String formatCardNumber(BankCard card) {
        // Only the tail of the card number is formatted into cardTailFormat, so the full number is
        // not shown in the row.
        String last = AppUtils.cardNoTail(card.cardNo);
        return String.format(Locale.getDefault(), Strings.cardTailFormat, last);
    }

    /**
     *  card view
     */
    private void bindCardView(CardViewHolder holder, CardItem item) {
        BankCard card = item.card;
        holder.nameView.setText(card.bankName);
        holder.numberView.setText(formatCardNumber(card));

        // The current-card label wins over the priority label, so a card that is both shows only
        // the current-card label. Otherwise the label is hidden with GONE, so a recycled row does
        // not keep an old label.
        if (this.session != null && BankCardUtils.isCurrentCard(this.session.getBankConfig(), card)) {
            holder.statusView.setVisibility(View.VISIBLE);
            holder.statusView.setText(Strings.currentCardLabel);
        } else if (BankCardUtils.isPriorityCard(card)) {
            holder.statusView.setVisibility(View.VISIBLE);
            holder.statusView.setText(Strings.priorityCardLabel);
        } else {
            holder.statusView.setVisibility(View.GONE);
        }
    }

    /**
     *  title view
     */
    private void bindTitleView(TitleViewHolder holder, CardItem item) {
        holder.titleView.setText(item.text);
    }

    /**
     *  item
     */
    public CardItem getItemAt(int position) {
        return items.get(position);
    }

    /**
     * groups the cards by card type
     *
     * @param cards
     *            bank card list
     */
    public void setCards(List<BankCard> cards) {
        // Clearing first makes each call replace the previous rows rather than append to them.
        items.clear();

        List<CardItem> credits = new ArrayList<CardItem>();
        List<CardItem> debits = new ArrayList<CardItem>();

        for (int i = 0; i < cards.size(); i++) {
            BankCard card = cards.get(i);
            // cardType "1" counts as credit; every other value goes to the debit group, and a null
            // cardType throws here. Cards keep their input order within each group: for A(type 2),
            // B(type 1), C(type 2) the rows become credit title, B, debit title, A, C.
            if (card.cardType.equals("1")) {
                credits.add(new CardItem(this, "", card));
            } else {
                debits.add(new CardItem(this, "", card));
            }
        }

        // Add group title
        if (credits.size() != 0) {
            items.add(new CardItem(this, Strings.creditCardGroupTitle, null));
            items.addAll(credits);
        }

        if (debits.size() != 0) {
            items.add(new CardItem(this, Strings.debitCardGroupTitle, null));
            items.addAll(debits);
        }

        // items already holds the card rows through addAll, so clearing these temporary lists
        // removes no rows.
        credits.clear();
        debits.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with a card across setCards calls.
        return position;
    }

    /**
     *  item 
     */
    @Override
    public int getItemViewType(int position) {
        // Type 1 is a card row (empty text) and type 0 a title row; both stay below the 2 returned
        // by getViewTypeCount, as the adapter contract requires.
        return TextUtils.isEmpty(getItemAt(position).text) ? 1 : 0;
    }

    /**
     *  view
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CardItem item = getItemAt(position);
        // card
        if (TextUtils.isEmpty(item.text)) {
            CardViewHolder holder = null;
            // view holder
            if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof CardViewHolder) {
                holder = (CardViewHolder) convertView.getTag();

            } else {
                convertView = new CardItemView(this.context);
                holder = new CardViewHolder(this, convertView);
                convertView.setTag(holder);
            }
            bindCardView(holder, item);

        } else {
            // title 
            TitleViewHolder holder = null;
            if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof TitleViewHolder) {
                holder = (TitleViewHolder) convertView.getTag();
            } else {

                convertView = new TitleItemView(this.context);
                holder = new TitleViewHolder(this, convertView);
                convertView.setTag(holder);
            }
            bindTitleView(holder, item);
        }
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // Two row kinds: group titles and cards.
        return 2;
    }

    @Override
    public boolean isEnabled(int position) {
        CardItem item = getItemAt(position);
        // Title rows carry no card, so they are disabled and cannot be clicked.
        return item.card != null;
    }
}
