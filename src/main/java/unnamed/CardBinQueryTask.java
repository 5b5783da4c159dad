/*
 * Handles the BIN lookup started by BankCardFragment.queryBankCard. A bank item is applied only if
 * its prefix still equals the fragment's current card prefix. An answer for a number edited
 * meanwhile is recorded in lastQueriedCard but not shown, and cancelled tasks do nothing.
 * onFinished clears the fragment's task field so the next prefix can start a lookup.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.zenbevio.secure.model.BankItem;

import org.json.JSONObject;

/**
 * 查询银行
 */
class CardBinQueryTask
        extends AbstractCardTask {
    final BankCardFragment owner;

    CardBinQueryTask(BankCardFragment owner, Context context, PayContext payContext, int type) {
        super(context, payContext, type);
        this.owner = owner;
    }

    @Override
    public void onCardInvalid() {
        if (!this.isCancelled()) {
            Toast.makeText(this.owner.activity, Strings.cardQueryFailedToast, Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onBankItem(BankItem item, String prefix, String cardLength) {
        if (this.isCancelled()) {
            return;
        }
        this.owner.lastQueriedCard = prefix;
        String currentPrefix = this.owner.getCardPrefix();
        if (prefix.equals(currentPrefix)) {
            this.owner.bankItem = item;
            this.owner.showCardInfo(item.cardType, item.fieldFlags, item.bankName, item.idTypes);
            this.owner.cardLength = cardLength;
        }
        this.owner.autoCardLength = false;
    }

    @Override
    protected void onFinished(JSONObject reply) {
        super.onFinished(reply);
        this.owner.cardQueryTask = null;
    }
}
