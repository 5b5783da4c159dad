/*
 * Handles the AddPayTask started after a BindCardSmsDialog payment response. On success it
 * restarts the shared countdown, replaces any open verify dialog with a new SmsVerifyDialog and
 * sets payState to "1". On failure it sets payState to "0", which the owner sends with its next
 * resend request.
 */
package unnamed;

class BindPayStepListener implements PayTaskCallback {

    final BindPayCallback bindPayCallback;

    BindPayStepListener(BindPayCallback bindPayCallback) {
        this.bindPayCallback = bindPayCallback;
    }

    @Override
    public void onSuccess() {
        // 开启短信倒计时
        CountDownManager.getInstance(3).start();

        if (bindPayCallback.owner.verifyDialog != null && bindPayCallback.owner.verifyDialog.isShowing()) {
            bindPayCallback.owner.verifyDialog.dismiss();
        }

        // 展示二级确认验证码
        bindPayCallback.owner.verifyDialog = new SmsVerifyDialog(bindPayCallback.context, bindPayCallback.payContext, bindPayCallback.owner.card, bindPayCallback.payContext.getBankConfig().payParam, bindPayCallback.owner.protocolNo);
        bindPayCallback.owner.verifyDialog.show();

        bindPayCallback.owner.payState = "1";
    }

    @Override
    public void onFailure() {
        bindPayCallback.owner.payState = "0";
    }

}
