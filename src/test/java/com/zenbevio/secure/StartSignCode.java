/*
 * Drives the sign-code page end to end under Robolectric and prints each screen, steered by system
 * properties. gateway() starts a PayGateway holding u1's card and ID number. prepare() lets the
 * Plugin page fill the PayContext under PID, and open() then reads the first bound card from that
 * context, so the three must run in that order. draw() turns a comma list of cells into one touch
 * gesture, and await() waits for the page to finish or show a toast. forward() and next() walk the
 * pages the sign page starts for a result and hand their results back to it.
 */
package com.zenbevio.secure;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.rennevel.mychebao.personaledition.StartApp;
import com.zenbevio.secure.activity.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.PayGateway;
import unnamed.BankConfig;
import unnamed.Ids;
import unnamed.PayContextFactory;

/**
 * The sign-code (lock pattern) pages on a prepared payment: runs the gateway stand-in with user u1
 * (one bound card, an ID number ending 002X), lets the Plugin page prepare u1's payment (the
 * order's pay_init), opens BaseActivity on SetPatternPage ("SignCode") with the action for u1's
 * bound card (the extra SIGNCODE_SELECT_CARD), draws and prints each screen.
 * mvn -q test -Dtest=StartSignCode -Daction=SET|VERIFY|FOUND
 *   -Dpattern=0,1,2,5,8   the pattern set, cells 0-8 row by row (SET and FOUND draw it twice)
 *   -Ddrawn=0,3,6,7,8     VERIFY: the pattern drawn to check (VERIFY first sets -Dpattern)
 *   -Dforgot=true         VERIFY: the "forgot" link: the ID tail, the SMS code, then a new pattern (-Ddrawn)
 */
@RunWith(RobolectricTestRunner.class)
public class StartSignCode {
	/**
	 * Key under which PayContextFactory holds the prepared payment; open() passes it as the "pid"
	 * extra so the page finds the same context.
	 */
	public static final int PID = 4712;

	@Test
	public void start() throws Exception {
		String action = System.getProperty("action", "SET"), pattern = System.getProperty("pattern", "0,1,2,5,8");
		// Without forgot, drawn equals pattern, so a default VERIFY redraws the pattern just set;
		// with forgot, it defaults to a different pattern, which becomes the new one.
		String drawn = System.getProperty("drawn", Boolean.getBoolean("forgot") ? "2,4,6,7,8" : pattern);
		PayGateway gateway = gateway();
		// Must follow gateway(), since the Plugin page's pay_init goes to that gateway, and must
		// come before open(), which reads the bound card from the context this fills.
		prepare();
		System.out.println("-- Plugin prepared u1's payment: SignCode opens for the bound card " + PayContextFactory.get(PID).getBankConfig().cards.get(0).cardNo);
		// A VERIFY needs a sign code already held, so a SET page first draws the pattern twice
		// (set, then confirm), and await lets it finish before the verify page opens.
		if (action.equals("VERIFY")) {
			System.out.println("-- SignCode SET " + pattern + " first: the stand-in holds no sign code for u1");
			BaseActivity set = open("SET");
			draw(set, pattern);
			draw(set, pattern);
			await(set);
		}
		BaseActivity page = open(action);
		System.out.println("-- SignCode " + action);
		StartApp.print(page);
		// The forgot path leaves the verify page through its link, passes the ID-card and SMS
		// pages, and returns to the same page, which then takes a new pattern.
		if (action.equals("VERIFY") && Boolean.getBoolean("forgot")) {
			System.out.println("-- the link " + ((TextView) page.findViewById(Ids.linkView)).getText());
			page.findViewById(Ids.linkView).performClick();
			// The link makes the sign page start the ID-card page for a result; forward only peeks
			// at that start and leaves it for next() to consume.
			BaseActivity card = forward(page);
			System.out.println("-- PayAuthIdCard");
			StartApp.print(card);
			System.out.println("-- types 002X, Next");
			((TextView) card.findViewById(Ids.cardInput)).setText("002X");
			// When the card page accepts the tail and finishes, its result reaches the sign page,
			// which then starts the SMS page that the next forward opens.
			next(card, page);
			StartApp.print(card);
			BaseActivity sms = forward(page);
			// Waits until the gateway has queued at least one SMS before the code is read.
			StartPay.until(() -> !gateway.outbox.isEmpty(), 10000);
			StartPay.settle();
			System.out.println("-- PayAuthSms");
			StartApp.print(sms);
			// The newest outbox entry holds the code the SMS page expects; StartPay.smsCode reads
			// it from that entry.
			String code = StartPay.smsCode(gateway.outbox.get(gateway.outbox.size() - 1));
			System.out.println("-- types the SMS code " + code + ", Next");
			((TextView) sms.findViewById(Ids.smsInput)).setText(code);
			next(sms, page);
			StartApp.print(sms);
			System.out.println("-- SignCode, now FOUND");
			StartApp.print(page);
			// Switching to FOUND makes the drawing below go twice, because a new pattern needs a
			// confirming second drawing.
			action = "FOUND";
		}
		System.out.println("-- draws " + drawn);
		draw(page, drawn);
		// VERIFY checks a single drawing; SET and FOUND need a second, matching drawing to
		// confirm.
		if (!action.equals("VERIFY")) {
			StartApp.print(page);
			System.out.println("-- draws " + drawn + " again");
			draw(page, drawn);
		}
		await(page);
		StartApp.print(page);
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast() + "; result code " + shadowOf(page).getResultCode());
		for (String[] sms : gateway.outbox) {
			System.out.println("SMS to " + sms[0] + ": " + sms[1]);
		}
		// Stops the gateway so that it does not outlive the test.
		gateway.stop();
	}

	/** The stand-in with u1's bound card and ID number. */
	public static PayGateway gateway() throws Exception {
		PayGateway gateway = StartPay.gateway("1");
		gateway.bindCard("u1", "2024000001", "6222020200112233445", "13800000000", "0", false);
		// Ends in 002X, the tail the forgot path types on the ID-card page.
		gateway.setIdNo("u1", "11010519491231002X");
		return gateway;
	}

	/** Has the Plugin page prepare u1's payment (its pay_init). */
	public static void prepare() throws Exception {
		BaseActivity plugin = StartPay.plugin(PID, ",'user_id':'u1','no_order':'S1','money_order':'0.01'");
		// Takes the start the Plugin page made off its queue; only the context the Plugin page
		// prepared is used here.
		shadowOf(plugin).getNextStartedActivity();
	}

	/** BaseActivity on SetPatternPage with the action, for u1's bound card. */
	public static BaseActivity open(String action) {
		// activity_proxy selects the page BaseActivity shows, and the card comes from the context
		// prepare() filled, so this call must follow prepare().
		return StartApp.open(BaseActivity.class, new Intent().putExtra("activity_proxy", "SignCode")
				.putExtra("SIGNCODE_EXTRA_ACTION", action).putExtra("pid", PID)
				.putExtra("SIGNCODE_SELECT_CARD", PayContextFactory.get(PID).getBankConfig().cards.get(0)));
	}

	/** Draws the cells (0-8, row by row) on the page's pattern view with one finger. */
	public static void draw(BaseActivity page, String cells) {
		View view = page.findViewById(Ids.patternView);
		// The cell size comes from the width alone and y uses the same size, so the 3x3 grid is
		// laid out as a square from the width.
		float size = view.getWidth() / 3f;
		String[] list = cells.split(",");
		long time = SystemClock.uptimeMillis();
		// Clears old toasts so that await reacts only to a toast caused by this drawing.
		ShadowToast.reset();
		// Runs once more than there are cells: i=0 is DOWN on the first cell, the steps in between
		// are MOVE, and the last i is UP, kept on the last cell by Math.min. For "0,1,2,5,8" that
		// gives DOWN 0, MOVE 1, 2, 5, 8, then UP 8.
		for (int i = 0; i <= list.length; i++) {
			int cell = Integer.parseInt(list[Math.min(i, list.length - 1)]);
			int motion = i == 0 ? MotionEvent.ACTION_DOWN : i == list.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			// Touches the centre of each cell: on a 300-wide view size is 100, so cell 5 lies at x
			// (2+0.5)*100=250 and y (1+0.5)*100=150.
			view.dispatchTouchEvent(MotionEvent.obtain(time, time, motion, (cell % 3 + 0.5f) * size, (cell / 3 + 0.5f) * size, 0));
		}
		StartApp.idle();
	}

	/** Waits for the page to end or to tell something (a toast since the last drawing or Next). */
	public static void await(BaseActivity page) throws Exception {
		// Stops on whichever comes first, the page finishing or any toast since the last reset,
		// within the 10000 passed to StartPay.until.
		StartPay.until(() -> page.isFinishing() || ShadowToast.getLatestToast() != null, 10000);
	}

	/** Opens the page that from started for a result. */
	public static BaseActivity forward(BaseActivity from) {
		// Peeks rather than takes the started intent, so next() can still take it when it hands
		// the result back.
		return StartApp.open(BaseActivity.class, shadowOf(from).peekNextStartedActivityForResult().intent);
	}

	/** Clicks the page's Next and waits; once the page ends, hands its result to the page that started it. */
	public static void next(BaseActivity page, BaseActivity caller) throws Exception {
		// Drops earlier toasts so that a stale one does not end the wait at once.
		ShadowToast.reset();
		page.findViewById(Ids.nextButton).performClick();
		await(page);
		// A page that stays open (showing a toast instead) returns nothing. Only a finished page's
		// result code and intent go to the caller, matched to the request that started it.
		if (page.isFinishing()) {
			shadowOf(caller).receiveResult(shadowOf(caller).getNextStartedActivityForResult().intent,
					shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
			StartApp.idle();
		}
	}
}
