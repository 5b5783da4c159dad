/*
 * On a tap of the send button, focuses the SMS input so the code can be typed, then asks the
 * PayCardDialog to request one.
 */
package unnamed;

import android.view.View;

class SendSmsClickListener implements
        android.view.View.OnClickListener {

    final PayCardDialog owner;

    SendSmsClickListener(PayCardDialog owner) {
        this.owner = owner;
    }


    @Override
    public void onClick(View v) {
        owner.smsInput.setFocusable(true);
        owner.smsInput.requestFocus();
        owner.resendSms();
    }
}
