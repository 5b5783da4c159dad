/*
 * Tests the Plugin page's routing and the pay pages it leads to, each run against a fresh
 * PayGateway. open() restarts the gateway for a pay type, binds u1's and u2's cards plus any given
 * ones, stores a signed order in a PayContext under PID, and opens BaseActivity as the Plugin
 * page; route() waits until that page finishes. Outcomes are read either as the ret_code of the
 * context's result or as the activity_proxy of the next page started, and SMS codes are read back
 * from the gateway's outbox. Dialog tests act on ShadowDialog's latest dialog, so the order in
 * which dialogs open matters.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.rennevel.mychebao.personaledition.StartApp;
import com.zenbevio.secure.StartPay;
import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.model.BankItem;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.PayGateway;

/** PayFlowFragment's routing, run as the Plugin page against the gateway stand-in, and the pay pages it opens (PayBankList, PayFailure, PayMain). */
@RunWith(RobolectricTestRunner.class)
public class PayFlowTest {
	/**
	 * Key of the test's PayContext in PayContextFactory, passed to every page as "pid".
	 */
	private static final int PID = 4711;
	/**
	 * The gateway of the latest open(); tearDown and the tests read its outbox and call approve on
	 * it.
	 */
	private PayGateway gateway;

	@After
	public void tearDown() throws Exception {
		// Runs after every test, so each test must have called open(); otherwise gateway is still
		// null here.
		gateway.stop();
		StartPay.settle();
		// Clears CountDownManager last, after the gateway has stopped and pending work has
		// settled.
		CountDownManager.clearAll();
	}

	/**
	 * Opens the Plugin page for the order (signed, for the stand-in merchant with that pay type);
	 * cards ("user:no_agree:card_no:status", phone 13700000000) are bound besides u1's and u2's.
	 */
	private BaseActivity open(String payType, String extra, String... cards) throws Exception {
		// A test may open several orders, as boundCardRules does; each order gets a new gateway,
		// and the old one is stopped first.
		if (gateway != null) {
			gateway.stop();
		}
		gateway = StartPay.gateway(payType);
		gateway.bindCard("u1", "2024000001", "6222020200112233445", "13800000000", "0", false);
		// u1 and u2 differ in their last two bindCard arguments; boundCardRules uses u2 as the
		// user whose default card is taken.
		gateway.bindCard("u2", "2024000002", "6228480000112233445", "13900000000", "1", true);
		for (String card : cards) {
			// Each extra card reads "user:no_agree:card_no:status". All of them get the same
			// phone, which the list tests check as the SMS recipient.
			String[] fields = card.split(":");
			gateway.bindCard(fields[0], fields[1], fields[2], "13700000000", fields[3], false);
		}
		PayContext context = new PayContext();
		// extra is appended after the defaults, so a key it repeats, such as money_order, replaces
		// the default, as the 12.50 test's hint shows. The whole order is then signed.
		context.setOrder(new PayOrder(StartPay.sign(new JSONObject("{'oid_partner':'" + StartPay.MERCHANT
				+ "','no_order':'A1','money_order':'0.01'" + extra + "}")), 0));
		PayContextFactory.put(PID, context);
		return StartApp.open(BaseActivity.class, new Intent().putExtra("activity_proxy", "Plugin").putExtra("pid", PID));
	}

	/** Runs the Plugin page for the order until it finishes; gives it. */
	private BaseActivity route(String payType, String extra, String... cards) throws Exception {
		BaseActivity activity = open(payType, extra, cards);
		// Waits up to 10000 for the Plugin page to finish.
		StartPay.until(activity::isFinishing, 10000);
		return activity;
	}

	private String result(String payType, String extra) throws Exception {
		route(payType, extra);
		return code();
	}

	private static String code() throws Exception {
		// Reads ret_code from the result's JSON. It works only once a result is set, so tests that
		// do not route wait for getResult() first.
		return new JSONObject(PayContextFactory.get(PID).getResult().toJson()).getString("ret_code");
	}

	private static String next(BaseActivity activity) {
		// Takes the started intent off the queue, so each call sees the next page started rather
		// than the same one twice.
		return shadowOf(activity).getNextStartedActivity().getStringExtra("activity_proxy");
	}

	@Test
	public void boundCardRules() throws Exception {
		// A no_agree that is not bound to u1 gives 1007, and pay type "2" with u1's card gives
		// 9999.
		assertEquals("1007", result("1", ",'user_id':'u1','no_agree':'2024000009'"));
		assertEquals("9999", result("2", ",'user_id':'u1','no_agree':'2024000001'"));
		// no no_agree: the default card is taken, and the pay type is checked for it
		assertEquals("9999", result("2", ",'user_id':'u2'"));
	}

	@Test
	public void boundCardPaysAfterTheSmsCodeOnlyWhenTheGatewayApproves() throws Exception {
		// money_order 12.50 replaces the default, and the SMS hint later shows it as ¥12.5.
		BaseActivity activity = open("1", ",'user_id':'u1','no_agree':'2024000001','money_order':'12.50'");
		// By the time the dialog shows its SMS input, the code sent to u1's phone is in outbox[0].
		StartPay.until(() -> ShadowDialog.getLatestDialog().findViewById(Ids.SMS_INPUT) != null, 10000);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		String[] sms = gateway.outbox.get(0);
		assertEquals("13800000000", sms[0]);
		assertTrue(((TextView) dialog.findViewById(Ids.SMS_INPUT)).getHint().toString().endsWith("¥12.5"));
		((TextView) dialog.findViewById(Ids.SMS_INPUT)).setText(StartPay.smsCode(sms));
		View confirm = StartPay.withText(dialog.getWindow().getDecorView(), Strings.CONFIRM_BUTTON);
		confirm.performClick();
		// the unpaid answer opens the failure page; the dialog stays to pay again
		StartPay.until(() -> shadowOf(activity).peekNextStartedActivity() != null, 10000);
		Intent failure = shadowOf(activity).getNextStartedActivity();
		assertEquals("PayFailure", failure.getStringExtra("activity_proxy"));
		assertEquals("交易未支付", failure.getStringExtra("PAY_RESULT_RETMSG"));
		// No result is set while the payment is unpaid.
		assertEquals(null, PayContextFactory.get(PID).getResult());

		// Once the gateway approves, a second click on the same confirm view pays, and the result
		// is 0000.
		gateway.approve(true);
		confirm.performClick();
		StartPay.until(() -> PayContextFactory.get(PID).getResult() != null, 10000);
		assertEquals("0000", code());
	}

	@Test
	public void gatewayErrors() throws Exception {
		// A bad signature and a different oid_partner come back as 1001 and 9999.
		assertEquals("1001", result("1", ",'user_id':'u1','sign':'bad'"));
		assertEquals("9999", result("1", ",'user_id':'u1','oid_partner':'other'"));
	}

	@Test
	public void cardNumberOnTheOrderIsLookedUp() throws Exception {
		// An unknown card_no ends with 1008; a known one opens PayMain with the BankItem the
		// lookup found.
		assertEquals("1008", result("1", ",'user_id':'u3','card_no':'9999999999999999'"));
		Intent main = shadowOf(route("1", ",'user_id':'u3','card_no':'6225880011223344'")).getNextStartedActivity();
		assertEquals("PayMain", main.getStringExtra("activity_proxy"));
		assertEquals("招商银行", ((BankItem) main.getParcelableExtra("EXTRA_KEY_BANK_ITEM")).bankName);
	}

	@Test
	public void payableBoundCardsOpenTheListElseTheNewCardPage() throws Exception {
		// u1 has a bound card, so the list opens; u3 has none, so the new-card page opens.
		assertEquals("PayBankList", next(route("1", ",'user_id':'u1'")));
		assertEquals("PayMain", next(route("1", ",'user_id':'u3'")));
	}

	@Test
	public void signModeOpensTheSignPageForTheProduct() throws Exception {
		String card = ",'user_id':'u3','sign_mode':'1','card_no':'6222020200112233445'";
		// With sign_mode 1, both no pay_product and pay_product 1 open SignQuickCard, while 2
		// opens SignCard; the pay info then carries a bank name.
		assertEquals("SignQuickCard", next(route("1", card)));
		assertEquals("SignQuickCard", next(route("1", card + ",'pay_product':'1'")));
		assertEquals("SignCard", next(route("1", card + ",'pay_product':'2'")));
		assertTrue(PayContextFactory.get(PID).getPayInfo().bankName.length() > 0);
	}

	/** The PayBankList page that u5's order (goods 洗车) opens, with these cards bound to u5. */
	private BaseActivity list(String... cards) throws Exception {
		// route() waits for the Plugin page to finish, then opened() opens the list page it
		// started, which shows its pay dialog at once.
		return opened(route("1", ",'user_id':'u5','name_goods':'洗车'", cards));
	}

	/** Opens the page the activity started. */
	private static BaseActivity opened(BaseActivity activity) throws Exception {
		// Peeks first so the wait does not consume the intent, then takes the intent and opens it.
		StartPay.until(() -> shadowOf(activity).peekNextStartedActivity() != null, 10000);
		return StartApp.open(BaseActivity.class, shadowOf(activity).getNextStartedActivity());
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	/** Presses the button that asks for a code ("get code", confirm); gives the code sent. */
	private String sendCode(View button) throws Exception {
		// Counting the outbox before the click puts the new SMS at index sent: with nothing sent
		// yet, sent is 0 and the code comes from outbox[0].
		int sent = gateway.outbox.size();
		button.performClick();
		StartPay.until(() -> gateway.outbox.size() > sent, 10000);
		StartPay.settle();
		return StartPay.smsCode(gateway.outbox.get(sent));
	}

	private static void pay(Dialog dialog, String code, String button) {
		((TextView) dialog.findViewById(Ids.SMS_INPUT)).setText(code);
		// The button is found by its text, so the same helper serves both PAY_BUTTON and
		// CONFIRM_BUTTON dialogs.
		StartPay.withText(dialog.getWindow().getDecorView(), button).performClick();
	}

	private static String failureText(BaseActivity failure) {
		return ((TextView) failure.findViewById(Ids.payResultMessage)).getText().toString();
	}

	@Test
	public void cardFromTheListPaysWithItsCodeAndTheFailurePagesBackEndsWithTheFailure() throws Exception {
		BaseActivity list = list("u5:2024000005:6222020200110005:0");
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("支付金额 0.01元　商品 洗车", text(dialog, Ids.GOODS_INFO));
		assertEquals("工商银行 储蓄卡(0005)", text(dialog, Ids.CARD_INFO));
		String code = sendCode(dialog.findViewById(Ids.SMS_SEND));
		assertEquals("13700000000", gateway.outbox.get(0)[0]);
		// The hint shows the phone with its middle four digits masked.
		assertEquals("验证码已发送至手机 137****0000", text(dialog, Ids.SMS_HINT));
		pay(dialog, code, Strings.PAY_BUTTON);
		// An unapproved payment opens the failure page from the list page.
		BaseActivity failure = opened(list);
		assertEquals("交易未支付", failureText(failure));
		// Leaving the failure page by its back button ends the whole flow: the result is 900001
		// and the list page finishes.
		failure.findViewById(Ids.payBackButton).performClick();
		assertEquals("900001", code());
		assertTrue(list.isFinishing());
	}

	@Test
	public void wrongCodeFailsPayAgainGoesBackAndAnApprovedPaymentSucceeds() throws Exception {
		BaseActivity list = list("u5:2024000005:6222020200110005:0");
		Dialog dialog = ShadowDialog.getLatestDialog();
		String code = sendCode(dialog.findViewById(Ids.SMS_SEND));
		// 000000 is not the code that was sent, so the failure page shows the wrong-code message.
		pay(dialog, "000000", Strings.PAY_BUTTON);
		BaseActivity failure = opened(list);
		assertEquals("短信验证码错误", failureText(failure));
		// Pay again closes only the failure page; the dialog stays up and no result is set.
		failure.findViewById(Ids.payAgainButton).performClick();
		assertTrue(failure.isFinishing());
		assertTrue(dialog.isShowing());
		assertEquals(null, PayContextFactory.get(PID).getResult());

		gateway.approve(true);
		// The code sent earlier still pays once the gateway approves.
		pay(dialog, code, Strings.PAY_BUTTON);
		StartPay.until(() -> PayContextFactory.get(PID).getResult() != null, 10000);
		assertEquals("0000", code());
	}

	@Test
	public void agreementCardWhoseBankAsksForMoreTakesTheAddStepAndTheCallerGetsItsFailure() throws Exception {
		BaseActivity plugin = open("1", ",'user_id':'u5','no_agree':'2024000005'", "u5:2024000005:4380880000110005:0");
		// no code before the add_pay step; the step sends it and opens the second SMS dialog
		StartPay.until(() -> ShadowDialog.getLatestDialog().findViewById(Ids.SMS_INPUT) != null, 10000);
		// The only SMS, outbox[0], is the one the add_pay step sent; confirming with it still ends
		// unpaid.
		pay(ShadowDialog.getLatestDialog(), StartPay.smsCode(gateway.outbox.get(0)), Strings.CONFIRM_BUTTON);
		BaseActivity failure = opened(plugin);
		// The back key on the failure page gives 900001, like its back button, and only one SMS
		// goes out in the whole flow.
		failure.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("900001", code());
		assertEquals(1, gateway.outbox.size());
	}

	@Test
	public void defaultCardIsTheLastNormalOneElseTheFirstUsable() throws Exception {
		// With statuses 2, 0, 0, 1, the last card with status 0, ending 0003, is taken.
		list("u5:1:6222020200110001:2", "u5:2:6228480000110002:0", "u5:3:6217000000110003:0", "u5:4:6225880000110004:1");
		assertEquals("建设银行 储蓄卡(0003)", text(ShadowDialog.getLatestDialog(), Ids.CARD_INFO));
		// With no status 0 card (1, 2, 2), the first card that is not status 1, ending 0006, is
		// taken; status 1 is the one the picker refuses below.
		list("u5:5:6225880000110005:1", "u5:6:6222020200110006:2", "u5:7:6228480000110007:2");
		assertEquals("工商银行 储蓄卡(0006)", text(ShadowDialog.getLatestDialog(), Ids.CARD_INFO));
	}

	@Test
	public void pickerSkipsADisabledCardAndOffersANewCardAndCancelGives1006() throws Exception {
		BaseActivity list = list("u5:1:6222020200110001:0", "u5:2:6228480000110002:1", "u5:3:6217000000110003:2");
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(Ids.BANK_SELECT).performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		// The status 1 card's row does not take the click: performClick returns false and the
		// picker stays open.
		assertFalse(StartPay.withText(picker.getWindow().getDecorView(), "农业银行 6228 **** **** 0002").performClick());
		assertTrue(picker.isShowing());
		// A status 2 card can be picked; the picker closes and the dialog shows that card.
		StartPay.withText(picker.getWindow().getDecorView(), "建设银行 6217 **** **** 0003").performClick();
		assertFalse(picker.isShowing());
		assertEquals("建设银行 储蓄卡(0003)", text(dialog, Ids.CARD_INFO));

		dialog.findViewById(Ids.BANK_SELECT).performClick();
		// The new-card entry starts PayMain from the list page; cancelling the pay dialog
		// afterwards sets the result to 1006.
		StartPay.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Strings.NEW_CARD).performClick();
		assertEquals("PayMain", next(list));
		dialog.cancel();
		StartPay.until(() -> PayContextFactory.get(PID).getResult() != null, 10000);
		assertEquals("1006", code());
	}

	@Test
	public void payWithoutACodeAsksForItAndTheCodeIsSentAgainOnlyAfterTheCountdown() throws Exception {
		list("u5:2024000005:6222020200110005:0");
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Paying with an empty code only shows the SMS_EMPTY toast, and no SMS is sent.
		pay(dialog, "", Strings.PAY_BUTTON);
		assertEquals(Strings.SMS_EMPTY, ShadowToast.getTextOfLatestToast());
		assertTrue(gateway.outbox.isEmpty());
		sendCode(dialog.findViewById(Ids.SMS_SEND));
		Button send = (Button) dialog.findViewById(Ids.SMS_SEND);
		// 30 s of looper time after sending, the button is still disabled and shows the seconds
		// left.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		assertFalse(send.isEnabled());
		assertTrue(send.getText().toString().matches("\\d+秒"));
		// After 61 s in all, the countdown is over: the button is enabled again with its send
		// text, and a second send goes through.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
		assertTrue(send.isEnabled());
		assertEquals(Strings.SMS_SEND, send.getText().toString());
		sendCode(dialog.findViewById(Ids.SMS_SEND));
		assertEquals(2, gateway.outbox.size());
	}

	/** The new-card page (PayMain) that u3's order, with these fields, opens. */
	private BaseActivity payMain(String extra) throws Exception {
		// u3 has no bound card, so route() leads to PayMain, which opened() then opens.
		return opened(route("1", ",'user_id':'u3'" + extra));
	}

	private static TextView field(BaseActivity page, int id) {
		return (TextView) page.findViewById(id);
	}

	/** Types the card number and waits for its bank's rows. */
	private static void card(BaseActivity page, String number) throws Exception {
		// payment_fields_container shows once the bank for the number is known, so waiting on it
		// waits for the lookup.
		field(page, Ids.card_number_input).setText(number);
		StartPay.until(() -> page.findViewById(Ids.payment_fields_container).isShown(), 10000);
	}

	@Test
	public void newCardPaysWithTheCodeItsPayRequestSentAndTheAnswerIsTheResult() throws Exception {
		BaseActivity page = payMain(",'name_goods':'洗车'");
		// The goods name from the order is shown in bank_name_text.
		assertEquals("洗车", field(page, Ids.bank_name_text).getText().toString());
		card(page, "6222020200112233445");
		// The number is shown in groups of four digits.
		assertEquals("6222 0202 0011 2233 445", field(page, Ids.card_number_input).getText().toString());
		assertEquals("工商银行  储蓄卡", field(page, Ids.selected_card_text).getText().toString());
		StartPay.fill(page, true, "张三", "", "13800000000", "");
		// confirm_button sends the pay request that triggers the code, and the same button then
		// counts down in seconds.
		String code = sendCode(page.findViewById(Ids.confirm_button));
		assertEquals("13800000000", gateway.outbox.get(0)[0]);
		assertTrue(field(page, Ids.confirm_button).getText().toString().matches("\\d+秒"));
		// Waits for pay_intro_link to show before the code is typed.
		StartPay.until(() -> page.findViewById(Ids.pay_intro_link).isShown(), 10000);
		assertTrue(page.findViewById(Ids.pay_intro_link).isShown());
		field(page, Ids.sms_code_input).setText(code);
		// send_sms_button pays with the typed code; while the gateway has not approved, it opens
		// the failure page.
		page.findViewById(Ids.send_sms_button).performClick();
		BaseActivity failure = opened(page);
		assertEquals("交易未支付", failureText(failure));
		// Pay again returns to the form; after approval, the same button pays and the result is
		// 0000.
		failure.findViewById(Ids.payAgainButton).performClick();
		gateway.approve(true);
		page.findViewById(Ids.send_sms_button).performClick();
		StartPay.until(() -> PayContextFactory.get(PID).getResult() != null, 10000);
		assertEquals("0000", code());
	}

	@Test
	public void cardOfACreditBankThatAsksForMoreTakesASecondCodeInItsDialog() throws Exception {
		BaseActivity page = payMain("");
		// A credit card, so the ID number and CVV are filled in as well.
		card(page, "6258020011223344");
		StartPay.fill(page, true, "张三", "11010119900101123X", "13800000000", "123");
		field(page, Ids.sms_code_input).setText(sendCode(page.findViewById(Ids.confirm_button)));
		page.findViewById(Ids.send_sms_button).performClick();
		// After the first code, the bank asks for more: a dialog takes a second SMS, outbox[1],
		// and confirming with it still ends unpaid.
		StartPay.until(() -> ShadowDialog.getLatestDialog().findViewById(Ids.SMS_INPUT) != null, 10000);
		pay(ShadowDialog.getLatestDialog(), StartPay.smsCode(gateway.outbox.get(1)), Strings.CONFIRM_BUTTON);
		assertEquals("交易未支付", failureText(opened(page)));
	}

	@Test
	public void cardNumberTheOrderGivesIsFilledLockedAndLookedUp() throws Exception {
		// card_no, acct_name and flag_modify come with the order, and the page fills them in
		// before any typing.
		BaseActivity page = payMain(",'card_no':'6222020200112233445','acct_name':'李四','flag_modify':'1'");
		StartPay.until(() -> page.findViewById(Ids.payment_fields_container).isShown(), 10000);
		TextView card = field(page, Ids.card_number_input);
		assertEquals("6222 0202 0011 2233 445", card.getText().toString());
		// The order's card number is formatted like a typed one but cannot take focus, and the
		// name shows only its last character after a *.
		assertFalse(card.isFocusable());
		assertEquals("工商银行  储蓄卡", field(page, Ids.selected_card_text).getText().toString());
		assertEquals("*四", field(page, Ids.id_name_input).getText().toString());
		assertFalse(field(page, Ids.id_name_input).isFocusable());
		// Only the phone is still needed; sendCode getting a new SMS shows that the request goes
		// out.
		StartPay.fill(page, true, "", "", "13800000000", "");
		sendCode(page.findViewById(Ids.confirm_button));
	}

	@Test
	public void bankIsAskedForAtTenDigitsAndItsFlagsSetTheRows() throws Exception {
		BaseActivity page = payMain("");
		field(page, Ids.card_number_input).setText("625802001");
		// Nine digits start no lookup: after a 1000 wait, the rows are still hidden.
		StartPay.until(null, 1000);
		assertFalse(page.findViewById(Ids.payment_fields_container).isShown());
		// At ten digits the bank is looked up, and this credit card shows the ID, CVV and expiry
		// rows.
		card(page, "6258020011");
		assertEquals("招商银行  信用卡", field(page, Ids.selected_card_text).getText().toString());
		int[] rows = { Ids.id_number_row, Ids.id_cvv_row, Ids.id_expiry_row };
		for (int row : rows) {
			assertTrue(page.findViewById(row).isShown());
		}
		// Changing to ten digits of a debit bank hides those rows again once the new bank shows.
		card(page, "6222020200");
		StartPay.until(() -> field(page, Ids.selected_card_text).getText().toString().startsWith("工商银行"), 10000);
		for (int row : rows) {
			assertFalse(page.findViewById(row).isShown());
		}
		// a lowercase x is dropped before the 18th character, each of them
		field(page, Ids.id_card_number_input).setText("1101x01x");
		// "1101x01x" loses both x characters and becomes "110101".
		assertEquals("110101", field(page, Ids.id_card_number_input).getText().toString());
	}

	@Test
	public void eachBadFieldShowsItsMessageAndNothingIsSent() throws Exception {
		BaseActivity page = payMain("");
		card(page, "6258020011223344");
		// Each row has one bad field among otherwise valid values: a one-character name, a
		// 17-character ID number, a 10-digit phone and a 2-digit CVV. Column 4 holds the toast
		// expected.
		String[][] cases = { { "张", "110101199001011234", "13800000000", "123", Strings.CHECK_CARD_NAME },
				{ "张三", "11010119900101123", "13800000000", "123", Strings.CHECK_CARD_IDNO },
				{ "张三", "110101199001011234", "1380000000", "123", Strings.CHECK_CARD_PHONE },
				{ "张三", "110101199001011234", "13800000000", "12", Strings.CHECK_CARD_CVV2 } };
		for (String[] bad : cases) {
			StartPay.fill(page, true, bad);
			page.findViewById(Ids.confirm_button).performClick();
			assertEquals(bad[4], ShadowToast.getTextOfLatestToast());
		}
		StartPay.fill(page, true, "张三", "110101199001011234", "13800000000", "123");
		// With every other field valid, a 17-digit number for this card is refused on its own.
		field(page, Ids.card_number_input).setText("62580200112233445");
		page.findViewById(Ids.confirm_button).performClick();
		assertEquals(Strings.CHECK_CARD_NO, ShadowToast.getTextOfLatestToast());
		StartPay.until(null, 500);
		// None of the refused submits sent an SMS.
		assertTrue(gateway.outbox.isEmpty());
		// an expiry before this month is this month
		String thisMonth = field(page, Ids.expiry_date_text).getText().toString();
		// Month index 4 is May, since DatePicker counts months from 0, so a far-future year shows
		// 05 with that year. A past year falls back to the month shown at first.
		for (int year : new int[] { 2099, 2000 }) {
			page.findViewById(Ids.expiry_date_text).performClick();
			android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
			picker.updateDate(year, 4, 1);
			picker.onClick(picker, Dialog.BUTTON_POSITIVE);
			picker.dismiss();
			assertEquals(year == 2099 ? "05月2099年" : thisMonth, field(page, Ids.expiry_date_text).getText().toString());
		}
	}

	@Test
	public void aRefusalStartingWith7003EndsTheCountdownOthersKeepIt() throws Exception {
		BaseActivity page = payMain("");
		card(page, "6222020200112233445");
		StartPay.fill(page, true, "张三", "", "13800000000", "");
		sendCode(page.findViewById(Ids.confirm_button));
		Button confirm = (Button) page.findViewById(Ids.confirm_button);
		// The confirm button's click listener is the NewCardPayFragment, which lets the test build
		// a request task for the same form.
		NewCardPayFragment form = (NewCardPayFragment) shadowOf(confirm).getOnClickListener();
		JSONObject refusal = new JSONObject("{'ret_code':'700001','ret_msg':'拒绝'}");
		// onError is called directly: ret code 700001 leaves the countdown running.
		new CardPayRequestTask(form, page, PayContextFactory.get(PID), form.buildBankCard(), 0).onError(refusal, "700001", "拒绝");
		assertTrue(confirm.getText().toString().matches("\\d+秒"));
		// 700302 starts with 7003, so the countdown ends, and the button shows its send text and
		// is enabled again.
		new CardPayRequestTask(form, page, PayContextFactory.get(PID), form.buildBankCard(), 0).onError(refusal, "700302", "拒绝");
		assertEquals(Strings.sendCodeText, confirm.getText().toString());
		assertTrue(confirm.isEnabled());
	}

	@Test
	public void helpIconsShowTheirHintsAndLinksOpenTheirPages() throws Exception {
		BaseActivity page = payMain("");
		card(page, "6258020011223344");
		// Icons and titles pair by index: each icon opens a hint dialog with that title, which
		// DIALOG_CANCEL closes.
		int[] icons = { Ids.idno_help_icon, Ids.credit_time_icon, Ids.credit_cvv2_icon };
		String[] titles = { Strings.TEXT_HOLDER_INFO, Strings.TEXT_EXPIRY, Strings.TEXT_SECURITY_CODE };
		for (int i = 0; i < icons.length; i++) {
			page.findViewById(icons[i]).performClick();
			View hint = ShadowDialog.getLatestDialog().getWindow().getDecorView();
			assertTrue(StartPay.withText(hint, titles[i]) != null);
			hint.findViewById(Ids.DIALOG_CANCEL).performClick();
		}
		// The ids are kept as strings in the table and parsed back, and each link must start the
		// page named next to it.
		String[][] links = { { "" + Ids.protocol_text, "Agreement" }, { "" + Ids.bank_support_link, "BankSupport" },
				{ "" + Ids.bank_intro_icon, "PayIntro" } };
		for (String[] link : links) {
			page.findViewById(Integer.parseInt(link[0])).performClick();
			assertEquals(link[1], next(page));
		}
	}
}
