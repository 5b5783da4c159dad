/*
 * Robolectric tests for the card-signing pages: each starts a sign order for user u3 (sign_mode 1)
 * through StartPay.plugin, opens the activity the Plugin page starts next, and drives it by typing
 * and clicking. The helpers share the page and gateway fields: open() sets both, v() and type()
 * act on page, and requestCode() and sms() read the gateway's outbox of sent messages. A test ends
 * either when the page finishes and the result PayContextFactory holds under PID is read as JSON,
 * or with a check of a toast, a dialog or which rows are shown. tearDown stops the gateway,
 * settles StartPay and clears CountDownManager.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rennevel.mychebao.personaledition.StartApp;
import com.zenbevio.secure.StartPay;
import com.zenbevio.secure.activity.BaseActivity;

import java.lang.reflect.Field;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.PayGateway;

/** The sign pages, SignQuickCard (BankCardFragment) and SignCard (BankCardInputFragment), against the gateway stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignCardTest {
	/**
	 * PayContextFactory key for this class's payments.
	 */
	private static final int PID = 4713;
	/**
	 * Order fields with the holder's ID number and name; with them these appear masked, the name
	 * as "*三" and the ID as "1101**********1234", its first and last four of 18 characters with
	 * ten stars between.
	 */
	private static final String ID = "110101199003071234", KNOWN = ",'id_no':'" + ID + "','acct_name':'张三'";
	private PayGateway gateway;
	private BaseActivity page;

	@After
	public void tearDown() throws Exception {
		gateway.stop();
		StartPay.settle();
		CountDownManager.clearAll();
	}

	/** Routes u3's sign order (with these fields) from the Plugin page and opens the page it asks for. */
	private void open(String extra) throws Exception {
		open(extra, null);
	}

	/** The same, with the card's field flags set to these (unless null) before the page opens. */
	private void open(String extra, String flags) throws Exception {
		// Each open() starts its own gateway, and tearDown stops only the last one, so each test
		// opens one page.
		gateway = StartPay.gateway("1");
		BaseActivity plugin = StartPay.plugin(PID, ",'user_id':'u3','no_order':'S1','money_order':'0.01','sign_mode':'1'" + extra);
		if (flags != null) {
			// fieldFlags is replaced after the Plugin page has routed but before the next page
			// starts, so the opened page reads the new flags.
			PayContextFactory.get(PID).getPayInfo().fieldFlags = flags;
		}
		// The page opened is the one for the Intent the Plugin page started, run in a new
		// BaseActivity.
		page = StartApp.open(BaseActivity.class, shadowOf(plugin).getNextStartedActivity());
	}

	/** SignQuickCard with the card number typed (its bank's rows shown) and the phone. */
	private void quick(String extra, String card) throws Exception {
		open(extra);
		type(Ids.cardNumberInput, card);
		// The bank's rows appear only some time after the card number is typed, so the phone is
		// typed only once rowContainer shows.
		StartPay.until(() -> v(Ids.rowContainer).isShown(), 10000);
		type(Ids.phoneInput, "13800000000");
	}

	private View v(int id) {
		return page.findViewById(id);
	}

	private String text(int id) {
		return ((TextView) v(id)).getText().toString();
	}

	private void type(int id, String text) throws Exception {
		((TextView) v(id)).setText(text);
		// StartPay.until with no condition and a limit of 100 follows every edit, so whatever the
		// page does on the new text has run before the caller checks it.
		StartPay.until(null, 100);
	}

	/** Clicks, then waits until the gateway has sent an SMS (more than sent so far). */
	private void requestCode(int button) throws Exception {
		// Counting from the current size lets requestCode run again after an earlier code in the
		// same test.
		int sent = gateway.outbox.size();
		v(button).performClick();
		StartPay.until(() -> gateway.outbox.size() > sent, 10000);
		StartPay.settle();
		// Exactly one more message must be there after settling; a second SMS from the same click
		// fails the test.
		assertEquals(sent + 1, gateway.outbox.size());
	}

	private String sms() {
		// The newest message; its element 0 is the phone number it went to, as the quick-card test
		// checks.
		return StartPay.smsCode(gateway.outbox.get(gateway.outbox.size() - 1));
	}

	private static JSONObject result() throws Exception {
		// getResult() stays null until the page ends the order, so this is called only once the
		// page has finished.
		return new JSONObject(PayContextFactory.get(PID).getResult().toJson());
	}

	@Test
	public void quickCardSignsWithTheSmsCodeItAskedFor() throws Exception {
		quick(KNOWN, "6222020200112233445");
		assertEquals("工商银行  储蓄卡", text(Ids.headerText));
		assertEquals("*三", text(Ids.accountInput));
		requestCode(Ids.confirmButton);
		assertEquals("13800000000", gateway.outbox.get(0)[0]);
		// After the code is sent, confirm is disabled and there is no result yet; the sign goes
		// through only when the SMS code is submitted.
		assertFalse(v(Ids.confirmButton).isEnabled());
		assertNull(PayContextFactory.get(PID).getResult());
		type(Ids.smsInput, sms());
		assertTrue(v(Ids.smsButton).isEnabled());
		v(Ids.smsButton).performClick();
		// The page finishes once the code is accepted; the result then has ret_code 0000, repeats
		// the order's sign, holds an agreement number starting 2024 and has a 32-character
		// result_sign.
		StartPay.until(page::isFinishing, 10000);
		JSONObject result = result();
		assertEquals("0000", result.getString("ret_code"));
		assertEquals(PayContextFactory.get(PID).getOrder().sign, result.getString("sign"));
		assertTrue(result.getString("no_agree").startsWith("2024"));
		assertEquals(32, result.getString("result_sign").length());
	}

	@Test
	public void signCardShowsTheOrdersCardAndSignsIt() throws Exception {
		open(",'pay_product':'2','card_no':'6226090000112233'" + KNOWN);
		assertEquals("浦发银行", text(Ids.BANK_NAME));
		assertEquals("浦发银行  信用卡", text(Ids.CARD_TYPE));
		assertEquals("*三", text(Ids.ACCT_NAME));
		assertEquals("1101**********1234", text(Ids.ID_NO));
		// The 16-digit card keeps its first and last four digits, in groups of four.
		assertEquals("6226 **** **** 2233", text(Ids.CARD_NO));
		assertTrue(v(Ids.EXPIRY_LAYOUT).isShown());
		type(Ids.CARD_NUMBER_INPUT, "13800000000");
		// the bank asks for the CVV2
		assertFalse(v(Ids.NEXT_BUTTON).isEnabled());
		// With the phone already typed, three CVV digits are what enable Next here.
		type(Ids.CVV_INPUT, "123");
		assertTrue(v(Ids.NEXT_BUTTON).isEnabled());
		requestCode(Ids.NEXT_BUTTON);
		type(Ids.SMS_INPUT, sms());
		v(Ids.SMS_BUTTON).performClick();
		StartPay.until(page::isFinishing, 10000);
		assertEquals("0000", result().getString("ret_code"));
	}

	@Test
	public void signCardWithTheExpiryButNoCvv2RowTakesThePhone() throws Exception {
		// With field flags 0000001 the expiry row stays but the CVV row is gone, so the phone
		// alone enables Next.
		open(",'pay_product':'2','card_no':'6226090000112233'" + KNOWN, "0000001");
		assertTrue(v(Ids.EXPIRY_LAYOUT).isShown());
		assertFalse(v(Ids.CVV_LAYOUT).isShown());
		type(Ids.CARD_NUMBER_INPUT, "13800000000");
		assertTrue(v(Ids.NEXT_BUTTON).isEnabled());
	}

	@Test
	public void rowsFollowTheBanksFlagsAndIdTypes() throws Exception {
		quick("", "6222020200112233445");
		for (int row : new int[] { Ids.NAME_ROW, Ids.cvv2Row, Ids.VALIDITY_ROW, Ids.ID_TYPE_ROW }) {
			// With the debit card 6222020200112233445 none of these rows shows, and the ID hint is
			// the default one.
			assertFalse(v(row).isShown());
		}
		assertEquals(Strings.idHintDefault, text(Ids.idHint));
		// a lowercase x is dropped before the 18th character, each of them
		type(Ids.idNumberInput, "1101x01x");
		// Both x's of "1101x01x" are dropped, giving 110101.
		assertEquals("110101", text(Ids.idNumberInput));
		type(Ids.cardNumberInput, "6226090000112233");
		// Typing the credit card 6226090000112233 brings all four rows; the test waits for cvv2Row
		// because they change only some time after the number is typed.
		StartPay.until(() -> v(Ids.cvv2Row).isShown(), 10000);
		for (int row : new int[] { Ids.NAME_ROW, Ids.cvv2Row, Ids.VALIDITY_ROW, Ids.ID_TYPE_ROW }) {
			assertTrue(v(row).isShown());
		}
		assertEquals(Strings.idHintWithBankSelect, text(Ids.idHint));
		assertEquals("浦发银行  信用卡", text(Ids.headerText));
	}

	@Test
	public void confirmChecksEachFieldBeforeAskingForTheCode() throws Exception {
		quick("", "6226090000112233");
		type(Ids.accountInput, "张三");
		type(Ids.idNumberInput, ID);
		type(Ids.cvvInput, "123");
		// Each entry is a field id, a bad value for it and the toast that confirm must show.
		Object[][] bad = { { Ids.accountInput, "张", Strings.invalidNameToast }, { Ids.cvvInput, "12", Strings.invalidCvvToast },
				{ Ids.idNumberInput, "1234", Strings.invalidIdToast }, { Ids.phoneInput, "1380000", Strings.invalidPhoneToast },
				// the bank's cards have 16 digits
				{ Ids.cardNumberInput, "6226090000112233445", Strings.invalidCardNumberToast } };
		for (Object[] field : bad) {
			// Only one field is wrong at a time: its good text is saved and restored after, so
			// each toast comes from its own field.
			String good = text((Integer) field[0]);
			type((Integer) field[0], (String) field[1]);
			v(Ids.confirmButton).performClick();
			assertEquals(field[2], ShadowToast.getTextOfLatestToast());
			type((Integer) field[0], good);
		}
		// No bad entry got as far as sending an SMS.
		assertTrue(gateway.outbox.isEmpty());
		// another ID type than the ID card: its number is not checked as one
		v(Ids.ID_TYPE_ROW).performClick();
		StartPay.until(null, 100);
		// The ID type dialog's list is found as the parent of the view that shows 护照.
		ListView list = (ListView) StartPay.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "护照").getParent();
		for (int i = 0; i < list.getCount(); i++) {
			if ("护照".equals(list.getItemAtPosition(i))) {
				// Clicking the row whose item is 护照 picks that type.
				list.performItemClick(list.getChildAt(i), i, i);
			}
		}
		assertEquals("护照", text(Ids.ID_TYPE_VALUE));
		// E1234567 is not an ID card number, yet confirm now sends the code.
		type(Ids.idNumberInput, "E1234567");
		requestCode(Ids.confirmButton);
	}

	@Test
	public void anErrorReplysDialogCancelsOrEndsWithIt() throws Exception {
		quick(KNOWN, "6222020200112233445");
		requestCode(Ids.confirmButton);
		// The test submits 000000 instead of the sent code and waits for the error dialog.
		type(Ids.smsInput, "000000");
		v(Ids.smsButton).performClick();
		StartPay.until(StartPay.ERROR_DIALOG, 10000);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(StartPay.withText(dialog.getWindow().getDecorView(), "短信验证码错误").isShown());
		// cancel only closes it and ends the countdown
		dialog.findViewById(Ids.DIALOG_CANCEL).performClick();
		assertFalse(dialog.isShowing());
		assertNull(PayContextFactory.get(PID).getResult());
		// The confirm button now offers to resend.
		assertEquals(Strings.resendLabel, text(Ids.confirmButton));
		v(Ids.smsButton).performClick();
		// The second submission must raise a new dialog, not the cancelled one; confirming it puts
		// the reply into the result as ret_code 700301.
		StartPay.until(() -> ShadowDialog.getLatestDialog() != dialog && StartPay.ERROR_DIALOG.call(), 10000);
		ShadowDialog.getLatestDialog().findViewById(Ids.DIALOG_CONFIRM).performClick();
		assertEquals("{\"ret_code\":\"700301\",\"ret_msg\":\"短信验证码错误\"}", PayContextFactory.get(PID).getResult().toJson());
	}

	@Test
	public void binaryHelpShowsTheHelpAndAn888888ReplyIsIgnored() throws Exception {
		quick(KNOWN, "6222020200112233445");
		// the gateway knows u3 by another ID number: it answers with the help for the name and ID fields
		gateway.setIdNo("u3", "11010119800101123X");
		v(Ids.confirmButton).performClick();
		// That reply shows introLink instead of an error dialog and sends no SMS.
		StartPay.until(() -> v(Ids.introLink).isShown(), 10000);
		assertFalse(StartPay.ERROR_DIALOG.call());
		assertTrue(gateway.outbox.isEmpty());
		// its icons' help dialog closes through its one button
		v(Ids.NAME_ICON).performClick();
		Dialog help = ShadowDialog.getLatestDialog();
		assertTrue(StartPay.withText(help.getWindow().getDecorView(), Strings.holderHelpTitle).isShown());
		help.findViewById(Ids.DIALOG_CANCEL).performClick();
		assertFalse(help.isShowing());

		// BaseActivity keeps its fragment in a private field named page, read here by reflection
		// to reach BankCardFragment.bankItem.
		Field field = BaseActivity.class.getDeclaredField("page");
		field.setAccessible(true);
		BankCardFragment fragment = (BankCardFragment) field.get(page);
		Dialog before = ShadowDialog.getLatestDialog();
		// onPostExecute is called directly with ret_code 100888888; the same latest dialog and a
		// null result show that the reply changed nothing.
		new QuickCardSignTask(fragment, page, PayContextFactory.get(PID), "", fragment.bankItem, "123456")
				.onPostExecute(new JSONObject("{'ret_code':'100888888','ret_msg':'x'}"));
		assertSame(before, ShadowDialog.getLatestDialog());
		assertNull(PayContextFactory.get(PID).getResult());
	}
}
