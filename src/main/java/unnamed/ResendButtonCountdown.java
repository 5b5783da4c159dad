/*
 * Drives the SMS page's resend button from the countdown: disabled and showing the seconds left on
 * each tick, then enabled again with a fixed label at the end.
 */
package unnamed;

import java.util.Locale;

class ResendButtonCountdown implements CountDownListener {
    final SmsVerifyPage page;

    ResendButtonCountdown(SmsVerifyPage smsVerifyPage) {
        this.page = smsVerifyPage;
    }

    @Override
    public void onTimerFinish() {
        this.page.resendButton.setEnabled(true);
        this.page.resendButton.setText("获取");
    }

    @Override
    public void onTimerTick(long millisUntilFinished) {
        this.page.resendButton.setEnabled(false);
        // Whole seconds come from integer division, so 59900 ms shows 59.
        this.page.resendButton.setText(String.format(Locale.getDefault(), Strings.countdownFormat, new Object[]{Long.valueOf(millisUntilFinished / 1000)}));
    }
}
