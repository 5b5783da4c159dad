/*
 * One row of BankCardAdapter: a title row has non-empty text and a null card, while a card row has
 * empty text and a card.
 */
package unnamed;

import com.zenbevio.secure.model.BankCard;

/**
 * card item
 */
public class CardItem {
	final BankCardAdapter adapter;
    public BankCard card;
    public String text;

    public CardItem(BankCardAdapter adapter, String groupText, BankCard card) {
		this.adapter = adapter;
        text = "";
        this.card = null;
        this.text = groupText;
        this.card = card;
    }
}
