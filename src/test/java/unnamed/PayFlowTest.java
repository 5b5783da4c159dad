package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.rennevel.mychebao.personaledition.StartApp;
import com.zenbevio.secure.StartPay;
import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.model.BankItem;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.PayGateway;

/** PayFlowFragment's routing, run as the Plugin page against the gateway stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PayFlowTest {
	private static final int PID = 4711;
	private PayGateway gateway;

	@After
	public void tearDown() {
		gateway.stop();
	}

	/** Opens the Plugin page for the order (signed, for the stand-in merchant with that pay type). */
	private BaseActivity open(String payType, String extra) throws Exception {
		gateway = StartPay.gateway(payType);
		gateway.bindCard("u1", "2024000001", "6222020200112233445", "13800000000", "0", false);
		gateway.bindCard("u2", "2024000002", "6228480000112233445", "13900000000", "1", true);
		PayContext context = new PayContext();
		context.setOrder(new PayOrder(StartPay.sign(new JSONObject("{'oid_partner':'" + StartPay.MERCHANT
				+ "','no_order':'A1','money_order':'0.01'" + extra + "}")), 0));
		PayContextFactory.put(PID, context);
		return StartApp.open(BaseActivity.class, new Intent().putExtra("activity_proxy", "Plugin").putExtra("pid", PID));
	}

	/** Runs the Plugin page for the order until it finishes; gives it. */
	private BaseActivity route(String payType, String extra) throws Exception {
		BaseActivity activity = open(payType, extra);
		StartPay.until(activity::isFinishing, 10000);
		return activity;
	}

	private String result(String payType, String extra) throws Exception {
		route(payType, extra);
		return code();
	}

	private static String code() throws Exception {
		return new JSONObject(PayContextFactory.get(PID).getResult().toJson()).getString("ret_code");
	}

	private static String next(BaseActivity activity) {
		return shadowOf(activity).getNextStartedActivity().getStringExtra("activity_proxy");
	}

	@Test
	public void boundCardRules() throws Exception {
		assertEquals("1007", result("1", ",'user_id':'u1','no_agree':'2024000009'"));
		assertEquals("9999", result("2", ",'user_id':'u1','no_agree':'2024000001'"));
		// no no_agree: the default card is taken, and the pay type is checked for it
		assertEquals("9999", result("2", ",'user_id':'u2'"));
	}

	@Test
	public void boundCardPaysAfterTheSmsCodeOnlyWhenTheGatewayApproves() throws Exception {
		open("1", ",'user_id':'u1','no_agree':'2024000001','money_order':'12.50'");
		StartPay.until(() -> ShadowDialog.getLatestDialog().findViewById(Ids.SMS_INPUT) != null, 10000);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		String[] sms = gateway.outbox.get(0);
		assertEquals("13800000000", sms[0]);
		assertTrue(((TextView) dialog.findViewById(Ids.SMS_INPUT)).getHint().toString().endsWith("¥12.5"));
		((TextView) dialog.findViewById(Ids.SMS_INPUT)).setText(sms[1].replaceAll("\\D*(\\d{6}).*", "$1"));
		View confirm = button(dialog.getWindow().getDecorView(), Strings.CONFIRM_BUTTON);
		confirm.performClick();
		StartPay.until(() -> ShadowToast.getLatestToast() != null, 10000);
		assertEquals("交易未支付", ShadowToast.getTextOfLatestToast());
		assertEquals(null, PayContextFactory.get(PID).getResult());

		gateway.approve(true);
		confirm.performClick();
		StartPay.until(() -> PayContextFactory.get(PID).getResult() != null, 10000);
		assertEquals("0000", code());
	}

	private static View button(View view, String text) {
		if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = button(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void gatewayErrors() throws Exception {
		assertEquals("1001", result("1", ",'user_id':'u1','sign':'bad'"));
		assertEquals("9999", result("1", ",'user_id':'u1','oid_partner':'other'"));
	}

	@Test
	public void cardNumberOnTheOrderIsLookedUp() throws Exception {
		assertEquals("1008", result("1", ",'user_id':'u3','card_no':'9999999999999999'"));
		Intent main = shadowOf(route("1", ",'user_id':'u3','card_no':'6225880011223344'")).getNextStartedActivity();
		assertEquals("PayMain", main.getStringExtra("activity_proxy"));
		assertEquals("招商银行", ((BankItem) main.getParcelableExtra("EXTRA_KEY_BANK_ITEM")).bankName);
	}

	@Test
	public void payableBoundCardsOpenTheListElseTheNewCardPage() throws Exception {
		assertEquals("PayBankList", next(route("1", ",'user_id':'u1'")));
		assertEquals("PayMain", next(route("1", ",'user_id':'u3'")));
	}

	@Test
	public void signModeOpensTheSignPageForTheProduct() throws Exception {
		String card = ",'user_id':'u3','sign_mode':'1','card_no':'6222020200112233445'";
		assertEquals("SignQuickCard", next(route("1", card)));
		assertEquals("SignQuickCard", next(route("1", card + ",'pay_product':'1'")));
		assertEquals("SignCard", next(route("1", card + ",'pay_product':'2'")));
		assertTrue(PayContextFactory.get(PID).getPayInfo().bankName.length() > 0);
	}
}
