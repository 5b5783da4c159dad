/*
 * Callback for the add-pay step that CardPayTask starts. On success, it shows a fresh SMS
 * verification dialog for the card and sets the owner fragment's payStatus to "1". On failure, it
 * sets payStatus to "0". It reaches the fragment and the pay context through the parent task.
 */
package unnamed;

import com.zenbevio.secure.model.BankCard;

class BankCardCallback implements PayTaskCallback {
	final CardPayTask parentTask;
    private final BankCard card;

	BankCardCallback(CardPayTask parentTask, BankCard card) {
		this.parentTask = parentTask;
        this.card = card;
    }

    /**
     * Replaces any SMS verify dialog still showing with a new one and records payStatus "1".
     * onFailure resets it to "0".
     */
    @Override
    public void onSuccess() {
		CountDownManager.getInstance(3).start();
		if (this.parentTask.owner.smsDialog != null && this.parentTask.owner.smsDialog.isShowing()) {
			this.parentTask.owner.smsDialog.dismiss();
        }
		// The new dialog gets the session's bank-config payParam and an empty final argument, as
		// in CardPayTask.onStart.
		this.parentTask.owner.smsDialog = new SmsVerifyDialog(this.parentTask.owner.activity, parentTask.payContext, this.card, this.parentTask.payContext.getBankConfig().payParam, "");
		this.parentTask.owner.smsDialog.setPayState("1");
		this.parentTask.owner.smsDialog.show();
		this.parentTask.owner.payStatus = "1";
    }


    @Override
    public void onFailure() {
		this.parentTask.owner.payStatus = "0";
    }

}
