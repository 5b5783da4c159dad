package unnamed;

import android.view.View;

import com.zenbevio.secure.model.BankCard;

class BankCardClickListener implements View.OnClickListener {
    final BankListFragment fragment;
    private final BankCard card;

    BankCardClickListener(BankListFragment bankListFragment, BankCard bankCard) {
        this.fragment = bankListFragment;
        this.card = bankCard;
    }

    @Override
    public void onClick(View v) {
        // Asks the gateway to remove the card, then closes the dialog that asked to confirm.
        this.fragment.requestCardStatus(this.card);
        AppUtils.dismissDialog(this.fragment.dialog);
    }
}
