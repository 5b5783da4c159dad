/*
 * Routes a tap on the confirm button of an SmsVerifyDialog to its confirmSms, which checks the
 * code and submits it.
 */
package unnamed;

import android.view.View;

class VerifyConfirmClickListener implements android.view.View.OnClickListener {

    final SmsVerifyDialog owner;

    VerifyConfirmClickListener(SmsVerifyDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.confirmSms();
    }

}
