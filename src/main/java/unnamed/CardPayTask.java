/*
 * Pay task for a new card that drives NewCardPayFragment through the payment flow. onStart shows a
 * bind-card SMS dialog. onResponse starts an AddPayTask with the server's add_pay_para and
 * attaches a BankCardCallback. onPayResult passes the result to the pay context, and onFailure
 * opens a failure page.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayResult;

import org.json.JSONObject;

/**
 * asynchronous pay task
 *
 */
class CardPayTask extends AbstractPayTask {
    /**
     * Drives NewCardPayFragment's dialogs. Each run overwrites the owner's smsDialog and
     * addPayTask.
     */
    final NewCardPayFragment owner;
    /**
     * Card that the SMS dialog and the follow-up add-pay task are built for; it is passed
     * separately from the payCard handed to the superclass.
     */
    private final BankCard card;

    CardPayTask(NewCardPayFragment owner, Context context, PayContext session, BankCard payCard, String password, BankCard card) {
        super(context, session, payCard, password);
        this.owner = owner;
        this.card = card;
    }

    @Override
    public void onStart() {
        // start count down
        CountDownManager.getInstance(3).start();

        this.owner.smsDialog = new BindCardSmsDialog(this.owner.activity, payContext, this.card, payContext.getBankConfig().payParam, "");

        this.owner.smsDialog.show();
    }

    @Override
    public void onPayResult(PayResult payResult) {
        payContext.showResult(payResult);
    }

    /**
     * opens the pay failure page
     *
     */
    @Override
    public void onFailure(PayResult payResult, String code) {
        // The failure page opens through BaseActivity with activity_proxy "PayFailure". The result
        // travels as a parcelable, and its code and message also travel as separate string extras.
        Intent intent = new Intent(this.owner.activity, BaseActivity.class);

        Bundle bundle = new Bundle();
        bundle.putParcelable("PAY_RESULT_FAILURE", payResult);
        intent.putExtra("PAY_RESULT_RETCODE", code);
        intent.putExtra("PAY_RESULT_RETMSG", payResult.getRetMsg());
        intent.putExtra("activity_proxy", "PayFailure");
        intent.putExtras(bundle);

        this.owner.startActivity(intent);
    }


    @Override
    public void onResponse(JSONObject json) {
        // optString yields an empty string when add_pay_para is absent, so the add-pay task is
        // still created and started.
        this.owner.addPayTask = new AddPayTask(context, payContext, this.card, payContext.getBankConfig().payParam, "", json.optString("add_pay_para"));
        this.owner.addPayTask.start();

        this.owner.addPayTask.setCancelable(true);
        this.owner.addPayTask.setCallback(new BankCardCallback(this, this.card));
    }


    @Override
    public void onError(String respCode) {

    }

}
