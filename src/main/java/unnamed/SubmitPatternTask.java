/*
 * Reports the result of submitting a drawn pattern's key. On error the base handling runs and the
 * drawing is cleared for another try. On success the page closes; under the VERIFY action it first
 * returns RESULT_OK with the pattern key as an extra.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

class SubmitPatternTask extends SignCodeVerifyTask {
    final SetPatternPage page;
    private final String patternKey;

    SubmitPatternTask(SetPatternPage setPatternPage, Context context, PayContext payContext, String action, String patternKey) {
        super(context, payContext, action);
        this.page = setPatternPage;
        this.patternKey = patternKey;
    }

    @Override
    public void onError(JSONObject result, String retCode, String retInfo) {
        super.onError(result, retCode, retInfo);
        this.page.patternView.clearPattern();
    }

    @Override
    public void onSuccess(JSONObject result) {
        if (this.page.action.equals("VERIFY")) {
            Intent intent = new Intent();
            intent.putExtra("", this.patternKey);
            this.page.activity.setResult(-1, intent);
        }
        this.page.finish();
    }
}
