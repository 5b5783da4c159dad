/*
 * Drives the send button of a BindCardSmsDialog from the countdown. While ticking, the button is
 * disabled and shows the seconds left; once finished, it is enabled with its idle label.
 */
package unnamed;

import java.util.Locale;

class BindCountdownListener implements CountDownListener {

    final BindCardSmsDialog owner;

    BindCountdownListener(BindCardSmsDialog owner) {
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
