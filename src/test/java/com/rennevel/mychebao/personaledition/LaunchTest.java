/*
 * Robolectric tests of the app's start-up path: App's crash handler, URLs and database; FinalDb's
 * table and upgrade hooks; LauncherActivity's welcome page and hand-off; and MainActivity's tabs,
 * back key and link handling. Activities are opened through StartApp.open, which sets them up and
 * drains the main looper. Results are checked through Robolectric shadows. After calls whose work
 * is posted to the looper, the tests call StartApp.idle.
 */
package com.rennevel.mychebao.personaledition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.rennevel.mychebao.personaledition.bean.Brand;
import com.rennevel.mychebao.personaledition.framework.FinalDb;
import com.rennevel.mychebao.personaledition.ui.LauncherActivity;
import com.rennevel.mychebao.personaledition.ui.MainActivity;
import com.rennevel.mychebao.personaledition.weight.CustomWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.CrashHandler;
import unnamed.DbUpgradeListener;
import unnamed.UrlConfig;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	private static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	@Test
	public void appInstallsCrashHandlerSetsHostsAndOpensDatabase() {
		// getInstance is expected to have run the app's setup already, so the default handler,
		// both URLs and the database file exist by this point.
		App app = App.getInstance();
		assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
		assertEquals("https://m.example/sale_provider.htm", UrlConfig.saleProviderUrl);
		assertEquals("https://m.example/customer/userLogin.htm?appType=2", UrlConfig.loginUrlApp2);
		assertNotNull(app.getDatabase());
		// Opening the file directly, bypassing FinalDb, reads the schema version SQLite stored;
		// the test expects version 1 on a fresh install.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("mychebao_auction").getPath(), null, 0);
		assertEquals(1, db.getVersion());
		db.close();
	}

	@Test
	public void finalDbCreatesTableOnUseAndDeletesAllRows() {
		// This first deleteAll runs before t_brand is known to exist. The test relies on it
		// creating the table, or the raw INSERT below would fail.
		App.getInstance().getDatabase().deleteAll(Brand.class);
		SQLiteDatabase db = SQLiteDatabase.openDatabase(App.getInstance().getDatabasePath("mychebao_auction").getPath(), null, 0);
		db.execSQL("INSERT INTO t_brand (name, letter) VALUES (?, ?)", new Object[] { "奥迪", "A" });
		// Deleting again after a row was written outside FinalDb shows that the delete reaches
		// every row, leaving the count at 0.
		App.getInstance().getDatabase().deleteAll(Brand.class);
		assertEquals(0, android.database.DatabaseUtils.queryNumEntries(db, "t_brand"));
		db.close();
	}

	@Test
	public void newerVersionCallsUpgradeListener() {
		// Reopening the same file with version 2 while it is at 1 takes the upgrade path, which
		// the listener reports with an onUpGrade toast.
		FinalDb.create(context(), "mychebao_auction", true, 2, new DbUpgradeListener(App.getInstance()));
		assertEquals("onUpGrade", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void firstRunShowsWelcomePageAndGotoMainOpensMain() {
		// Fresh preferences hold no isFirstIn, so the launcher takes the first-run branch and
		// loads load.html.
		LauncherActivity launcher = StartApp.open(LauncherActivity.class, new Intent());
		WebView web = (WebView) launcher.findViewById(R.id.wv);
		assertEquals("file:///android_asset/welcome/load.html", shadowOf(web).getLastLoadedUrl());
		assertEquals(View.VISIBLE, launcher.findViewById(R.id.progress_loading).getVisibility());
		launcher.findViewById(R.id.progress_error).performClick();
		assertEquals(1, shadowOf(web).getReloadInvocations());

		// gotoMain posts its work to the main looper, so idle must run before the started intent,
		// the finishing launcher and the cleared first-run flag are checked.
		launcher.gotoMain("0");
		StartApp.idle();
		Intent next = shadowOf(launcher).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(launcher.isFinishing());
		assertFalse(launcher.getSharedPreferences("app_info", 0).getBoolean("isFirstIn", true));
	}

	@Test
	public void spinnerHidesWhenPageFinishesAndFailedLoadOffersRefresh() {
		LauncherActivity launcher = StartApp.open(LauncherActivity.class, new Intent());
		WebView web = (WebView) launcher.findViewById(R.id.wv);
		View layout = launcher.findViewById(R.id.progressLayout);
		WebViewClient client = shadowOf(web).getWebViewClient();
		// Robolectric loads nothing, so the client is driven by hand; a clean start and finish
		// hides the whole progress layout.
		client.onPageStarted(web, "file:///android_asset/welcome/load.html", null);
		client.onPageFinished(web, "file:///android_asset/welcome/load.html");
		assertEquals(View.GONE, layout.getVisibility());

		client.onPageStarted(web, "file:///android_asset/welcome/load.html", null);
		assertEquals(View.VISIBLE, launcher.findViewById(R.id.progress_loading).getVisibility());
		// An error between start and finish keeps the layout but swaps the spinner for the error
		// view. Tapping that view reloads once, and the next page start restores the spinner and
		// hides the error.
		client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "no host", "file:///android_asset/welcome/load.html");
		client.onPageFinished(web, "file:///android_asset/welcome/load.html");
		assertEquals(View.VISIBLE, layout.getVisibility());
		assertEquals(View.GONE, launcher.findViewById(R.id.progress_loading).getVisibility());
		View error = launcher.findViewById(R.id.progress_error);
		assertEquals(View.VISIBLE, error.getVisibility());
		error.performClick();
		assertEquals(1, shadowOf(web).getReloadInvocations());
		client.onPageStarted(web, "file:///android_asset/welcome/load.html", null);
		assertEquals(View.VISIBLE, launcher.findViewById(R.id.progress_loading).getVisibility());
		assertEquals(View.GONE, error.getVisibility());
	}

	@Test
	public void laterRunShowsSplashPage() {
		// commit writes the flag synchronously, before the launcher reads it and picks
		// sc_load.html.
		context().getSharedPreferences("app_info", 0).edit().putBoolean("isFirstIn", false).commit();
		LauncherActivity launcher = StartApp.open(LauncherActivity.class, new Intent());
		WebView web = (WebView) launcher.findViewById(R.id.wv);
		assertEquals("file:///android_asset/welcome/sc_load.html", shadowOf(web).getLastLoadedUrl());
	}

	/**
	 * Reads child 0 of the container, so it follows whichever page the checked tab placed there.
	 */
	private static WebView current(MainActivity main) {
		return (WebView) ((FrameLayout) main.findViewById(R.id.auction_main_container)).getChildAt(0);
	}

	@Test
	public void tabsShowTheirPagesAndGotoTabChecksTab() {
		MainActivity main = StartApp.open(MainActivity.class, new Intent());
		RadioGroup tabs = (RadioGroup) main.findViewById(R.id.radiogroup);
		assertEquals(UrlConfig.saleProviderUrl, shadowOf(current(main)).getLastLoadedUrl());
		assertTrue(current(main).getSettings().getJavaScriptEnabled());
		// Each checked tab loads its own URL, and tab 4's page gets the activity bound as the
		// script interface named main.
		tabs.check(R.id.tab_2);
		assertEquals(UrlConfig.pinguProviderUrl, shadowOf(current(main)).getLastLoadedUrl());
		tabs.check(R.id.tab_4);
		assertEquals(UrlConfig.loginUrlApp2, shadowOf(current(main)).getLastLoadedUrl());
		assertSame(main, shadowOf(current(main)).getJavascriptInterface("main"));

		// gotoTab takes a string index: "2" checks tab_3, which loads loginUrl, while "9", with no
		// matching tab, falls back to tab_1.
		main.gotoTab("2");
		StartApp.idle();
		assertEquals(R.id.tab_3, tabs.getCheckedRadioButtonId());
		assertEquals(UrlConfig.loginUrl, shadowOf(current(main)).getLastLoadedUrl());

		main.gotoTab("9");
		StartApp.idle();
		assertEquals(R.id.tab_1, tabs.getCheckedRadioButtonId());
	}

	@Test
	public void backGoesBackInHistoryThenNeedsTwoPressesToExit() throws Exception {
		MainActivity main = StartApp.open(MainActivity.class, new Intent());
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
		// While the page has history, back goes back one page and shows no toast.
		shadowOf(current(main)).setCanGoBack(true);
		main.onKeyUp(KeyEvent.KEYCODE_BACK, back);
		assertEquals(1, shadowOf(current(main)).getGoBackInvocations());
		assertNull(ShadowToast.getLatestToast());

		shadowOf(current(main)).setCanGoBack(false);
		main.onKeyUp(KeyEvent.KEYCODE_BACK, back);
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		// The field is private, so reflection moves it 3500 ms into the past. A press that late
		// counts as a new first press and shows the toast again instead of finishing; the
		// immediate next press finishes.
		java.lang.reflect.Field last = MainActivity.class.getDeclaredField("lastBackPressTime");
		last.setAccessible(true);
		last.setLong(main, System.currentTimeMillis() - 3500);
		main.onKeyUp(KeyEvent.KEYCODE_BACK, back);
		assertEquals(2, ShadowToast.shownToastCount());
		assertFalse(main.isFinishing());
		main.onKeyUp(KeyEvent.KEYCODE_BACK, back);
		assertTrue(main.isFinishing());
	}

	@Test
	public void telLinkAsksBeforeDialingAndMapLinksAreDropped() {
		MainActivity main = StartApp.open(MainActivity.class, new Intent());
		WebView web = current(main);
		android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();

		// A tel: link is consumed, and the confirm dialog's message is the number without the
		// scheme.
		assertTrue(client.shouldOverrideUrlLoading(web, "tel:4000000000"));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("联系客服", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
		assertEquals("4000000000", ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
		dialog.findViewById(R.id.dialog_negative).performClick();
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(main).getNextStartedActivity());

		client.shouldOverrideUrlLoading(web, "tel:4000000000");
		// The positive button starts ACTION_DIAL with the full tel: URI, which opens the dialer
		// without placing the call.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
		Intent dial = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4000000000", dial.getDataString());

		// Both map schemes are swallowed, so the last loaded URL stays the tab's page, while an
		// ordinary http link loads in the same web view.
		client.shouldOverrideUrlLoading(web, "baidumap://map/direction?x=1");
		client.shouldOverrideUrlLoading(web, "androidamap://route?x=1");
		assertEquals(UrlConfig.saleProviderUrl, shadowOf(web).getLastLoadedUrl());
		client.shouldOverrideUrlLoading(web, "http://m.example/detail.htm");
		assertEquals("http://m.example/detail.htm", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void tabBarShowsOnlyOnTabPages() {
		MainActivity main = StartApp.open(MainActivity.class, new Intent());
		WebView web = current(main);
		android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
		// A non-tab URL such as a detail page hides the tab bar, and the login page with appType=1
		// shows it again.
		client.onPageStarted(web, "http://m.example/detail.htm", null);
		assertEquals(View.GONE, main.findViewById(R.id.radiogroup).getVisibility());
		client.onPageStarted(web, "http://m.example/customer/userLogin.htm?appType=1", null);
		assertEquals(View.VISIBLE, main.findViewById(R.id.radiogroup).getVisibility());
	}

	@Test
	public void webViewOutsideTheTabsDialsThroughItsOwnClient() {
		LauncherActivity host = StartApp.open(LauncherActivity.class, new Intent());
		// A CustomWebView built outside MainActivity gets its own client, which gives tel: links
		// the same dialog and dials from the host activity.
		CustomWebView web = new CustomWebView(host);
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:4000000000");
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
		assertEquals("tel:4000000000", shadowOf(host).getNextStartedActivity().getDataString());
	}
}
