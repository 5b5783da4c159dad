/*
 * Robolectric tests that start a payment through StartPay with two bound cards for user u1, then
 * open SDK pages inside BaseActivity and check what each shows. session() is the common entry: it
 * ends any earlier payment, starts a gateway, binds the cards and runs the Plugin page for PID.
 * The pages then read the payment that PayContextFactory holds under that PID. The web-page checks
 * compare each loaded address with the hosts and flags the order's test_mode and pay_product lead
 * to, and the list check clicks a card and follows its delete dialog. The last two tests build
 * views directly and check their layout and text sizes.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.rennevel.mychebao.personaledition.StartApp;
import com.zenbevio.secure.StartPay;
import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.auth.BankSelectView;
import com.zenbevio.secure.auth.CardInfoForm;
import com.zenbevio.secure.auth.CardSlotView;
import com.zenbevio.secure.auth.ItemView;
import com.zenbevio.secure.auth.PayResultView;
import com.zenbevio.secure.auth.SmsCodeView;
import com.zenbevio.secure.auth.CardSmsCodeView;
import com.zenbevio.secure.model.BankItem;
import com.zenbevio.secure.widget.InputEditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.PayGateway;

/** The SDK's web pages and the bound-card list, opened as their links open them within a payment; the views no page builds yet. */
@RunWith(RobolectricTestRunner.class)
public class SdkPagesTest {
	/**
	 * Key under which PayContextFactory holds this class's payment; StartPay.plugin is given it
	 * when the payment starts.
	 */
	private static final int PID = 4712;
	private PayGateway gateway;

	@After
	public void tearDown() throws Exception {
		// Null when no session was started, as in the test that only builds views, and on the
		// first call from session().
		if (gateway != null) {
			gateway.stop();
		}
		StartPay.settle();
	}

	/** Starts a payment for u1 (debit card 2024000001, credit card 2024000002) with the order's extra fields; gives the bank config once the Plugin page has it. */
	private BankConfig session(String extra) throws Exception {
		// Ending the previous payment first lets one test start several sessions, as
		// webPagesLoadTheAddressOfTheOrder does by calling assertPages twice, without leaving the
		// first gateway running.
		tearDown();
		gateway = StartPay.gateway("1");
		// The two cards differ in the fifth argument ("0" and "1");
		// aCardIsRemovedOnlyWhenConfirmed expects them under two separate group titles on the
		// BankList page.
		gateway.bindCard("u1", "2024000001", "6222020200112233445", "13800000000", "0", false);
		gateway.bindCard("u1", "2024000002", "4380880011223344", "13800000000", "1", false);
		StartPay.plugin(PID, ",'user_id':'u1','no_order':'A1','money_order':'0.01'" + extra);
		// The token in this config is the one the PayIntro addresses carry.
		return PayContextFactory.get(PID).getBankConfig();
	}

	private static BaseActivity open(String page, Intent link) {
		// The page name goes into the activity_proxy extra of the caller's Intent, so extras the
		// caller set, such as EXTRA_SUPPORT_BANKITEM, reach the page with it.
		return StartApp.open(BaseActivity.class, link.putExtra("activity_proxy", page));
	}

	/** The address the page loaded, without its time stamp. */
	private static String url(String page, Intent link) {
		WebView web = (WebView) open(page, link).findViewById(Ids.webView);
		// The regex drops every "&t=" followed by digits, so "more.html?token=x&t=123&pro_id=10"
		// compares as "more.html?token=x&pro_id=10" whenever the page loaded.
		return shadowOf(web).getLastLoadedUrl().replaceAll("&t=\\d+", "");
	}

	private void assertPages(String extra, String agreement, String support, String intro, String product) throws Exception {
		// The query both PayIntro addresses share: the session token, pro_id 10, the merchant and
		// the product flag the caller expects from the order's fields.
		String query = "?token=" + session(extra).token + "&pro_id=10&oid_partener=" + StartPay.MERCHANT + "&flag_pay_product=" + product;
		assertEquals(agreement, url("Agreement", new Intent()));
		// BankSupport carries no token, only pro_id, merchant and product flag.
		assertEquals(support + "?pro_id=10&oid_partener=" + StartPay.MERCHANT + "&flag_pay_product=" + product, url("BankSupport", new Intent()));
		assertEquals(intro + "more.html" + query, url("PayIntro", new Intent()));
		BankItem bank = new BankItem();
		bank.bankCode = "01020000";
		bank.cardType = "0";
		// With a BankItem in the link the page loads bank_list.html and appends hashcode, the bank
		// code followed by the card type: "01020000" + "0" gives 010200000.
		assertEquals(intro + "bank_list.html" + query + "&hashcode=010200000", url("PayIntro", new Intent().putExtra("EXTRA_SUPPORT_BANKITEM", bank)));
	}

	@Test
	public void webPagesLoadTheAddressOfTheOrder() throws Exception {
		// test_mode 1 sends every page to the test hosts, and pay_product 2 appears as
		// flag_pay_product=2.
		assertPages(",'test_mode':'1','pay_product':'2'", "https://www.portal.example/ysqxy.html", "https://test.payment.example/h5/bank_list.html",
				"https://test.gateway.example/llpayh5/", "2");
		// Without those fields the non-test hosts are used and the product flag is 0.
		assertPages("", "https://m.gateway.example/agreement.html", "https://payment.example/h5/bank_list.html", "https://gateway.example/llpayh5/", "0");
		assertEquals(Strings.agreementTitle, ((TextView) open("Agreement", new Intent()).findViewById(Ids.BAR_TITLE)).getText().toString());
		WebView intro = (WebView) open("PayIntro", new Intent()).findViewById(Ids.webView);
		// The PayIntro web view must expose a JsBridge under the name mobileclient so its pages'
		// script can call it.
		assertTrue(shadowOf(intro).getJavascriptInterface("mobileclient") instanceof JsBridge);
		// without an order: the test host, no pay product
		String token = PayContextFactory.get(PID).getBankConfig().token;
		// The token stays in the config after the order is cleared, so the expected address still
		// carries it while merchant and product come out empty.
		PayContextFactory.get(PID).setOrder(null);
		assertEquals("https://test.gateway.example/llpayh5/more.html?token=" + token + "&pro_id=10&oid_partener=&flag_pay_product=", url("PayIntro", new Intent()));
		BankItem bank = new BankItem();
		// Only the start is compared, because an empty BankItem leaves the fields that make up
		// hashcode unset.
		assertTrue(url("PayIntro", new Intent().putExtra("EXTRA_SUPPORT_BANKITEM", bank)).startsWith("https://test.gateway.example/llpayh5/bank_list.html?"));
	}

	/** The list's rows: group titles and the cards' agreement numbers. */
	private static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			CardItem item = (CardItem) list.getItemAtPosition(i);
			// A CardItem with a card is a card row; one without is a group title, and its text is
			// used instead.
			rows.add(item.card != null ? item.card.noAgree : item.text);
		}
		return rows;
	}

	@Test
	public void aCardIsRemovedOnlyWhenConfirmed() throws Exception {
		session("");
		ListView list = (ListView) open("BankList", new Intent()).findViewById(Ids.BANK_LIST);
		// The credit group comes first, each title followed by its card's agreement number.
		assertEquals(Arrays.asList(Strings.creditCardGroupTitle, "2024000002", Strings.debitCardGroupTitle, "2024000001"), rows(list));

		// Position 1 is the credit card 2024000002, the row after its group title.
		list.performItemClick(null, 1, 1);
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(Ids.DIALOG_CANCEL).performClick();
		assertFalse(dialog.isShowing());
		// Cancelling opened no other dialog, and the list keeps all four rows.
		assertSame(dialog, ShadowDialog.getLatestDialog());
		assertEquals(4, list.getCount());

		list.performItemClick(null, 1, 1);
		dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(Ids.DIALOG_CONFIRM).performClick();
		// The list shrinks only some time after the click, so the test waits for it, with 10000 as
		// the limit.
		StartPay.until(() -> list.getCount() < 4, 10000);
		assertFalse(dialog.isShowing());
		// Its only card removed, the credit group's title goes as well, leaving two rows.
		assertEquals(Arrays.asList(Strings.debitCardGroupTitle, "2024000001"), rows(list));
	}

	@Test
	public void viewsThatNoPageBuildsYetBuildTheirScreens() {
		Context context = RuntimeEnvironment.getApplication();
		CardInfoForm form = new CardInfoForm(context);
		assertEquals(View.GONE, form.findViewById(Ids.ID_ROW).getVisibility());
		assertNotNull(new CardSlotView(context).findViewById(Ids.RIGHT_TEXT));
		assertNotNull(new ItemView(context).findViewById(ResIds.selectText));
		assertTrue(new BankSelectView(context).findViewById(Ids.BANK_LIST) instanceof ListView);
	}

	/** The views' text sizes are in dp: on a 2x screen, twice as many pixels. */
	@Test
	@Config(qualifiers = "xhdpi")
	public void textSizesAreScaledOnce() throws Exception {
		session("");
		Context context = open("Agreement", new Intent());
		// At xhdpi one dp is 2 pixels: 36 px is an 18 dp title, 28 px a 14 dp button and 32 px a
		// 16 dp input; a size scaled a second time would read 72 for the title.
		assertEquals(36f, ((TextView) new PayResultView(context).findViewById(Ids.payResultTitle)).getTextSize(), 0);
		assertEquals(28f, ((TextView) new SmsCodeView(context).findViewById(Ids.SMS_BUTTON)).getTextSize(), 0);
		assertEquals(28f, ((TextView) new CardSmsCodeView(context).findViewById(ResIds.smsButton)).getTextSize(), 0);
		assertEquals(32f, new InputEditText(context).getTextSize(), 0);
	}
}
