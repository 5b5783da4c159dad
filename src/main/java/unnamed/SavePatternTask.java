/*
 * Handles a successful save of the new pattern: shows a short toast, sets RESULT_OK (-1) on the
 * activity and closes the page. Errors are left to SignTask.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import org.json.JSONObject;

class SavePatternTask extends SignTask {
    final SetPatternPage page;

    SavePatternTask(SetPatternPage setPatternPage, Context context, PayContext payContext, String action) {
        super(context, payContext, action);
        this.page = setPatternPage;
    }

    @Override
    public void onSuccess(JSONObject result) {
        AppUtils.showToast(this.page.activity, Strings.savePatternSuccess, Toast.LENGTH_SHORT);
        this.page.activity.setResult(-1);
        this.page.finish();
    }
}
