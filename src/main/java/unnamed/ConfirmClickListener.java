/*
 * Routes a tap on the pay button of a PayCardDialog to its confirmPay, which checks the code and
 * starts payment.
 */
package unnamed;

import android.view.View;

class ConfirmClickListener implements
        android.view.View.OnClickListener {

    final PayCardDialog owner;

    ConfirmClickListener(PayCardDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.confirmPay();
    }

}
