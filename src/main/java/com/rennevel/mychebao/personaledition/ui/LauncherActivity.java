/*
 * Launch screen that shows a bundled HTML page in a WebView: the welcome page on first run and the
 * splash page after that. The page calls back into gotoMain through the JavaScript interface named
 * stub. gotoMain clears isFirstIn in the app_info preferences and hands off to the UI thread
 * through ToMainRunnable. The sp field that gotoMain uses is assigned only in checkFirstIn, which
 * onCreate calls before any page loads.
 */
package com.rennevel.mychebao.personaledition.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.rennevel.mychebao.personaledition.R;
import com.rennevel.mychebao.personaledition.weight.ProgressLayout;

import unnamed.ReloadClickListener;
import unnamed.LauncherChromeClient;
import unnamed.ToMainRunnable;
import unnamed.LauncherWebViewClient;

/**
 * 启动应用 第一次使用应用时会出现欢迎页面
 */
@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
public class LauncherActivity extends Activity {

	private SharedPreferences sp;
	private boolean isFirstIn;
	private WebView webView;
	private ProgressLayout progressLayout;
	private LauncherWebViewClient webClient;

	public static SharedPreferences getSharedPrefs(LauncherActivity activity) {
		return activity.sp;
	}

	public static WebView getWebView(LauncherActivity activity) {
		return activity.webView;
	}

	public static ProgressLayout getProgressLayout(LauncherActivity activity) {
		return activity.progressLayout;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_launcher);
		initWebView();
		webView.setVisibility(View.VISIBLE);
		if (checkFirstIn()) {
			loadWelcomePage();
		} else {
			loadSplashPage();
		}
		initRefreshListener();
	}

	private void initRefreshListener() {
		progressLayout.setOnRefreshListener(new ReloadClickListener(this));
	}

	private void initWebView() {
		webView = (WebView) findViewById(R.id.wv);
		progressLayout = (ProgressLayout) findViewById(R.id.progressLayout);
		progressLayout.showProgress();
		// Registers this activity so page scripts can call its @JavascriptInterface methods, here
		// gotoMain, under the name stub.
		webView.addJavascriptInterface(this, "stub");
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		webClient = new LauncherWebViewClient(this);
		webView.setWebViewClient(webClient);
		webView.setWebChromeClient(new LauncherChromeClient(this));
	}

	/**
	 * 判断是否是第一次使用应用，如果是，返回值为true；否则返回值为false
	 */
	private boolean checkFirstIn() {

		sp = getSharedPreferences("app_info", MODE_PRIVATE);
		// A missing key counts as a first run.
		isFirstIn = sp.getBoolean("isFirstIn", true);
		return isFirstIn;
	}

	/**
	 * 加载加载页面
	 */
	private void loadSplashPage() {
		webView.loadUrl("file:///android_asset/welcome/sc_load.html");
	}

	/**
	 * 加载欢迎页面
	 */
	private void loadWelcomePage() {
		webView.loadUrl("file:///android_asset/welcome/load.html");
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * JS 回调函数，跳转主页
	 */
	@JavascriptInterface
	public void gotoMain(String index) {
		// commit writes synchronously, so the flag is stored before the switch; on the next launch
		// checkFirstIn returns false and the splash page loads.
		sp.edit().putBoolean("isFirstIn", false).commit();
		// JavaScript interface calls arrive off the main thread, so the handoff is posted to the
		// UI thread.
		runOnUiThread(new ToMainRunnable(this));
	}

}
