/*
 * Click handler that dismisses the activity's dialog. When a pay context exists, it also reports a
 * user-cancelled result with return code 1006 through that context.
 */
package unnamed;

import android.view.View;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.model.PayResult;

/**
 * cancel pay click listener
 *
 */
public class CancelPayListener implements View.OnClickListener {
	final BaseActivity activity;
	private final PayContext payContext;

	public CancelPayListener(BaseActivity activity, PayContext payContext) {
		this.activity = activity;
		this.payContext = payContext;
	}

	@Override
	public void onClick(View view) {
		AppUtils.dismiss(activity.dialog);
		// Without a pay context, only the dialog is closed and no result is reported.
		if (this.payContext != null) {
			this.payContext.showResult(new PayResult("{'ret_code':'1006','ret_msg':'用户中途取消支付操作'}"));
		}
	}
}
