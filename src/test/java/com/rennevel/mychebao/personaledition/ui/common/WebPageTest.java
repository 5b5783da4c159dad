/*
 * Checks WebActivity, opened with "title" and "URL" extras. The URL values HELPER_CENTER and
 * ABOUT_US make it first ask the server (service auction.buyer.html, type "1" or "2") for the page
 * address. Any other value is loaded directly with no request. The tests also cover the loading
 * and error layers, the page start and end entries in StatService.pages, and back stepping through
 * history before the activity finishes. They then cover the errors its WebViewClient reports and
 * the confirmation dialog shown before a tel: link starts a call.
 */
package com.rennevel.mychebao.personaledition.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.baidu.mobstat.StatService;
import com.rennevel.mychebao.personaledition.R;
import com.rennevel.mychebao.personaledition.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import stubs.ApiServer;
import unnamed.ApiConfig;
import unnamed.PageNames;
import unnamed.WebUrlCallBack;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

	/**
	 * The extra keys are "title" and "URL", with that exact case.
	 */
	private static WebActivity open(String title, String url) {
		return StartApp.open(WebActivity.class, new Intent().putExtra("title", title).putExtra("URL", url));
	}

	private static WebView web(WebActivity activity) {
		return (WebView) activity.findViewById(R.id.webview);
	}

	private static int visibility(WebActivity activity, int id) {
		return activity.findViewById(id).getVisibility();
	}

	@Test
	public void helpCentreAsksServerForItsAddressLoadsItAndBackEndsThePage() throws Exception {
		ApiServer api = StartApp.api();
		// pages is static and shared between tests, so it is cleared before this activity's
		// entries are counted.
		StatService.pages.clear();
		WebActivity activity = open("帮助中心", "HELPER_CENTER");
		assertEquals("auction.buyer.html", api.requests.get(0).get("service"));
		assertEquals("1", api.requests.get(0).get("type"));
		assertEquals(api.base() + "appQuestions.htm", shadowOf(web(activity)).getLastLoadedUrl());
		assertEquals(View.GONE, visibility(activity, R.id.progressLayout));
		// Opening records a start for the given title and then one for PageNames.ABOUT_US, in that
		// order.
		assertEquals(Arrays.asList("start:帮助中心", "start:" + PageNames.ABOUT_US), StatService.pages);

		shadowOf(web(activity)).setCanGoBack(true);
		// The bar's back button goes back while the WebView has history and finishes only when it
		// has none. The end entry then becomes the third item in pages.
		activity.findViewById(R.id.action_back).performClick();
		assertEquals(1, shadowOf(web(activity)).getGoBackInvocations());
		assertFalse(activity.isFinishing());
		shadowOf(web(activity)).setCanGoBack(false);
		activity.findViewById(R.id.action_back).performClick();
		assertTrue(activity.isFinishing());
		assertEquals("end:帮助中心", StatService.pages.get(2));
	}

	@Test
	public void failedRequestShowsErrorAndRefreshFetchesAgain() throws Exception {
		ApiServer api = StartApp.api();
		// Against the unknown path the address request fails, so nothing is loaded and the error
		// layer shows.
		ApiConfig.apiUrl = api.base() + "missing";
		WebActivity activity = open(PageNames.ABOUT_US, "ABOUT_US");
		assertEquals(View.VISIBLE, visibility(activity, R.id.progress_error));
		assertNull(shadowOf(web(activity)).getLastLoadedUrl());

		ApiConfig.apiUrl = api.url();
		// Tapping the error layer repeats the address request, which now reaches the restored API
		// address and asks with type "2".
		activity.findViewById(R.id.progress_error).performClick();
		StartApp.idle();
		assertEquals("2", api.requests.get(0).get("type"));
		assertEquals(api.base() + "appAboutUs.htm", shadowOf(web(activity)).getLastLoadedUrl());
		assertEquals(View.GONE, visibility(activity, R.id.progressLayout));

		// A nonzero resultCode keeps the loaded page and shows the error layer, even though
		// resultData holds an address.
		new WebUrlCallBack(activity).onSuccess("{\"resultCode\":1,\"resultMessage\":\"失败\",\"resultData\":\"http://127.0.0.1/x.htm\"}");
		assertEquals(api.base() + "appAboutUs.htm", shadowOf(web(activity)).getLastLoadedUrl());
		assertEquals(View.VISIBLE, visibility(activity, R.id.progress_error));
	}

	@Test
	public void otherAddressLoadsDirectlyAndHostLookupErrorShowsErrorUntilReload() throws Exception {
		ApiServer api = StartApp.api();
		WebActivity activity = open("证件信息", api.base() + "appAboutUs.htm");
		WebView web = web(activity);
		assertEquals(api.base() + "appAboutUs.htm", shadowOf(web).getLastLoadedUrl());
		assertTrue(api.requests.isEmpty());

		WebViewClient client = shadowOf(web).getWebViewClient();
		// The client callbacks are driven by hand. A page start shows the loading layer.
		client.onPageStarted(web, "http://127.0.0.1/a.htm", null);
		assertEquals(View.VISIBLE, visibility(activity, R.id.progress_loading));
		// A host lookup error followed by the page finishing leaves the error layer visible.
		// Tapping it reloads the WebView instead of asking the server again.
		client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "lookup", "http://127.0.0.1/a.htm");
		client.onPageFinished(web, "http://127.0.0.1/a.htm");
		assertEquals(View.VISIBLE, visibility(activity, R.id.progress_error));
		activity.findViewById(R.id.progress_error).performClick();
		assertEquals(1, shadowOf(web).getReloadInvocations());

		client.onPageStarted(web, "http://127.0.0.1/a.htm", null);
		// A timeout is not handled like a host lookup failure: after the page finishes, the whole
		// progress layer is hidden.
		client.onReceivedError(web, WebViewClient.ERROR_TIMEOUT, "timeout", "http://127.0.0.1/a.htm");
		client.onPageFinished(web, "http://127.0.0.1/a.htm");
		assertEquals(View.GONE, visibility(activity, R.id.progressLayout));
	}

	@Test
	public void telLinkAsksBeforeCalling() throws Exception {
		StartApp.api();
		WebActivity activity = open("帮助中心", "HELPER_CENTER");
		WebView web = web(activity);
		WebViewClient client = shadowOf(web).getWebViewClient();
		// Ordinary http links return false and are left to the WebView. tel: links return true and
		// open a dialog instead.
		assertFalse(client.shouldOverrideUrlLoading(web, "http://127.0.0.1/a.htm"));
		assertTrue(client.shouldOverrideUrlLoading(web, "tel:4000000000"));
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The negative button closes the dialog without starting any activity.
		dialog.findViewById(R.id.dialog_negative).performClick();
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(activity).getNextStartedActivity());

		client.shouldOverrideUrlLoading(web, "tel:4000000000");
		// The positive button starts ACTION_CALL with the tel: URI unchanged.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
		Intent call = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:4000000000", call.getDataString());
	}
}
