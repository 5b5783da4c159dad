/*
 * On a tap of the cancel button, closes the SmsVerifyDialog and reports a fixed PayResult with
 * ret_code 1006 to its PayContext. This is the same result VerifyCancelListener sends.
 */
package unnamed;

import android.view.View;

import com.zenbevio.secure.model.PayResult;

class VerifyCancelClickListener implements android.view.View.OnClickListener {

    final SmsVerifyDialog owner;

    VerifyCancelClickListener(SmsVerifyDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
        owner.payController.showResult(new PayResult(
                "{'ret_code':'1006','ret_msg':'\u7528\u6237\u4e2d\u9014\u53d6\u6d88\u652f\u4ed8\u64cd\u4f5c'}"));

    }

}
