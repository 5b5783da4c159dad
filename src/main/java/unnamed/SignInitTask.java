/*
 * Runs the sign-mode initialisation for PayFlowFragment and then routes to a card sign page.
 */
package unnamed;

import android.content.Context;

import com.zenbevio.secure.model.PayResult;

import org.json.JSONObject;

class SignInitTask extends InitTask {

    final PayFlowFragment owner;

    SignInitTask(PayFlowFragment owner, Context context, PayOrder request, String processTag) {
        super(context, request, processTag);
        this.owner = owner;
    }

    @Override
    public void onPayInfo(PayInfo result) {
        super.onPayInfo(result);
        owner.payManager.setPayInfo(result);
        // A new BankConfig carrying only the reply's data replaces any earlier one, both in the
        // fragment and in the pay context.
        owner.bankConfig = new BankConfig();
        owner.bankConfig.data = result.data;
        owner.payManager.setBankConfig(owner.bankConfig);
        owner.routeSign();
    }

    @Override
    public void onError(JSONObject reply, String code, String message) {
        owner.payManager.showResult(new PayResult(reply.toString()));
    }
}
