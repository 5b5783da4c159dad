/*
 * Applies the AddPayTask outcome after a PayCardDialog send-code request. Success refreshes the
 * hint, sets prepayState to "1" and restarts the countdown from the full duration; failure sets
 * prepayState to "0" and resets the countdown.
 */
package unnamed;

import java.util.Locale;

class SmsSendStepListener implements PayTaskCallback {

    final SmsSendCallback smsSendCallback;

    SmsSendStepListener(SmsSendCallback smsSendCallback, String hintText) {
        this.smsSendCallback = smsSendCallback;
        this.hintText = hintText;
    }

    private final String hintText;

    @Override
    public void onSuccess() {
        this.smsSendCallback.owner.smsHintView.setText(String.format(
                Locale.getDefault(), Texts.SMS_SENT_FORMAT,
                hintText));

        smsSendCallback.owner.prepayState = "1";
        // Both paths use owner.timer, which show() assigns.
        smsSendCallback.owner.timer.reset();
        smsSendCallback.owner.timer.start();
    }

    @Override
    public void onFailure() {

        smsSendCallback.owner.prepayState = "0";
        smsSendCallback.owner.timer.reset();
    }

}
