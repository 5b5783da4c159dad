/*
 * Updates a BindCardSmsDialog after the AddPayTask from its send-code request. Success restarts
 * the countdown from the beginning and sets payState to "1"; failure sets payState to "0".
 */
package unnamed;

class BindSmsStepListener implements PayTaskCallback {

    final BindSmsCallback bindSmsCallback;

    BindSmsStepListener(BindSmsCallback bindSmsCallback) {
        this.bindSmsCallback = bindSmsCallback;
    }

    @Override
    public void onSuccess() {
        // The null check covers an owner whose show() never assigned the timer.
        if (bindSmsCallback.owner.timer != null) {
            bindSmsCallback.owner.timer.reset();
            bindSmsCallback.owner.timer.start();
        }

        bindSmsCallback.owner.payState = "1";
    }

    @Override
    public void onFailure() {
        bindSmsCallback.owner.payState = "0";
    }

}
