/*
 * Holds the trade, agreement and add_pay_para given at construction and sends them as an add_pay
 * request once start is called. The reply reaches the PayTaskCallback set through setCallback.
 */
package unnamed;

import android.content.Context;

import com.zenbevio.secure.model.BankCard;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The extra step the gateway asks for with add_pay_para: sends it back for the trade and card,
 * then tells its callback how it went.
 */
public class AddPayTask extends GatewayTask {
	private final BankCard card;
	private final String tradeNo;
	private final String protocolNo;
	private final String addPayPara;
	/**
	 * This must be set before the reply arrives, because both handlers call it without a null
	 * check.
	 */
	private PayTaskCallback callback;

	public AddPayTask(Context context, PayContext payContext, BankCard card, String tradeNo, String protocolNo, String addPayPara) {
		super(context, "add_pay", payContext.getOrder(), Strings.PAY_PROGRESS);
		this.card = card;
		this.tradeNo = tradeNo;
		this.protocolNo = protocolNo;
		this.addPayPara = addPayPara;
	}

	@Override
	void putFields(JSONObject request, String[] params) throws JSONException {
		request.put("trade_no", tradeNo);
		// A blank protocol number falls back to the card's noAgree, as in AbstractPayTask.
		request.put("no_agree", AppUtils.isEmpty(protocolNo) ? card.noAgree : protocolNo);
		request.put("add_pay_para", addPayPara);
	}

	public void start() {
		// putFields reads only the fields, so no arguments are needed.
		execute(new String[0]);
	}

	/** Whether back cancels the step's loading dialog. */
	public void setCancelable(boolean cancelable) {
		if (loading != null) {
			loading.setCancelable(cancelable);
		}
	}

	public boolean isRunning() {
		return getStatus() == TaskStatus.RUNNING;
	}

	/** Stops the step (the page that waits for it goes). */
	public void cancel() {
		cancel(true);
	}

	public void setCallback(PayTaskCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onSuccess(JSONObject reply) {
		callback.onSuccess();
	}

	@Override
	public void onError(JSONObject reply, String code, String message) {
		// The base handling runs first, then the callback hears of the failure.
		super.onError(reply, code, message);
		callback.onFailure();
	}
}
