/*
 * Remote entry point for payments, keyed by the calling process id. Clients register a callback
 * per pid, then call pay, which holds one PayContext per pid in PayContextFactory. pay parses the
 * order, runs the service's pre-check and asks the client's callback to open BaseActivity. It then
 * blocks, polling the context until a result arrives or 30 minutes pass, and each exit path
 * releases the pid's context and session.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.service.PayService;

/**
 * pay service stub
 * 
 */
public class PayServiceStub extends RemoteServiceStub {
	final PayService service;

	public PayServiceStub(PayService payService) {
		service = payService;
	}

	@Override
	public String getSdkVersion() {
		return null;
	}

	@Override
	public String getPayInfo(String orderInfo) {
		return null;
	}

	@Override
	public void registerCallback(IRemoteServiceCallback callback) {
		// A later registration from the same pid replaces the earlier callback.
		PayService.callbacks.put(getCallingPid(), callback);
	}

	@Override
	public String pay(String orderJson) throws RemoteException {
		PayResult result;
		Context context = service.getApplicationContext();
		final int pid = getCallingPid();
		// this call's own context: a call from another pid replaces the service's one
		PayContext payContext = PayContextFactory.get(pid);
		PayService.setPayContext(service, payContext);
		if (null != payContext) {
			// Rejects a repeat within 1000 ms of the previous order: with an order timestamp of
			// 5000 and a clock of 5600, 600 < 1000 returns the 1003 busy result. Otherwise the old
			// context and session are dropped.
			if (null != payContext.getOrder() && SystemClock.elapsedRealtime() - payContext.getOrder().timestamp < 1000L) {
				return new PayResult("{'ret_code':'1003','ret_msg':'\u6b63\u5728\u652f\u4ed8\u4e2d,\u8bf7\u7a0d\u540e'}").toJson();
			} else {
				PayContextFactory.remove(pid);
				PidSessions.release(pid);
			}
		}

		// The new context is given to the service before parsing, so the service already sees it
		// even when the order JSON fails to parse.
		payContext = new PayContext();
		PayService.setPayContext(service, payContext);
		PayOrder payOrder;
		try {
			payOrder = PayService.parseOrder(service, orderJson);
		} catch (Exception e) {
			// On a parse error, the fresh context is never stored under the pid, and the caller
			// gets the error result at once.
			return PayResult.fromError("json").toJson();
		}
		payContext.setOrder(payOrder);
		PayContextFactory.put(pid, payContext);
		PayService.onPayContextReady(service);
		// The caller must have called registerCallback from the same pid before pay, because this
		// callback is used without a null check.
		IRemoteServiceCallback callback = (IRemoteServiceCallback) PayService.callbacks.get(getCallingPid());
		result = PayService.preCheck(service, payOrder);
		// A null pre-check result means the order passed; a non-null one is returned as is after
		// the pid's state is released.
		if (null == result) {
			Bundle bundle = new Bundle();
			bundle.putString("activity_proxy", "Plugin");
			callback.onCallback(context.getPackageName(), BaseActivity.class.getName(), pid, bundle);

			// 轮询支付结果，超过 30 分钟按超时处理
			while (true) {
				result = payContext.getResult();
				// 1800000 ms is 30 minutes from the order timestamp. This check comes before the
				// null test, so once the limit passes it replaces any result with the 1002 timeout
				// and cleans up.
				if (SystemClock.elapsedRealtime() - payOrder.timestamp > 1800000L) {
					result = new PayResult("{'ret_code':'1002','ret_msg':'\u652f\u4ed8\u670d\u52a1\u8d85\u65f6\uff0c\u8bf7\u91cd\u65b0\u652f\u4ed8'}");
					PayContextFactory.remove(pid);
					PidSessions.release(pid);
					CountDownManager.clearAll();
				}
				if (null != result) {
					break;
				}

				try {
					// Polls every 500 ms, holding the binder thread; an interrupt is printed and
					// the loop keeps going.
					Thread.sleep(500L);
				} catch (InterruptedException exception) {
					exception.printStackTrace();
				}
			}

			PidSessions.release(pid);
			PayContextFactory.remove(pid);
			CountDownManager.clearAll();
		} else {
			PayContextFactory.remove(pid);
			PidSessions.release(pid);
		}

		return result.toJson();
	}

	@Override
	public void unregisterCallback(IRemoteServiceCallback callback) {
		// Removes whatever is stored under the calling pid, whatever callback is passed.
		PayService.callbacks.remove(getCallingPid());
	}

}
