/*
 * Writes to PayCardDialog's sendButton on every countdown event. On each tick the button is
 * disabled and shows the remaining seconds; at the finish it is enabled again with the send label.
 */
package unnamed;

import java.util.Locale;

/**
 * Drives the send button from PayCardDialog's countdown.
 */
class PayCardCountdownListener implements CountDownListener {

    final PayCardDialog owner;

    PayCardCountdownListener(PayCardDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onTimerFinish() {
        owner.sendButton.setEnabled(true);
        owner.sendButton.setText("获取");
    }

    @Override
    public void onTimerTick(long millisUntilFinished) {
        // The button is disabled on every tick, not just the first, so it stays locked for the
        // whole countdown.
        owner.sendButton.setEnabled(false);

        // Seconds are truncated, e.g. 59999 ms shows 59.
        String show = String.format(Locale.getDefault(),
                Texts.COUNTDOWN_FORMAT, millisUntilFinished / 1000);
        owner.sendButton.setText(show);
    }

}
