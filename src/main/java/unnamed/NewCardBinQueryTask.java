/*
 * Bank lookup, started by queryBankCard, for the card prefix typed on NewCardPayFragment. Its
 * callbacks record the prefix in lastQueriedCard and update the bank rows only while the field
 * still shows that prefix. They also set isLengthLocked and cardLength, which validateInputs
 * reads. Both bank callbacks check isCancelled, so a lookup replaced by a newer one or stopped in
 * onDestroy changes nothing.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.zenbevio.secure.model.BankItem;

import org.json.JSONObject;

/**
 * Looks up the bank of the number typed on the new-card page.
 */
class NewCardBinQueryTask extends AbstractCardTask {
	final NewCardPayFragment owner;

	NewCardBinQueryTask(NewCardPayFragment owner, Context context, PayContext session, int type) {
		super(context, session, type);
		this.owner = owner;
    }

    @Override
    public void onCardInvalid() {
		// Does nothing once the task has been stopped.
		if (!isCancelled()) {
			// payProduct "2" only shows a notice and leaves the card rows as they are.
			if (this.owner.orderInfo.payProduct.equals("2")) {
				Toast.makeText(this.owner.activity, Strings.cardCheckNotice, Toast.LENGTH_LONG).show();

			} else {
				// Recording the prefix makes queryBankCard skip it next time, even though no bank
				// was found.
				this.owner.lastQueriedCard = cardPrefix;
				// Rows change only if the input still equals the checked number, so a stale result
				// does not disturb newer input.
				if (cardPrefix.equals(this.owner.getCardNumber())) {
					this.owner.bankDetailRow.setVisibility(View.VISIBLE);
					this.owner.bankSelectRow.setVisibility(View.GONE);
                }
				// Locked while the order is pending. onBankItem releases the lock.
				this.owner.isLengthLocked = true;
            }
        }
    }


    @Override
    public void onBankItem(BankItem bankItem, String prefix, String cardLength) {
		if (!isCancelled()) {
			this.owner.lastQueriedCard = prefix;
			if (prefix.equals(this.owner.getCardNumber())) {
				// Mode 1 shows the bank in selectedBankText, and cardLength then fixes the exact
				// length that validateInputs requires.
				this.owner.showBankItem(bankItem, 1);
				this.owner.bankDetailRow.setVisibility(View.GONE);
				this.owner.cardLength = cardLength;
            }
			this.owner.isLengthLocked = false;
        }
    }

    @Override
    protected void onFinished(JSONObject reply) {
        // Releasing cardQueryTask lets queryBankCard start a new lookup for the same prefix,
        // unless lastQueriedCard already matches it.
        super.onFinished(reply);
		// Clears the owner's cardQueryTask after the base handling.
		this.owner.cardQueryTask = null;
    }
}
