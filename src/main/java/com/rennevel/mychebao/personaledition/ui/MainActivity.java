/*
 * Hosts four tabs, each a CustomWebView placed in one container frame when its radio button in the
 * bottom group is checked. Tabs 1 and 2 keep their WebView between switches, while tabs 3 and 4
 * build and load a new one every time. Page scripts can call gotoTab through the interface named
 * main, which is added to whichever WebView is current. That call sets forceReload, then checks
 * the matching radio button on the UI thread.
 */
package com.rennevel.mychebao.personaledition.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import com.rennevel.mychebao.personaledition.R;
import com.rennevel.mychebao.personaledition.framework.utils.LogUtil;
import com.rennevel.mychebao.personaledition.weight.CustomWebView;

import unnamed.UrlConfig;
import unnamed.TabHostCallback;
import unnamed.MainProgressHandler;
import unnamed.TabCheckListener;
import unnamed.SelectTabRunnable;
import unnamed.ToastUtil;

/**
 * 主界面，底部 tab 切换不同的 webview
 */
public class MainActivity extends Activity implements TabHostCallback {

	private RadioGroup tabGroup;
	private FrameLayout container;
	private CustomWebView tab1WebView;
	private CustomWebView tab2WebView;
	private CustomWebView tab3WebView;
	private CustomWebView tab4WebView;
	private CustomWebView currentWebView;
	/**
	 * Only tab 1 honours this flag, and it stays set until tab 1 is next built.
	 */
	private boolean forceReload;
	private int[] tabIds = { R.id.tab_1, R.id.tab_2, R.id.tab_3, R.id.tab_4 };
	public int progress;
	private long lastBackPressTime;

	private ProgressDialog progressDialog;
	public int progressMax = 100;

	protected String apkUrl = "http://23code.com/app/23code_v1.4.5_newa.apk";
	Handler handler = new MainProgressHandler(this);

	public static ProgressDialog getProgressDialog(MainActivity activity) {
		return activity.progressDialog;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		initToolbar();
		initTabs();
		initData();
	}

	private void initData() {
	}

	private void initToolbar() {

	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean result = true;
		// The back key first steps back through the current WebView's history, and only starts the
		// exit check when there is no history left.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && currentWebView.canGoBack()) {
			currentWebView.goBack();
		} else {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// Exit needs two back presses within 3000 ms. A first press at 0 ms shows the
				// toast and a second at 2500 ms finishes; a second press at 4000 ms instead
				// restarts the wait and shows the toast again.
				if (lastBackPressTime == 0) {
					lastBackPressTime = System.currentTimeMillis();
					ToastUtil.show("再按一次退出程序", MainActivity.this);
					return result;
				}
				long current = System.currentTimeMillis();
				if (current - lastBackPressTime > 3000) {
					lastBackPressTime = current;
					ToastUtil.show("再按一次退出程序", MainActivity.this);
					return result;
				} else {
					finish();
				}
				break;
			default:
				break;
			}
			result = super.onKeyUp(keyCode, event);
		}
		return result;
	}

	private void initTabs() {
		container = (FrameLayout) findViewById(R.id.auction_main_container);
		tabGroup = (RadioGroup) findViewById(R.id.radiogroup);
		tabGroup.setOnCheckedChangeListener(new TabCheckListener(this));
		switchTab(R.id.tab_1);
	}

	// 点击tab事件，切换不同的webview
	public void switchTab(int checkedId) {
		// The container holds only the current tab's WebView.
		container.removeAllViews();
		switch (checkedId) {
		case R.id.tab_1:
			// Tab 1 is rebuilt on first use, or after gotoTab set forceReload, which is cleared
			// here.
			if (tab1WebView != null && !forceReload) {
				container.addView(tab1WebView);
			} else {
				forceReload = false;
				tab1WebView = new CustomWebView(this);
				tab1WebView.loadUrl(UrlConfig.saleProviderUrl);
				container.addView(tab1WebView);
			}
			currentWebView = tab1WebView;
			break;

		case R.id.tab_2:
			if (tab2WebView != null) {
				container.addView(tab2WebView);
			} else {
				tab2WebView = new CustomWebView(this);
				tab2WebView.loadUrl(UrlConfig.pinguProviderUrl);
				container.addView(tab2WebView);
			}
			currentWebView = tab2WebView;

			break;

		case R.id.tab_3:
			tab3WebView = new CustomWebView(this);
			tab3WebView.loadUrl(UrlConfig.loginUrl);
			container.addView(tab3WebView);
			currentWebView = tab3WebView;
			break;

		case R.id.tab_4:
			tab4WebView = new CustomWebView(this);
			tab4WebView.loadUrl(UrlConfig.loginUrlApp2);
			container.addView(tab4WebView);
			currentWebView = tab4WebView;
			break;

		default:
			break;
		}
		// Adding the interface on every switch keeps gotoTab reachable from whichever page is
		// showing.
		currentWebView.addJavascriptInterface(this, "main");
	}

	@Override
	public void setTabBarVisible(int visibility) {
		tabGroup.setVisibility(visibility);
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	/**
	 * JS 回调函数，参数为要切换到的 tab 下标
	 */
	@JavascriptInterface
	public void gotoTab(String index) {
		LogUtil.i("MainActivity", "index=" + index);
		forceReload = true;
		runOnUiThread(new SelectTabRunnable(this, index));
	}

	public static void selectTab(MainActivity activity, String index) {
		activity.selectTabByIndex(index);
	}

	/**
	 * 切换TAB
	 */
	private void selectTabByIndex(String index) {
		int tabId = R.id.tab_1;
		try {
			// Index "2" selects tabIds[2], the third tab; a non-numeric or out-of-range index
			// throws, is caught, and leaves the default first tab.
			int idx = Integer.valueOf(index);
			tabId = tabIds[idx];
		} catch (Exception e) {
			e.printStackTrace();
		}
		tabGroup.check(tabId);
	}

}
