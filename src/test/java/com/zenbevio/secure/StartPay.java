/*
 * Drives a whole payment from the test thread by polling: the Caller's thread blocks inside pay()
 * while start() takes each activity request from the callback queue or from the current page's
 * started activities, opens and prints it, and fills pages and SMS dialogs as the system
 * properties say. gateway() points the SDK at PayGateway, whose outbox supplies the SMS codes.
 * settle and until advance the main looper so gateway results and posted work run. The static
 * helpers are shared with PayServiceTest and StartPage.
 */
package com.zenbevio.secure;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennevel.mychebao.personaledition.StartApp;
import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.service.PayService;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import stubs.PayGateway;
import unnamed.BaseAsyncTask;
import unnamed.GatewayTask;
import unnamed.Ids;
import unnamed.PayContext;
import unnamed.PayContextFactory;
import unnamed.PayOrder;
import unnamed.RemoteCallbackStub;
import unnamed.RemoteServiceStub;
import unnamed.Strings;

/**
 * The calling app's part: binds PayService, registers a callback that starts the SDK's activity as
 * asked, runs the gateway stand-in, calls pay() with an order on its own thread, opens each
 * BaseActivity the flow asks for, prints each screen and the SMS outbox, and prints pay()'s JSON.
 * mvn -q test -Dtest=StartPay -Dorder='{"oid_partner":...}'   (or -Dorder=@file.json)
 *   -Dcancel=true   ends the flow through the quit dialog's cancel
 *   -Dbind=user:no_agree:card_no:phone:status,...   binds these cards in the stand-in first
 *   -Dcode=sms (the code the stand-in sent) or -Dcode=123456   types it into each SMS dialog and pays
 *   -Dcard=6222020200112233445   types that card number on PayMain; with -Dcode it also fills the holder's
 *     rows (-Dholder=name:id_no:phone:cvv2), gets the code, types it and pays
 *   -Dphone=13800000000 (-Dcard=... on SignQuickCard, -Dcvv2=... where the bank asks)   fills a sign page, gets
 *     the code and signs with -Dcode; an error dialog is left through its OK
 * A failure page is left through its back button; when nothing more happens the run ends.
 * An order without "sign" is signed here with the stand-in merchant's key, as the merchant's server would.
 */
@RunWith(RobolectricTestRunner.class)
public class StartPay {
	/**
	 * Merchant id and key that gateway() registers at the gateway and that sign() uses for orders
	 * lacking a sign.
	 */
	public static final String MERCHANT = "201408071000001", KEY = "stand-in-key";

	@Test
	public void start() throws Exception {
		String order = System.getProperty("order", "{'oid_partner':'" + MERCHANT + "','user_id':'u1','no_order':'A1','dt_order':'20240101120000','money_order':'0.01','busi_partner':'101001','name_goods':'test'}");
		// An order starting with @ names a file whose UTF-8 text is the order.
		if (order.startsWith("@")) {
			order = new String(Files.readAllBytes(Paths.get(order.substring(1))), StandardCharsets.UTF_8);
		}
		PayGateway gateway = gateway("1");
		// Each -Dbind entry is split on colons and bound only when it has exactly five fields; the
		// empty default splits into one empty entry and binds nothing.
		for (String card : System.getProperty("bind", "").split(",")) {
			String[] fields = card.split(":");
			if (fields.length == 5) {
				gateway.bindCard(fields[0], fields[1], fields[2], fields[3], fields[4], false);
			}
		}
		String code = System.getProperty("code");
		// handled is the last dialog printed, so each dialog is printed and filled once; quiet
		// counts rounds with no new page.
		Dialog handled = null;
		int quiet = 0;
		Caller caller = new Caller(Robolectric.setupService(PayService.class).onBind(new Intent()));
		FutureTask<String> pay = caller.pay(sign(new JSONObject(order)).toString());
		BaseActivity activity = null;
		while (!pay.isDone()) {
			// Requests from the SDK's callback come first; otherwise a startActivity of the
			// current page recorded by Robolectric is taken.
			Intent next = caller.started.poll();
			if (next == null && activity != null) {
				next = Shadows.shadowOf(activity).getNextStartedActivity();
			}
			if (next != null) {
				quiet = 0;
				System.out.println("-- " + next.getStringExtra("activity_proxy"));
				activity = StartApp.open(BaseActivity.class, next);
				// With -Dcancel every page opened is left through back and the quit dialog's
				// cancel, and then the loop waits for pay() to end.
				if (Boolean.getBoolean("cancel")) {
					System.out.println("-- back, then the quit dialog's cancel");
					activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
					ShadowDialog.getLatestDialog().findViewById(Ids.DIALOG_CANCEL).performClick();
					until(pay::isDone, 10000);
				}
				// 300 ms of idling lets the page's startup work run before the page is printed.
				until(null, 300);
				StartApp.print(activity);
				if ("PayMain".equals(next.getStringExtra("activity_proxy"))) {
					payMain(activity, gateway, code);
				}
				if (System.getProperty("phone") != null && next.getStringExtra("activity_proxy").startsWith("Sign")) {
					sign(gateway, activity, "SignCard".equals(next.getStringExtra("activity_proxy")), code);
				}
				if ("PayFailure".equals(next.getStringExtra("activity_proxy"))) {
					System.out.println("-- the failure page's back");
					activity.findViewById(Ids.payBackButton).performClick();
				}
			} else if (++quiet > 500) {
				System.out.println("-- nothing more happens: pay() is still waiting");
				return;
			}
			Dialog dialog = ShadowDialog.getLatestDialog();
			// Before any dialog has shown, both are null, so the comparison fails before isShowing
			// is reached.
			if (dialog != handled && dialog.isShowing()) {
				handled = dialog;
				System.out.println("== its dialog");
				StartApp.print(dialog.getWindow().getDecorView(), "");
				// Only dialogs with an SMS input are filled, and only when -Dcode is given.
				if (code != null && dialog.findViewById(Ids.SMS_INPUT) != null) {
					quiet = 0;
					enter(gateway, dialog, code);
				}
			}
			// Each round idles the looper, then sleeps 20 ms so the caller and gateway threads can
			// proceed.
			StartApp.idle();
			Thread.sleep(20);
		}
		// Each outbox entry holds the recipient and the text.
		for (String[] sms : gateway.outbox) {
			System.out.println("SMS to " + sms[0] + ": " + sms[1]);
		}
		System.out.println("pay() returned " + pay.get());
		gateway.stop();
	}

	/** Gets the dialog's code sent if it is not, types it (the one sent for "sms") and presses pay. */
	static void enter(PayGateway gateway, Dialog dialog, String code) throws Exception {
		// Outbox size before the click, so the wait can spot the new SMS.
		int sent = gateway.outbox.size();
		if (dialog.findViewById(Ids.SMS_SEND).isEnabled()) {
			System.out.println("-- get the code");
			dialog.findViewById(Ids.SMS_SEND).performClick();
			until(() -> gateway.outbox.size() > sent, 10000);
			// settle lets the reply to the send request be handled before the code is typed.
			settle();
		}
		if (code.equals("sms")) {
			// For "sms" the code comes from the newest SMS in the outbox.
			code = smsCode(gateway.outbox.get(gateway.outbox.size() - 1));
		}
		System.out.println("-- type " + code + " and pay");
		((TextView) dialog.findViewById(Ids.SMS_INPUT)).setText(code);
		// The pay button is found by its text; a dialog without one is confirmed through the
		// button that has the confirm text.
		View pay = withText(dialog.getWindow().getDecorView(), Strings.PAY_BUTTON);
		(pay != null ? pay : withText(dialog.getWindow().getDecorView(), Strings.CONFIRM_BUTTON)).performClick();
	}

	/**
	 * PayMain: types -Dcard unless the order fixed the number, and prints the rows its bank asks for;
	 * with a code, fills the rows shown, gets the code, types it and pays.
	 */
	static void payMain(BaseActivity page, PayGateway gateway, String code) throws Exception {
		TextView card = (TextView) page.findViewById(Ids.card_number_input);
		if (System.getProperty("card") != null && card.isFocusable()) {
			System.out.println("-- type the card number");
			card.setText(System.getProperty("card"));
			// Typing the number brings up the rows its bank needs, and the wait allows them up to
			// 10 s.
			until(() -> page.findViewById(Ids.payment_fields_container).isShown(), 10000);
			StartApp.print(page);
		}
		// Without a code, or when no rows show, the page is only printed.
		if (code == null || !page.findViewById(Ids.payment_fields_container).isShown()) {
			return;
		}
		// -Dholder holds the name, ID number, phone and CVV2 separated by colons, in the order
		// fill reads them.
		String[] holder = System.getProperty("holder", "张三:110101199001011234:13800000000:123").split(":");
		// overwrite is false, so only empty rows are filled.
		fill(page, false, holder);
		System.out.println("-- fill the holder's rows, get the code");
		int sent = gateway.outbox.size();
		// confirm_button asks for the code; the wait and settle make sure the SMS and its reply
		// are in before the page is printed.
		page.findViewById(Ids.confirm_button).performClick();
		until(() -> gateway.outbox.size() > sent, 10000);
		settle();
		StartApp.print(page);
		// If no SMS came, "sms" stays as the literal text typed.
		if (code.equals("sms") && gateway.outbox.size() > sent) {
			code = smsCode(gateway.outbox.get(gateway.outbox.size() - 1));
		}
		System.out.println("-- type " + code + " and pay");
		((TextView) page.findViewById(Ids.sms_code_input)).setText(code);
		// send_sms_button submits the typed code.
		page.findViewById(Ids.send_sms_button).performClick();
	}

	/** Types the name, ID number, phone and CVV2 (those not "") into those of PayMain's rows that show (unless overwrite, those that are empty). */
	public static void fill(BaseActivity page, boolean overwrite, String... values) {
		// values are read at the same index as these ids, so at least four must be given.
		int[] fields = { Ids.id_name_input, Ids.id_card_number_input, Ids.mobile_number_input, Ids.cvv2_input };
		for (int i = 0; i < fields.length; i++) {
			TextView field = (TextView) page.findViewById(fields[i]);
			// A row is typed into only if it shows and its value is non-empty, and, unless
			// overwrite is set, only if the row is empty.
			if (field.isShown() && values[i].length() > 0 && (overwrite || field.length() == 0)) {
				field.setText(values[i]);
			}
		}
	}

	/** The six-digit code in an SMS of the stand-in's outbox. */
	public static String smsCode(String[] sms) {
		// The first six digits replace both the non-digits before them and the rest of the line:
		// "code 482913, valid 5 min" gives "482913". Text with no six-digit run has no match and
		// comes back unchanged.
		return sms[1].replaceAll("\\D*(\\d{6}).*", "$1");
	}

	/** Whether the latest dialog is an error dialog (one with a confirm button) that shows. */
	public static final Callable<Boolean> ERROR_DIALOG = () -> ShadowDialog.getLatestDialog().isShowing()
			&& ShadowDialog.getLatestDialog().findViewById(Ids.DIALOG_CONFIRM) != null;

	/** The view (a button, a row) with that text in the view. */
	public static View withText(View view, String text) {
		// Searches the tree depth first in child order and returns the first TextView (buttons
		// included) whose text equals exactly; it returns null when none matches.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = withText(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Starts the gateway stand-in with the merchant, whose bound cards pay with payType, and points the SDK at it. */
	public static PayGateway gateway(String payType) throws Exception {
		// The gateway reads its card table from that file.
		PayGateway gateway = new PayGateway("stubs/data/card_bin.txt");
		gateway.addMerchant(MERCHANT, KEY, payType);
		// GatewayTask.gateway is static, so every later SDK request in the JVM goes to the gateway
		// started last.
		GatewayTask.gateway = gateway.address();
		return gateway;
	}

	/** Signs the order with the merchant's key unless it has a sign. */
	public static JSONObject sign(JSONObject order) throws Exception {
		// put returns the same object, so the order passed in is changed; sign_type is put before
		// PayGateway.sign runs, so it is part of what gets signed.
		return order.has("sign") ? order : order.put("sign_type", "MD5").put("sign", PayGateway.sign(order, KEY));
	}

	/**
	 * Signs the order (the stand-in merchant's, with these fields), puts it under pid and opens the
	 * Plugin page on it; gives the page once it has the bank config and has ended.
	 */
	public static BaseActivity plugin(int pid, String fields) throws Exception {
		PayContext context = new PayContext();
		// The PayOrder is stamped with the current elapsedRealtime; fields must start with a
		// comma.
		context.setOrder(new PayOrder(sign(new JSONObject("{'oid_partner':'" + MERCHANT + "'" + fields + "}")), SystemClock.elapsedRealtime()));
		PayContextFactory.put(pid, context);
		// The Plugin intent carries the same pid the context was stored under.
		BaseActivity plugin = StartApp.open(BaseActivity.class, new Intent().putExtra("activity_proxy", "Plugin").putExtra("pid", pid));
		// The page is returned after at most 10 s, even if it has not finished.
		until(plugin::isFinishing, 10000);
		return plugin;
	}

	/**
	 * Lets the gateway requests still under way end and their results run on the main looper: after the
	 * stand-in has sent an SMS (its reply is then handled), and after a test (none reaches the next one).
	 */
	public static void settle() throws Exception {
		ThreadPoolExecutor pool = (ThreadPoolExecutor) BaseAsyncTask.THREAD_POOL_EXECUTOR;
		// The wait is done when no task runs and none is queued; the idle that follows runs the
		// results they posted.
		until(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty(), 10000);
		StartApp.idle();
	}

	/** Idles the main looper until done answers true, or for at most ms. */
	public static void until(Callable<Boolean> done, long ms) throws Exception {
		// The deadline is by wall clock, and each round idles the looper, checks done and sleeps
		// 10 ms. With done null it only idles for ms, and a timeout returns without error, so
		// callers check the outcome themselves.
		for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end;) {
			StartApp.idle();
			if (done != null && done.call()) {
				return;
			}
			Thread.sleep(10);
		}
	}

	/**
	 * Fills the sign page: on SignQuickCard the card number (-Dcard), which brings the bank's rows;
	 * the phone (-Dphone), the CVV2 (-Dcvv2) where its row shows; gets the code, types code (the
	 * one sent for "sms") and signs. An error dialog that follows is printed and left through its OK.
	 */
	public static void sign(PayGateway gateway, BaseActivity page, boolean signCard, String code) throws Exception {
		// On SignQuickCard the card number is typed first, and its rows are awaited.
		if (!signCard) {
			((TextView) page.findViewById(Ids.cardNumberInput)).setText(System.getProperty("card"));
			until(() -> page.findViewById(Ids.rowContainer).isShown(), 10000);
		}
		((TextView) page.findViewById(signCard ? Ids.CARD_NUMBER_INPUT : Ids.phoneInput)).setText(System.getProperty("phone"));
		// CVV2 is typed only where its row shows, and left empty when -Dcvv2 is unset.
		if (page.findViewById(Ids.CVV_INPUT).isShown()) {
			((TextView) page.findViewById(Ids.CVV_INPUT)).setText(System.getProperty("cvv2", ""));
		}
		until(null, 300);
		StartApp.print(page);
		int sent = gateway.outbox.size();
		System.out.println("-- get the code");
		page.findViewById(signCard ? Ids.NEXT_BUTTON : Ids.confirmButton).performClick();
		until(() -> gateway.outbox.size() > sent, 10000);
		settle();
		// With no code, or no SMS sent within 10 s, the page is left filled but unsigned.
		if (code == null || gateway.outbox.size() == sent) {
			return;
		}
		// Unlike enter, the code is read from the first SMS sent after the click, at index sent.
		code = code.equals("sms") ? smsCode(gateway.outbox.get(sent)) : code;
		System.out.println("-- type " + code + " and sign");
		((TextView) page.findViewById(Ids.SMS_INPUT)).setText(code);
		until(null, 300);
		page.findViewById(signCard ? Ids.SMS_BUTTON : Ids.smsButton).performClick();
		// Waits until the page finishes or an error dialog shows; such a dialog is then printed
		// and dismissed with its confirm button.
		until(() -> page.isFinishing() || ERROR_DIALOG.call(), 10000);
		if (ERROR_DIALOG.call()) {
			Dialog dialog = ShadowDialog.getLatestDialog();
			System.out.println("== its dialog");
			StartApp.print(dialog.getWindow().getDecorView(), "");
			System.out.println("-- its OK");
			dialog.findViewById(Ids.DIALOG_CONFIRM).performClick();
		}
	}

	/** The calling app: its callback starts what the SDK asks for; it calls the service through the binder. */
	public static class Caller extends RemoteCallbackStub {
		final IBinder service;
		/**
		 * Activity requests from onCallback go here; a concurrent queue lets the test thread poll
		 * it while callbacks come in from other threads.
		 */
		public final ConcurrentLinkedQueue<Intent> started = new ConcurrentLinkedQueue<Intent>();

		public Caller(IBinder service) throws RemoteException {
			this.service = service;
			// A null order makes transact write this binder, which registers the Caller as the
			// service's callback.
			transact(RemoteServiceStub.TRANSACTION_registerCallback, null);
		}

		@Override
		public void onCallback(String pkg, String cls, int pid, Bundle extras) {
			// Each request becomes an Intent for the named component with the extras, the pid and
			// FLAG_ACTIVITY_NEW_TASK, queued for the test to open.
			started.add(new Intent().setComponent(new ComponentName(pkg, cls)).putExtras(extras).putExtra("pid", pid)
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		}

		@Override
		public void onStatus(boolean ok, String message) {
		}

		@Override
		public boolean isReady() {
			return true;
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		/** Calls pay(order) on a thread of its own; the task gives its JSON. */
		public FutureTask<String> pay(final String order) {
			FutureTask<String> task = new FutureTask<String>(new Callable<String>() {
				@Override
				public String call() throws Exception {
					return transact(RemoteServiceStub.TRANSACTION_pay, order);
				}
			});
			Thread thread = new Thread(task, "caller");
			// It is a daemon thread, so a pay() still blocked, as at the end of StartPage or a
			// quiet StartPay run, does not keep the JVM from exiting.
			thread.setDaemon(true);
			thread.start();
			return task;
		}

		String transact(int code, String order) throws RemoteException {
			Parcel data = Parcel.obtain(), reply = Parcel.obtain();
			// The token names RemoteServiceStub.DESCRIPTOR, which the service side checks; it is
			// followed by the order string or, for registration, this binder.
			data.writeInterfaceToken(RemoteServiceStub.DESCRIPTOR);
			if (order != null) {
				data.writeString(order);
			} else {
				data.writeStrongBinder(this);
			}
			// Flags 0 make the call synchronous: it returns once the service has written its
			// reply.
			service.transact(code, data, reply, 0);
			// Rethrows any exception the service wrote into the reply; only pay replies carry a
			// string.
			reply.readException();
			String result = code == RemoteServiceStub.TRANSACTION_pay ? reply.readString() : null;
			data.recycle();
			reply.recycle();
			return result;
		}
	}
}
