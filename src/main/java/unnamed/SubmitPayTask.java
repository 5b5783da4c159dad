package unnamed;

import android.content.Context;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayResult;

import org.json.JSONObject;

/**
 * A new card's first pay request, with the card the form built (arguments as AbstractPayTask's).
 * Every answer may name help to show (showHelp). The gateway sends the SMS code (onStart), asks
 * for more of the card's fields (onSuccess, with add_pay_para) or pays (onPaySuccess); a refusal
 * goes to onResponse, which by default makes it a failed payment (9999 only tells).
 */
public abstract class SubmitPayTask extends AbstractPayTask {

	SubmitPayTask(Context context, PayContext payContext, BankCard card, int index) {
		super(context, payContext, card, index);
	}

	@Override
	protected void onPostExecute(JSONObject reply) {
		if (reply != null) {
			showHelp(reply);
		}
		if (reply != null && "0000".equals(reply.optString("ret_code")) && AppUtils.isEmpty(reply.optString("add_pay_para"))) {
			super.onSuccess(reply);
		} else {
			super.onPostExecute(reply);
		}
	}

	@Override
	public void onPayResult(PayResult result) {
		onPaySuccess(result);
	}

	@Override
	public void onFailure(PayResult result, String code) {
		onPayFailure(result, code);
	}

	@Override
	public void onResponse(JSONObject reply) {
		onSuccess(reply);
	}

	@Override
	public void onError(JSONObject reply, String code, String message) {
		onResponse(reply, code, message);
	}

	public void onResponse(JSONObject reply, String code, String message) {
		super.onError(reply, code, message);
	}

	public abstract void onPaySuccess(PayResult result);

	public abstract void onPayFailure(PayResult result, String code);

	/** The help icons the answer's binary_help names. */
	public abstract void showHelp(JSONObject reply);
}
