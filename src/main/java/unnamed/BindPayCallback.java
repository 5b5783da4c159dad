/*
 * Handles the pay request made by BindCardSmsDialog.confirmSms. On start it shows a fresh
 * second-level SmsVerifyDialog; results go to the PayContext, and a failure opens the PayFailure
 * screen. On a response it closes the owner dialog and starts an AddPayTask whose outcome
 * BindPayStepListener handles.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayResult;

import org.json.JSONObject;

class BindPayCallback extends AbstractPayTask {

    final BindCardSmsDialog owner;

    BindPayCallback(BindCardSmsDialog owner, Context context, PayContext payController, BankCard card, String message) {
        super(context, payController, card, message);
        this.owner = owner;
    }

    @Override
    public void onStart() {
        // 开启短信倒计时
        CountDownManager.getInstance(3).start();

        // Any earlier verify dialog is closed first so only one shows. The new dialog takes the
        // config's payParam as trade number, not the owner's tradeNo.
        if (owner.verifyDialog != null && owner.verifyDialog.isShowing()) {
            owner.verifyDialog.dismiss();
        }

        // 展示二级确认验证码
        owner.verifyDialog = new SmsVerifyDialog(context, payContext, owner.card, payContext.getBankConfig().payParam, owner.protocolNo);
        owner.verifyDialog.show();
    }

    @Override
    public void onPayResult(PayResult payResult) {
        payContext.showResult(payResult);
    }

    @Override
    public void onFailure(PayResult payResult, String retCode) {
        // The failure result travels as a parcelable in a bundle, while the code and message go as
        // plain extras, for the PayFailure screen reached through BaseActivity.
        Intent intent = new Intent(context,
                BaseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(
                "PAY_RESULT_FAILURE", payResult);
        intent.putExtra("PAY_RESULT_RETCODE",
                retCode);
        intent.putExtra("PAY_RESULT_RETMSG", payResult.getRetMsg());
        intent.putExtra("activity_proxy",
                "PayFailure");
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
        owner.payTask = new AddPayTask(context, payContext, owner.card, payContext.getBankConfig().payParam, owner.protocolNo, response.optString("add_pay_para"));
        owner.payTask.start();
        owner.payTask.setCallback(new BindPayStepListener(this));
    }

}
