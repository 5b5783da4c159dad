/*
 * Callback for one step of a bound-card payment in PayFlowFragment. On success it starts the
 * countdown from CountDownManager.getInstance(3), opens an SMS verification dialog for the card
 * and stores both that dialog and quickPayState "1" on the fragment. On failure it resets
 * quickPayState to "0".
 */
package unnamed;

import com.zenbevio.secure.model.BankCard;

class QuickPayStepListener implements PayTaskCallback {
	private final BankCard bankCard;
	final BoundCardPayTask owner;

    QuickPayStepListener(BoundCardPayTask owner, BankCard bankCard) {
        this.owner = owner;
        this.bankCard = bankCard;
    }

    @Override
    public void onSuccess() {
        CountDownManager.getInstance(3).start();
        owner.owner.smsDialog = new SmsVerifyDialog(owner.owner.activity, owner.payContext,
                bankCard, owner.payContext.getBankConfig().payType, "");
        owner.owner.smsDialog.setPayState("1");
        owner.owner.smsDialog.show();
        owner.owner.quickPayState = "1";
    }

    @Override
    public void onFailure() {
        owner.owner.quickPayState = "0";
    }
}
