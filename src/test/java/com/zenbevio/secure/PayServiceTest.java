/*
 * Drives PayService through its binder as a calling app would, against the PayGateway that
 * StartPay starts, and checks the ret_code each pay() returns. setUp starts the gateway, clears
 * the PayContext held under this process's pid, binds the service and registers a Caller, and
 * tearDown stops the gateway and waits out gateway work. Each test starts pay() on the Caller's
 * own thread, opens the activity the callback asks for, and advances the main looper to reach
 * timeouts such as the thirty-minute one.
 */
package com.zenbevio.secure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.rennevel.mychebao.personaledition.StartApp;
import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.auth.TitleBar;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.service.PayService;

import java.time.Duration;
import java.util.concurrent.FutureTask;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.shadows.ShadowDialog;

import stubs.PayGateway;
import unnamed.Ids;
import unnamed.PayContextFactory;

@RunWith(RobolectricTestRunner.class)
public class PayServiceTest {
	private PayGateway gateway;
	private IBinder binder;
	private StartPay.Caller caller;

	@Before
	public void setUp() throws Exception {
		gateway = StartPay.gateway("1");
		// PayContextFactory keys contexts by pid, and every test runs under the same pid, so the
		// entry is cleared before binding.
		PayContextFactory.remove(Process.myPid());
		binder = Robolectric.setupService(PayService.class).onBind(new Intent());
		// The Caller's constructor registers it as the service's callback, so its started queue
		// receives the activities the flow asks for.
		caller = new StartPay.Caller(binder);
	}

	@After
	public void tearDown() throws Exception {
		gateway.stop();
		// settle waits until BaseAsyncTask's pool is idle and runs the posted results, so no
		// gateway reply lands in the next test.
		StartPay.settle();
	}

	private static String order(String extra) throws Exception {
		// Signed order for user u1 with order number A1 and amount 0.01; extra is appended after
		// the last field, so it must start with a comma.
		return StartPay.sign(new JSONObject("{'oid_partner':'" + StartPay.MERCHANT + "','user_id':'u1','no_order':'A1','money_order':'0.01'" + extra + "}")).toString();
	}

	/** Waits for the callback to be asked to start BaseActivity, and opens it. */
	private BaseActivity plugin() throws Exception {
		StartPay.until(() -> !caller.started.isEmpty(), 10000);
		Intent intent = caller.started.poll();
		// The first request must name BaseActivity with the Plugin proxy page before it is opened.
		assertEquals(BaseActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("Plugin", intent.getStringExtra("activity_proxy"));
		return StartApp.open(BaseActivity.class, intent);
	}

	private static String code(FutureTask<String> pay) throws Exception {
		// Waits up to 10 s; pay.get() then blocks until the task ends, and the ret_code of its
		// JSON is returned.
		StartPay.until(pay::isDone, 10000);
		return new JSONObject(pay.get()).getString("ret_code");
	}

	@Test
	public void payThroughTheBinderOpensPluginAndReturnsTheFlowsResult() throws Exception {
		// No card is bound at the gateway under this agreement number; the flow ends with 1007 and
		// finishes the Plugin page.
		FutureTask<String> pay = caller.pay(order(",'no_agree':'2024000001'"));
		BaseActivity activity = plugin();
		assertEquals("1007", code(pay));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void orderErrorsAnd1003WithinASecondAnd1002AfterThirtyMinutes() throws Exception {
		FutureTask<String> first = caller.pay(order(""));
		StartPay.until(() -> !caller.started.isEmpty(), 10000);
		// A second pay() while the first is pending returns 1003 at once, and the first keeps
		// waiting.
		assertEquals("1003", code(caller.pay(order(""))));
		assertFalse(first.isDone());
		// After a second of looper time the next call no longer gets 1003 but the order check's
		// error for text that is not JSON.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(PayResult.fromError("json").toJson(), caller.pay("not json").get());
		assertFalse(first.isDone());
		// Thirty minutes of looper time end the first, unanswered pay() with 1002.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
		assertEquals("1002", code(first));
		// A signed order without money_order is rejected with that field's name.
		String noAmount = StartPay.sign(new JSONObject("{'oid_partner':'" + StartPay.MERCHANT + "','no_order':'A2'}")).toString();
		assertEquals(PayResult.fromError("money_order").toJson(), caller.pay(noAmount).get());
	}

	@Test
	public void twoCallersPayingAtOnceEachGetTheirOwnResult() throws Exception {
		FutureTask<String> first = caller.pay(order(""));
		StartPay.until(() -> !caller.started.isEmpty(), 10000);
		// another app's process calls pay() while the first one waits
		ShadowBinder.setCallingPid(4714);
		PayContextFactory.remove(4714);
		StartPay.Caller other = new StartPay.Caller(binder);
		FutureTask<String> second = other.pay(order(",'no_agree':'2024000001'"));
		StartPay.until(() -> !other.started.isEmpty(), 10000);
		StartApp.open(BaseActivity.class, other.started.poll());
		assertEquals("1007", code(second));
		// Idling a full second shows that the first call is still pending after the second one has
		// ended.
		StartPay.until(null, 1000);
		assertFalse(first.isDone());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
		assertEquals("1002", code(first));
	}

	@Test
	public void backOpensTheQuitDialogWhereContinueKeepsPayingAndCancelGives1006() throws Exception {
		gateway.bindCard("u1", "2024000001", "6222020200112233445", "13800000000", "0", false);
		FutureTask<String> pay = caller.pay(order(",'no_agree':'2024000001'"));
		BaseActivity activity = plugin();
		// the bound card's SMS dialog keeps the Plugin page open
		StartPay.until(() -> ShadowDialog.getLatestDialog().findViewById(Ids.SMS_INPUT) != null, 10000);
		// A TitleBar built on the activity follows its setTitle and setStep: the title text shows
		// and the step view becomes visible.
		TitleBar bar = new TitleBar(activity);
		activity.setTitle("支付");
		activity.setStep(2);
		assertEquals("支付", ((TextView) bar.findViewById(Ids.BAR_TITLE)).getText().toString());
		assertEquals(View.VISIBLE, bar.findViewById(Ids.BAR_STEP).getVisibility());

		// Back opens the quit dialog, and its confirm button continues: the dialog closes with
		// pay() still pending.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowDialog.getLatestDialog().findViewById(Ids.DIALOG_CONFIRM).performClick();
		assertFalse(activity.dialog.isShowing());
		assertFalse(pay.isDone());

		// The bar's close button opens the dialog again without finishing the activity; its cancel
		// finishes the activity, and pay() returns 1006.
		bar.findViewById(Ids.BAR_CLOSE).performClick();
		assertFalse(activity.isFinishing());
		ShadowDialog.getLatestDialog().findViewById(Ids.DIALOG_CANCEL).performClick();
		assertTrue(activity.isFinishing());
		assertEquals("1006", code(pay));
	}
}
