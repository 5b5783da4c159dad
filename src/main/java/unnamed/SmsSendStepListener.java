package unnamed;

import java.util.Locale;

class SmsSendStepListener implements PayTaskCallback {

    final SmsSendCallback prepayCallback;

    SmsSendStepListener(SmsSendCallback prepayCallback, String hintText) {
        this.prepayCallback = prepayCallback;
        this.hintText = hintText;
    }

    private final String hintText;

    @Override
    public void onSuccess() {
        // Re-shows the sent-code hint after the add-pay step succeeds.
        this.prepayCallback.owner.smsHintView.setText(String.format(
                Locale.getDefault(), Texts.SMS_SENT_FORMAT,
                hintText));

        prepayCallback.owner.prepayState = "1";
        // Reset before start so the countdown runs again from its beginning.
        prepayCallback.owner.timer.reset();
        prepayCallback.owner.timer.start();
    }

    @Override
    public void onFailure() {

        // The countdown is only reset, and prepayState goes back to "0".
        prepayCallback.owner.prepayState = "0";
        prepayCallback.owner.timer.reset();
    }

}
