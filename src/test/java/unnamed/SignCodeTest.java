/*
 * Robolectric tests for the sign-code pattern pages, on a payment that StartSignCode.prepare sets
 * up under StartSignCode.PID. A SET page takes a pattern drawn twice, while a VERIFY page checks a
 * drawing with the gateway. The VERIFY page's link leads through an ID-tail page and an SMS page
 * back to it, and it then asks for a new pattern. Pages are opened by StartSignCode.open, reached
 * from one another by StartSignCode.forward and moved on by StartSignCode.next, which is given
 * verifyPage. ends() is the shared check that a page finished with RESULT_OK.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.rennevel.mychebao.personaledition.StartApp;
import com.zenbevio.secure.StartPay;
import com.zenbevio.secure.StartSignCode;
import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.model.BankCard;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.PayGateway;

/** The sign-code pages (SetPatternPage, IdTailInputPage, SmsVerifyPage) on a prepared payment, against the gateway stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignCodeTest {
	/**
	 * Two five-cell patterns written as comma-separated cells; they differ, so drawing one after
	 * the other is a mismatch.
	 */
	private static final String PATTERN = "0,1,2,5,8", OTHER = "2,4,6,7,8";
	private PayGateway gateway;
	/** the VERIFY page whose link cardPage takes */
	private BaseActivity verifyPage;

	@Before
	public void setUp() throws Exception {
		CountDownManager.clearAll();
		gateway = StartSignCode.gateway();
		StartSignCode.prepare();
	}

	@After
	public void tearDown() throws Exception {
		gateway.stop();
		StartPay.settle();
	}

	/** Draws on the page and gives what it then tells. */
	private static String draw(BaseActivity page, String cells) throws Exception {
		StartSignCode.draw(page, cells);
		// The toast is read only after StartSignCode.await, once the page has acted on the
		// drawing.
		StartSignCode.await(page);
		return ShadowToast.getTextOfLatestToast();
	}

	/** A SET page with the pattern drawn once. */
	private static BaseActivity drawnOnce(String cells) {
		// Only the first drawing; the page then shows confirmPrompt and waits for the second.
		BaseActivity page = StartSignCode.open("SET");
		StartSignCode.draw(page, cells);
		return page;
	}

	private static String text(Activity page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	private static void ends(BaseActivity page) {
		assertTrue(page.isFinishing());
		// Finishing with RESULT_OK is how a page reports success to the activity that started it.
		assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
	}

	@Test
	public void setSavesThePatternDrawnTwice() throws Exception {
		BaseActivity page = drawnOnce(PATTERN);
		assertEquals(Strings.confirmPrompt, text(page, Ids.titleView));
		assertEquals(Strings.savePatternSuccess, draw(page, PATTERN));
		ends(page);
	}

	@Test
	public void aPageWithoutTheCardListCloses() {
		BankConfig config = PayContextFactory.get(StartSignCode.PID).getBankConfig();
		BankCard card = config.cards.get(0);
		// The card is taken before the list is cleared, so the link still names one while
		// config.cards is null.
		config.cards = null;
		BaseActivity page = StartApp.open(BaseActivity.class, new Intent().putExtra("activity_proxy", "SignCode")
				.putExtra("SIGNCODE_EXTRA_ACTION", "SET").putExtra("pid", StartSignCode.PID).putExtra("SIGNCODE_SELECT_CARD", card));
		assertTrue(page.isFinishing());
	}

	@Test
	public void drawingRules() throws Exception {
		// Three cells are too few: a toast warns and the title stays at setPrompt, so the next
		// drawing counts as the first.
		BaseActivity page = drawnOnce("0,1,2");
		assertEquals(Strings.tooShortWarning, ShadowToast.getTextOfLatestToast());
		assertEquals(Strings.setPrompt, text(page, Ids.titleView));
		StartSignCode.draw(page, PATTERN);
		assertEquals(Strings.patternMismatch, draw(page, OTHER));
		// a mismatch starts again from the first drawing
		StartSignCode.draw(page, OTHER);
		// Once the mismatch has reset the page, OTHER drawn twice is saved.
		assertEquals(Strings.savePatternSuccess, draw(page, OTHER));
		ends(page);
	}

	@Test
	public void verifyChecksTheDrawingWithTheGateway() throws Exception {
		// A pattern must be saved before VERIFY has one to check.
		draw(drawnOnce(PATTERN), PATTERN);
		BaseActivity page = StartSignCode.open("VERIFY");
		// A wrong drawing leaves VERIFY open, with the gateway's message as the toast.
		assertEquals("签约码错误", draw(page, OTHER));
		assertFalse(page.isFinishing());
		draw(page, PATTERN);
		ends(page);
	}

	/** With a pattern set, a VERIFY page's link: the ID page. */
	private BaseActivity cardPage() throws Exception {
		draw(drawnOnce(PATTERN), PATTERN);
		verifyPage = StartSignCode.open("VERIFY");
		verifyPage.findViewById(Ids.linkView).performClick();
		return StartSignCode.forward(verifyPage);
	}

	/** The ID page passed with the right tail: the SMS page, once it has sent its code. */
	private BaseActivity smsPage() throws Exception {
		BaseActivity card = cardPage();
		((TextView) card.findViewById(Ids.cardInput)).setText("002X");
		// The uppercase X is shown lowercased.
		assertEquals("002x", text(card, Ids.cardInput));
		StartSignCode.next(card, verifyPage);
		ends(card);
		BaseActivity sms = StartSignCode.forward(verifyPage);
		// The SMS page sends its code when it opens; the test waits for the first message and
		// settles before handing over the page.
		StartPay.until(() -> gateway.outbox.size() == 1, 10000);
		StartPay.settle();
		return sms;
	}

	private String code() {
		String[] sms = gateway.outbox.get(gateway.outbox.size() - 1);
		assertEquals("13800000000", sms[0]);
		return StartPay.smsCode(sms);
	}

	@Test
	public void forgotSetsANewPatternAfterTheIdTailAndTheSmsCode() throws Exception {
		BaseActivity sms = smsPage();
		((TextView) sms.findViewById(Ids.smsInput)).setText(code());
		StartSignCode.next(sms, verifyPage);
		ends(sms);
		assertEquals(Strings.setPrompt, text(verifyPage, Ids.titleView));
		StartSignCode.draw(verifyPage, OTHER);
		assertEquals(Strings.savePatternSuccess, draw(verifyPage, OTHER));
		ends(verifyPage);
	}

	@Test
	public void wrongIdTail() throws Exception {
		BaseActivity card = cardPage();
		((TextView) card.findViewById(Ids.cardInput)).setText("00x");
		// The x typed as the third character is dropped, and two characters don't enable Next.
		assertEquals("00", text(card, Ids.cardInput));
		assertFalse(card.findViewById(Ids.nextButton).isEnabled());
		((TextView) card.findViewById(Ids.cardInput)).setText("0021");
		StartSignCode.next(card, verifyPage);
		// 0021 has four characters and enables Next, but it is refused with a toast and the page
		// stays open.
		assertEquals("证件号码后四位错误", ShadowToast.getTextOfLatestToast());
		assertFalse(card.isFinishing());
	}

	@Test
	public void wrongSmsCodeAndTheResendCountdown() throws Exception {
		BaseActivity sms = smsPage();
		TextView resend = (TextView) sms.findViewById(Ids.resendButton);
		assertFalse(resend.isEnabled());
		assertTrue(resend.getText().toString().matches("\\d+秒"));
		// The code plus one, kept to six digits: 123456 gives 123457 and 999999 wraps to 000000,
		// so it never equals the code.
		String wrong = String.format("%06d", (Integer.parseInt(code()) + 1) % 1000000);
		((TextView) sms.findViewById(Ids.smsInput)).setText(wrong.substring(1));
		assertFalse(sms.findViewById(Ids.nextButton).isEnabled());
		((TextView) sms.findViewById(Ids.smsInput)).setText(wrong);
		StartSignCode.next(sms, verifyPage);
		assertEquals("短信验证码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(sms.isFinishing());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		assertFalse(resend.isEnabled());
		// Still disabled after 30 s, enabled after 61 s in all: the countdown lasts more than 30
		// and at most 61 seconds.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
		assertTrue(resend.isEnabled());
		assertEquals(Strings.SMS_SEND, resend.getText().toString());
		resend.performClick();
		StartPay.until(() -> gateway.outbox.size() == 2, 10000);
		StartPay.settle();
		// Resending starts the countdown again.
		assertFalse(resend.isEnabled());
	}
}
