/*
 * Handles the send-code request made by BindCardSmsDialog.resendSms; every hook except onResponse
 * does nothing.
 */
package unnamed;

import android.content.Context;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayResult;

import org.json.JSONObject;

class BindSmsCallback extends AbstractPayTask {

    final BindCardSmsDialog owner;

    BindSmsCallback(BindCardSmsDialog owner, Context context, PayContext payController, BankCard card, int index) {
        super(context, payController, card, index);
        this.owner = owner;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPayResult(PayResult payResult) {

    }

    @Override
    public void onFailure(PayResult payResult, String description) {

    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onResponse(JSONObject response) {
        // Unlike BindPayCallback, the task here uses the owner's own tradeNo together with
        // protocolNo and the response's add_pay_para. BindSmsStepListener then updates the owner's
        // countdown and payState.
        owner.payTask = new AddPayTask(context, payContext, owner.card, this.owner.tradeNo, this.owner.protocolNo, response.optString("add_pay_para"));
        owner.payTask.start();
        owner.payTask.setCallback(new BindSmsStepListener(this));
    }

}
