/*
 * On a correct SMS code, runs ConfirmTask's own success handling first, then returns RESULT_OK
 * (-1) and closes the SMS page.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

class VerifySmsTask extends ConfirmTask {
    final SmsVerifyPage page;

    VerifySmsTask(SmsVerifyPage smsVerifyPage, Context context, PayContext payContext, String action) {
        super(context, payContext, action);
        this.page = smsVerifyPage;
    }

    @Override
    public void onSuccess(JSONObject result) {
        super.onSuccess(result);
        this.page.activity.setResult(-1);
        this.page.finish();
    }
}
