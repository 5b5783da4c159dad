/*
 * Handles the pay request from PayCardDialog.confirmPay. It mirrors BindPayCallback but uses an
 * empty protocol number and the owner's bindDialog. On start it shows a new verify dialog; results
 * go to the PayContext and failures open the PayFailure screen. On a response it closes the main
 * dialog and starts an AddPayTask handled by PrepayStepListener.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayResult;

import org.json.JSONObject;

class PrepayCallback extends AbstractPayTask {

    final PayCardDialog owner;

    PrepayCallback(PayCardDialog owner, Context context, PayContext payController, BankCard card, String message) {
        super(context, payController, card, message);
        this.owner = owner;
    }

    @Override
    public void onStart() {
        CountDownManager.getInstance(3).start();
        // Any verify dialog still showing is closed first so two never stack.
        if (owner.bindDialog != null && owner.bindDialog.isShowing()) {
            owner.bindDialog.dismiss();
        }
        owner.bindDialog = new SmsVerifyDialog(context, payContext, owner.card, payContext.getBankConfig().payParam, "");
        owner.bindDialog.show();
    }

    @Override
    public void onPayResult(PayResult payResult) {
        payContext.showResult(payResult);
    }

    @Override
    public void onFailure(PayResult payResult, String retCode) {
        Intent intent = new Intent(context, BaseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("PAY_RESULT_FAILURE", payResult);
        intent.putExtra("PAY_RESULT_RETCODE", retCode);
        intent.putExtra("PAY_RESULT_RETMSG", payResult.getRetMsg());
        intent.putExtra("activity_proxy", "PayFailure");
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void onError(String msg) {
    }

    @Override
    public void onResponse(JSONObject response) {
        // 关闭主界面
        owner.dismiss();

        // When the response lacks add_pay_para, optString supplies an empty string.
        owner.payTask = new AddPayTask(context, payContext, owner.card, payContext.getBankConfig().payParam, "", response.optString("add_pay_para"));
        owner.payTask.start();
        owner.payTask.setCallback(new PrepayStepListener(this));
    }

}
