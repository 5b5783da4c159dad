/*
 * When an SmsVerifyDialog is cancelled rather than closed by a button, reports the same fixed
 * ret_code 1006 result as its cancel button to the PayContext.
 */
package unnamed;

import android.content.DialogInterface;

import com.zenbevio.secure.model.PayResult;

class VerifyCancelListener implements DialogInterface.OnCancelListener {

    final SmsVerifyDialog owner;

    VerifyCancelListener(SmsVerifyDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        owner.payController.showResult(new PayResult(
                "{'ret_code':'1006','ret_msg':'\u7528\u6237\u4e2d\u9014\u53d6\u6d88\u652f\u4ed8\u64cd\u4f5c'}"));
    }

}
