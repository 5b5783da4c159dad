/*
 * Keeps a payment's order, bank config and pay info as plain fields that the flow's steps set,
 * plus a result that stays empty until showResult runs. showResult is the last step: it publishes
 * the result, then looks up its own pid to close that pid's activities.
 */
package unnamed;

import com.zenbevio.secure.model.PayResult;

/**
 * One payment's state, kept per calling pid: the order, what the gateway answered, and the result
 * that PayServiceStub.pay polls for.
 */
public class PayContext {
	private PayOrder order;
	private BankConfig bankConfig;
	private PayInfo payInfo;
	/**
	 * volatile so that a thread polling getResult sees the value showResult writes; null means the
	 * payment has not ended.
	 */
	private volatile PayResult result;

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
		// pidOf returns -1 once the context is no longer registered, and that -1 is passed to
		// release as is.
		PidSessions.release(PayContextFactory.pidOf(this));
	}
}
