/*
 * Checks the personal center screens. In SetActivity, logout finishes the open settings and login
 * screens and posts auction.buyer.logout. LoginActivity's code button is enabled only for a valid
 * phone number and counts down 60 seconds. The About and CommonProblem pages load addresses under
 * the API base, and ServiceNetActivity's back steps through history. setTitleBar shows only the
 * parts it is given.
 */
package com.rennevel.mychebao.personaledition.ui.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.rennevel.mychebao.personaledition.R;
import com.rennevel.mychebao.personaledition.StartApp;
import com.rennevel.mychebao.personaledition.weight.TimeButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubs.ApiServer;
import unnamed.UrlConfig;

@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest {

	/**
	 * All these screens share the center_title view in their title bar.
	 */
	private static String title(android.app.Activity activity) {
		return ((TextView) activity.findViewById(R.id.center_title)).getText().toString();
	}

	@Test
	public void settingsShowVersionAndLogoutFinishesScreensAndPostsLogout() throws Exception {
		ApiServer api = StartApp.api();
		SetActivity set = StartApp.open(SetActivity.class, new Intent());
		LoginActivity login = StartApp.open(LoginActivity.class, new Intent());
		assertEquals("设置", title(set));
		assertEquals("1.0", ((TextView) set.findViewById(R.id.text_version)).getText().toString());
		set.findViewById(R.id.logout_btn).performClick();
		// Runs the posted main-thread work so the logout request and the finishing of screens are
		// done before the checks.
		StartApp.idle();
		assertTrue(set.isFinishing());
		// Logout also finishes the open login screen, not only the screen where it was tapped.
		assertTrue(login.isFinishing());
		assertEquals("auction.buyer.logout", api.requests.get(0).get("service"));
	}

	@Test
	public void codeButtonNeedsValidPhoneAndCountsDownSixtySeconds() {
		LoginActivity login = StartApp.open(LoginActivity.class, new Intent());
		assertEquals("车主登录", title(login));
		EditText phone = (EditText) login.findViewById(R.id.login_phone_et);
		TimeButton button = (TimeButton) login.findViewById(R.id.login_validate_bt);
		assertEquals("获取验证码", button.getText().toString());
		assertFalse(button.isEnabled());
		// Ten digits keep the button disabled. So do an 11-digit number starting with 12 and one
		// containing a letter, while 13800138000 enables it.
		phone.setText("1380013800");
		assertFalse(button.isEnabled());
		phone.setText("12800138000");
		assertFalse(button.isEnabled());
		phone.setText("13800138000");
		assertTrue(button.isEnabled());
		phone.setText("1380013800a");
		assertFalse(button.isEnabled());
		phone.setText("13800138000");

		// The click starts the countdown. The label shows the seconds left and the button stays
		// disabled meanwhile.
		button.performClick();
		StartApp.idle();
		assertEquals("60秒后重新获取", button.getText().toString());
		assertFalse(button.isEnabled());
		// idleFor advances the main-looper clock. After 59 of the 60 seconds the label shows 1,
		// and one more second restores the original label and enables the button.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
		assertEquals("1秒后重新获取", button.getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("获取验证码", button.getText().toString());
		assertTrue(button.isEnabled());
	}

	@Test
	public void aboutAndProblemsShowTheServersPagesAndBarBackFinishes() throws Exception {
		ApiServer api = StartApp.api();
		AboutActivity about = StartApp.open(AboutActivity.class, new Intent());
		assertEquals("关于我们", title(about));
		// Both pages use server_net_wv and load appAboutUs.htm and appQuestions.htm under the API
		// base.
		assertEquals(api.base() + "appAboutUs.htm", shadowOf((WebView) about.findViewById(R.id.server_net_wv)).getLastLoadedUrl());
		about.findViewById(R.id.action_back).performClick();
		assertTrue(about.isFinishing());
		CommonProblemActivity problems = StartApp.open(CommonProblemActivity.class, new Intent());
		assertEquals("常见问题", title(problems));
		assertEquals(api.base() + "appQuestions.htm", shadowOf((WebView) problems.findViewById(R.id.server_net_wv)).getLastLoadedUrl());
	}

	@Test
	public void serviceNetBackStepsBackInHistoryFirst() {
		ServiceNetActivity net = StartApp.open(ServiceNetActivity.class, new Intent());
		assertEquals("服务网点", title(net));
		WebView web = (WebView) net.findViewById(R.id.server_net_wv);
		assertEquals(UrlConfig.mapUrl, shadowOf(web).getLastLoadedUrl());
		shadowOf(web).setCanGoBack(true);
		// The bar back button and the hardware back key both go back while history exists, which
		// makes 2 goBack calls. The activity stays open.
		net.findViewById(R.id.action_back).performClick();
		net.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals(2, shadowOf(web).getGoBackInvocations());
		assertFalse(net.isFinishing());
		shadowOf(web).setCanGoBack(false);
		// With no history left, the same button finishes the activity.
		net.findViewById(R.id.action_back).performClick();
		assertTrue(net.isFinishing());
	}

	@Test
	public void titleBarShowsOnlyTheGivenParts() {
		SetActivity set = StartApp.open(SetActivity.class, new Intent());
		// An empty title hides center_title. A nonzero drawable shows actionbar_btn1, the text
		// shows actionbar_btn2, and the second drawable shows actionbar_ck.
		set.setTitleBar("", R.drawable.selected_city_ic, "完成", R.drawable.unselected_city_ic);
		assertEquals(View.GONE, set.findViewById(R.id.center_title).getVisibility());
		assertEquals(View.VISIBLE, set.findViewById(R.id.actionbar_btn1).getVisibility());
		assertEquals("完成", ((TextView) set.findViewById(R.id.actionbar_btn2)).getText().toString());
		assertEquals(View.VISIBLE, set.findViewById(R.id.actionbar_ck).getVisibility());
		// Zero drawables and null text hide those parts again, so a later call overrides what an
		// earlier call showed.
		set.setTitleBar("设置", 0, null, 0);
		assertEquals(View.VISIBLE, set.findViewById(R.id.center_title).getVisibility());
		assertEquals(View.GONE, set.findViewById(R.id.actionbar_btn1).getVisibility());
		assertEquals(View.GONE, set.findViewById(R.id.actionbar_btn2).getVisibility());
		assertEquals(View.GONE, set.findViewById(R.id.actionbar_ck).getVisibility());
	}
}
