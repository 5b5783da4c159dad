/*
 * Sends the unbind request for one card and, on success, deletes that card from the fragment's
 * bank data and redraws the list.
 */
package unnamed;

import android.content.Context;

import com.zenbevio.secure.model.BankCard;

import java.util.List;

import org.json.JSONObject;

class RemoveCardTask extends UnbindCardTask {
    final BankListFragment fragment;
    private final BankCard card;

    RemoveCardTask(BankListFragment bankListFragment, Context context, PayContext payContext, String action, BankCard bankCard) {
        super(context, payContext, action);
        this.fragment = bankListFragment;
        this.card = bankCard;
    }

    @Override
    public void onSuccess(JSONObject result) {
        if (this.fragment.bankData == null || this.fragment.bankData.cards == null) {
            return;
        }
        List<BankCard> cards = this.fragment.bankData.cards;
        // Cards are matched by cardId, and only the first match is removed before returning; if
        // none matches, the list and screen stay as they were.
        for (int i = 0; i < cards.size(); i++) {
            if (((BankCard) cards.get(i)).cardId.equals(this.card.cardId)) {
                this.fragment.bankData.cards.remove(i);
                this.fragment.refreshList();
                return;
            }
        }
    }
}
