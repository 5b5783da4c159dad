/*
 * Handles the AddPayTask started after a PayCardDialog payment response. On success it restarts
 * the shared countdown, replaces any open verify dialog with a new one and sets prepayState to
 * "1". On failure it sets prepayState to "0", which resendSms sends with its next request.
 */
package unnamed;

class PrepayStepListener implements PayTaskCallback {

    final PrepayCallback prepayCallback;

    PrepayStepListener(PrepayCallback prepayCallback) {
        this.prepayCallback = prepayCallback;
    }

    @Override
    public void onSuccess() {
        CountDownManager.getInstance(3).start();
        if (prepayCallback.owner.bindDialog != null && prepayCallback.owner.bindDialog.isShowing()) {
            prepayCallback.owner.bindDialog.dismiss();
        }
        prepayCallback.owner.bindDialog = new SmsVerifyDialog(prepayCallback.context, prepayCallback.payContext, prepayCallback.owner.card, prepayCallback.payContext.getBankConfig().payParam, "");
        prepayCallback.owner.bindDialog.show();
        prepayCallback.owner.prepayState = "1";
    }

    @Override
    public void onFailure() {
        prepayCallback.owner.prepayState = "0";

    }
}
