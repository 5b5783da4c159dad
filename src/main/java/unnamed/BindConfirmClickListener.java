/*
 * Routes a tap on the confirm button of a BindCardSmsDialog to its confirmSms, which checks the
 * code and starts payment.
 */
package unnamed;

import android.view.View;

class BindConfirmClickListener implements android.view.View.OnClickListener {

    final BindCardSmsDialog owner;

    BindConfirmClickListener(BindCardSmsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.confirmSms();
    }

}
