/*
 * Checks MainTabActivity's four tabs. Each one shows its header title and a fragment whose WebView
 * loaded the matching UrlConfig address. TabClickListener switches tabs by the title text of an
 * indicator. The back key first steps back in the current tab's WebView history. With no history
 * it takes two presses to finish, and a toast appears after the first. The tab state is read
 * through MainTabActivity's static helpers, and the current fragment is found by the current tab's
 * tag.
 */
package com.rennevel.mychebao.personaledition.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennevel.mychebao.personaledition.R;
import com.rennevel.mychebao.personaledition.StartApp;
import com.rennevel.mychebao.personaledition.framework.annotation.view.EventListener;
import com.rennevel.mychebao.personaledition.ui.evaluate.EvaluateFragment;
import com.rennevel.mychebao.personaledition.ui.order.OrderFragment;
import com.rennevel.mychebao.personaledition.ui.personalcenter.PersonalCenterFragment;
import com.rennevel.mychebao.personaledition.ui.progress.ProgressFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.TabClickListener;
import unnamed.UrlConfig;

@RunWith(RobolectricTestRunner.class)
public class MainTabTest {

	/**
	 * The fragment is found in the support fragment manager under the current tab's tag, so a tag
	 * mismatch would yield null.
	 */
	private static Fragment current(MainTabActivity main) {
		return main.getSupportFragmentManager().findFragmentByTag(MainTabActivity.getCurrentTabTag(main));
	}

	private static void assertTab(MainTabActivity main, String title, Class<?> type, int webId, String url) {
		// Runs pending main-thread work first so that a tab switch made just before has taken
		// effect.
		StartApp.idle();
		assertEquals(title, ((TextView) main.findViewById(R.id.textView_header_title)).getText().toString());
		Fragment fragment = current(main);
		assertEquals(type, fragment.getClass());
		// The WebView id differs per tab (webview, evalute_wv, progress_wv), so the caller passes
		// it in.
		assertEquals(url, shadowOf((WebView) fragment.getView().findViewById(webId)).getLastLoadedUrl());
	}

	@Test
	public void eachTabShowsItsTitleAndPage() {
		MainTabActivity main = StartApp.open(MainTabActivity.class, new Intent());
		assertTab(main, "预约卖车", OrderFragment.class, R.id.webview, UrlConfig.saleProviderUrl);
		// The header's right button is wired through an EventListener rather than a plain click
		// listener.
		assertTrue(shadowOf((android.view.View) main.findViewById(R.id.imageButton_header_right)).getOnClickListener() instanceof EventListener);
		MainTabActivity.getTabHost(main).setCurrentTab(1);
		assertTab(main, "专家评估", EvaluateFragment.class, R.id.evalute_wv, UrlConfig.pinguProviderUrl);
		MainTabActivity.getTabHost(main).setCurrentTab(2);
		assertTab(main, "服务进度", ProgressFragment.class, R.id.progress_wv, UrlConfig.loginUrl);
		MainTabActivity.getTabHost(main).setCurrentTab(3);
		assertTab(main, "个人中心", PersonalCenterFragment.class, R.id.webview, UrlConfig.loginUrlApp2);
	}

	@Test
	public void tappingAnIndicatorSwitchesByItsTitle() {
		MainTabActivity main = StartApp.open(MainTabActivity.class, new Intent());
		// A minimal indicator is enough, because TabClickListener reads the text of the child with
		// id android.R.id.title.
		RelativeLayout indicator = new RelativeLayout(main);
		TextView title = new TextView(main);
		title.setId(android.R.id.title);
		title.setText("服务进度");
		indicator.addView(title);
		new TabClickListener(main).onClick(indicator);
		// The third tab's tag is "progerss", spelled that way.
		assertEquals("progerss", MainTabActivity.getCurrentTabTag(main));
		assertTab(main, "服务进度", ProgressFragment.class, R.id.progress_wv, UrlConfig.loginUrl);
		// A second tap on the tab already shown keeps index 2.
		new TabClickListener(main).onClick(indicator);
		assertEquals(2, MainTabActivity.getTabHost(main).getCurrentTab());
	}

	@Test
	public void backStepsBackInThePageThenNeedsTwoPressesToExit() {
		MainTabActivity main = StartApp.open(MainTabActivity.class, new Intent());
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
		WebView web = (WebView) current(main).getView().findViewById(R.id.webview);
		// With history present, back goes back in the page and shows no toast.
		shadowOf(web).setCanGoBack(true);
		main.onKeyUp(KeyEvent.KEYCODE_BACK, back);
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		assertNull(ShadowToast.getLatestToast());

		shadowOf(web).setCanGoBack(false);
		main.onKeyUp(KeyEvent.KEYCODE_BACK, back);
		// Without history the first press only shows the toast. The second press, with no time
		// passing between them, finishes the activity.
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.onKeyUp(KeyEvent.KEYCODE_BACK, back);
		assertTrue(main.isFinishing());
	}

	@Test
	public void backStepsBackInItsOwnPageWhileAnotherTabScreenIsOpen() {
		// Two instances both show tab 3. Back in the first must act on its own WebView, not on the
		// one opened last.
		MainTabActivity main = StartApp.open(MainTabActivity.class, new Intent());
		MainTabActivity.getTabHost(main).setCurrentTab(3);
		MainTabActivity other = StartApp.open(MainTabActivity.class, new Intent());
		MainTabActivity.getTabHost(other).setCurrentTab(3);
		StartApp.idle();
		WebView web = (WebView) current(main).getView().findViewById(R.id.webview);
		shadowOf(web).setCanGoBack(true);
		main.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals(1, shadowOf(web).getGoBackInvocations());
	}
}
