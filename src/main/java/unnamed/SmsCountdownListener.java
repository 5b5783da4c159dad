/*
 * Controls the next button of BankCardInputFragment from the SMS countdown: while the timer ticks,
 * the button is disabled and shows the seconds left; when it finishes, the button is relabelled
 * and its enabled state is checked again.
 */
package unnamed;

import java.util.Locale;

class SmsCountdownListener implements CountDownListener {
	final BankCardInputFragment owner;

    SmsCountdownListener(BankCardInputFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTimerFinish() {
        owner.updateSubmitButton();
        owner.nextButton.setText(Strings.NEXT_BUTTON_TEXT);
    }

    @Override
    public void onTimerTick(long millisUntilFinished) {
        owner.nextButton.setEnabled(false);
        // Integer division drops the fraction: 59500 ms is shown as 59.
        owner.nextButton.setText(String.format(Locale.getDefault(), Strings.COUNTDOWN_FORMAT,
                millisUntilFinished / 1000));
    }
}
