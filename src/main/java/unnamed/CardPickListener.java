/*
 * Receives choices from the bank picker for a PayCardDialog. openPayMain launches the PayMain
 * screen through BaseActivity, and onCardPicked shows the chosen card.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.model.BankCard;

class CardPickListener implements
        CardPickCallback {

    final PayCardDialog owner;

    CardPickListener(PayCardDialog owner) {
        this.owner = owner;
    }

    @Override
    public void openPayMain() {
        Intent intent = new Intent(owner.context,
                BaseActivity.class);
        intent.putExtra("activity_proxy", "PayMain");
        owner.context.startActivity(intent);
    }

    @Override
    public void onCardPicked(BankCard card) {
        // Cards are compared by reference, so a distinct object with the same data still counts as
        // a change. A running countdown is reset and the sent hint hidden, since that hint named
        // the previous card's phone.
        if (this.owner.card != card) {
            this.owner.showCard(card);

            if (!owner.timer.isFinished()) {
                this.owner.timer.reset();
                this.owner.smsHintView.setVisibility(View.INVISIBLE);
            }
        }

    }

}
