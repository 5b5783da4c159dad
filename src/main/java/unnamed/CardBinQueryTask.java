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
    /**
     * BankCardFragment clears cardQueryTask in onFinished, so a later lookup is not blocked.
     */
    final BankCardFragment owner;

    CardBinQueryTask(BankCardFragment paramBankCardFragment, Context paramContext, PayContext paramPayContext, int paramInt) {
        super(paramContext, paramPayContext, paramInt);
        this.owner = paramBankCardFragment;
    }

    @Override
    public void onCardInvalid() {
        if (!this.isCancelled()) {
            Toast.makeText(this.owner.activity, Strings.cardQueryFailedToast, Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onBankItem(BankItem paramBankItem, String paramString1, String paramString2) {
        if (this.isCancelled()) {
            return;
        }
        // The prefix is recorded as answered even when the card input has changed since. The bank
        // is only applied when the prefix still matches the current input.
        this.owner.lastQueriedCard = paramString1;
        String str = this.owner.getCardPrefix();
        if (paramString1.equals(str)) {
            this.owner.bankItem = paramBankItem;
            this.owner.showCardInfo(paramBankItem.cardType, paramBankItem.fieldFlags, paramBankItem.bankName, paramBankItem.idTypes);
            this.owner.cardLength = paramString2;
        }
        this.owner.autoCardLength = false;
    }

    @Override
    protected void onFinished(JSONObject paramJSONObject) {
        super.onFinished(paramJSONObject);
        this.owner.cardQueryTask = null;
    }
}
