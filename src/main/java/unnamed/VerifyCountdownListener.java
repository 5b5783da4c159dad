/*
 * Drives the send button of an SmsVerifyDialog from the countdown. While ticking, the button is
 * disabled and shows the seconds left; when finished, it is enabled with its idle label.
 */
package unnamed;

import java.util.Locale;

class VerifyCountdownListener implements CountDownListener {

    final SmsVerifyDialog owner;

    VerifyCountdownListener(SmsVerifyDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onTimerFinish() {
        owner.sendButton.setEnabled(true);
        owner.sendButton.setText("获取");
    }

    @Override
    public void onTimerTick(long millisUntilFinished) {
        owner.sendButton.setEnabled(false);

        // Integer division truncates, so 59999 ms left shows as 59.
        String show = String.format(Locale.getDefault(),
                Texts.COUNTDOWN_FORMAT, millisUntilFinished / 1000);
        owner.sendButton.setText(show);

    }

}
