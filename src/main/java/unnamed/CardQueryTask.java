/*
 * Runs the initialisation for the case where sign mode is off. When the bank configuration
 * arrives, it is stored in the pay context, read back into the fragment and used by routePayment
 * to choose the payment route.
 */
package unnamed;

import android.content.Context;

import com.zenbevio.secure.model.PayResult;

import org.json.JSONObject;

class CardQueryTask extends PayInitTask {

    final PayFlowFragment owner;

    CardQueryTask(PayFlowFragment owner, Context context, PayOrder params, String progressText) {
        super(context, params, progressText);
        this.owner = owner;
    }

    @Override
    public void onBankConfig(BankConfig config) {
        super.onBankConfig(config);
        owner.payManager.setBankConfig(config);
        owner.bankConfig = owner.payManager.getBankConfig();
        owner.routePayment();
    }

    @Override
    public void onError(JSONObject reply, String code, String message) {
        // Code 600103 becomes signature-error result 1001; every other code becomes 9999.
        if (code.equals("600103")) {
            owner.payManager.showResult(new PayResult("{'ret_code':'1001','ret_msg':'商户请求签名错误'}"));
        } else {
            owner.payManager.showResult(new PayResult("{'ret_code':'9999','ret_msg':'交易异常，请联系客服'}"));
        }
    }
}
