package unnamed;

import android.app.Activity;

import com.zenbevio.secure.model.PayResult;

import java.util.ArrayList;
import java.util.List;

/**
 * One payment's state, kept per calling pid: the order, what the gateway answered, and the result
 * that PayServiceStub.pay polls for.
 */
public class PayContext {
	private PayOrder order;
	private BankConfig bankConfig;
	private PayInfo payInfo;
	private volatile PayResult result;
	/** the pay activities open for this payment; the result closes them */
	public final List<Activity> activities = new ArrayList<Activity>();

	public PayOrder getOrder() {
		return order;
	}

	public void setOrder(PayOrder order) {
		this.order = order;
	}

	public BankConfig getBankConfig() {
		return bankConfig;
	}

	public void setBankConfig(BankConfig bankConfig) {
		this.bankConfig = bankConfig;
	}

	public PayInfo getPayInfo() {
		return payInfo;
	}

	public void setPayInfo(PayInfo payInfo) {
		this.payInfo = payInfo;
	}

	public PayResult getResult() {
		return result;
	}

	/** Ends the payment: sets the result the caller gets and closes the pay activities. */
	public void showResult(PayResult payResult) {
		result = payResult;
		for (Activity activity : new ArrayList<Activity>(activities)) {
			activity.finish();
		}
	}
}
