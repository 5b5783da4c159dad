/*
 * Drives the fragment's confirm button from the SMS countdown attached in onCreate. Each tick
 * disables the button and shows the seconds left, and when time runs out the normal label returns.
 */
package unnamed;

import java.util.Locale;

class NewCardCountdownListener implements CountDownListener {
	final NewCardPayFragment owner;

	NewCardCountdownListener(NewCardPayFragment owner) {
		this.owner = owner;
    }

    @Override
    public void onTimerFinish() {
		// Recomputes the button state before the send label is restored.
		this.owner.updateConfirmButton();
		this.owner.confirmButton.setText(Strings.sendCodeText);
    }

    @Override
    public void onTimerTick(long leftTime) {
		this.owner.confirmButton.setEnabled(false);
		// leftTime is in milliseconds and is shown as whole seconds; for example, 59500 shows 59.
		this.owner.confirmButton.setText(String.format(Locale.getDefault(), Strings.countdownFormat, leftTime / 1000));
    }

}
