/*
 * Routes a tap on the send button of a BindCardSmsDialog to its resendSms, which requests a code
 * and starts the countdown.
 */
package unnamed;

import android.view.View;

class BindResendClickListener implements android.view.View.OnClickListener {

    final BindCardSmsDialog owner;

    BindResendClickListener(BindCardSmsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.resendSms();
    }

}
