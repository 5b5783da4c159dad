/*
 * Turns the fragment's confirm button into a countdown while the timer runs, then relabels it for
 * resending.
 */
package unnamed;

import java.util.Locale;

class ResendCountdownListener implements CountDownListener {
    final BankCardFragment fragment;

    ResendCountdownListener(BankCardFragment bankCardFragment) {
        this.fragment = bankCardFragment;
    }

    @Override
    public void onTimerFinish() {
        // At the end, updateConfirmButton decides whether the button is enabled rather than
        // forcing it on; during ticks 4200 ms shows as 4.
        this.fragment.updateConfirmButton();
        this.fragment.confirmButton.setText(Strings.resendLabel);
    }

    @Override
    public void onTimerTick(long millisUntilFinished) {
        this.fragment.confirmButton.setEnabled(false);
        this.fragment.confirmButton.setText(String.format(Locale.getDefault(), Strings.countdownFormat, Long.valueOf(millisUntilFinished / 1000)));
    }
}
