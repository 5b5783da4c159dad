/*
 * Routes a tap on the send button of an SmsVerifyDialog to its resendSms, which requests a new
 * code and starts the countdown.
 */
package unnamed;

import android.view.View;

class VerifyResendClickListener implements android.view.View.OnClickListener {

    final SmsVerifyDialog owner;

    VerifyResendClickListener(SmsVerifyDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.resendSms();
    }

}
