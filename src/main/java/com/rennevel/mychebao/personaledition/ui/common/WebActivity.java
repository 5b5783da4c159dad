/*
 * Shows a web page inside the action-bar screen, chosen by the launching intent. The extra stored
 * in type either names a server page or is loaded directly as a URL: "HELPER_CENTER" and
 * "ABOUT_US" become getBuyerHtml requests 1 and 2, whose answer goes to WebUrlCallBack. The page
 * client, back listener, refresh listener and callback reach the views, status code, type and
 * title through the static accessors. onCreate must run initWebViews before loadPage and
 * setupRefresh, because both use the views it looks up.
 */
package com.rennevel.mychebao.personaledition.ui.common;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.baidu.mobstat.StatService;
import com.rennevel.mychebao.personaledition.R;
import com.rennevel.mychebao.personaledition.ui.BaseActionBarActivity;
import com.rennevel.mychebao.personaledition.weight.ProgressLayout;

import java.net.URL;

import unnamed.PageNames;
import unnamed.ServiceClient;
import unnamed.WebBackClickListener;
import unnamed.WebNavClickListener;
import unnamed.WebPageClient;
import unnamed.WebUrlCallBack;

public class WebActivity extends BaseActionBarActivity {
	private WebView webView;
	/**
	 * Starts at 200 and changes only through setStatusCode.
	 */
	private int statusCode = 200;
	private String type = "";
	private ProgressLayout progressLayout;
	private String title = "";

	// Accessors used by the client, listener and callback classes
	public static ProgressLayout getProgressLayout(WebActivity activity) {
		return activity.progressLayout;
	}

	public static WebView getWebView(WebActivity activity) {
		return activity.webView;
	}

	public static void setStatusCode(WebActivity activity, int statusCode) {
		activity.statusCode = statusCode;
	}

	public static int getStatusCode(WebActivity activity) {
		return activity.statusCode;
	}

	public static String getType(WebActivity activity) {
		return activity.type;
	}

	public static String getPageTitle(WebActivity activity) {
		return activity.title;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_layout);
		initWebViews();
		loadPage();
		setupRefresh();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Every resume and pause reports under PageNames.ABOUT_US, whatever page is shown.
		// loadPage separately reports a start chosen by title.
		StatService.onPageStart(this, PageNames.ABOUT_US);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, PageNames.ABOUT_US);
	}



	private void initWebViews() {
		progressLayout = (ProgressLayout)findViewById(R.id.progressLayout);
		webView = (WebView)findViewById(R.id.webview);
	}
	@SuppressLint("SetJavaScriptEnabled")
	private void loadPage(){
		title = getIntent().getStringExtra("title");
		setBackClickListener(new WebBackClickListener(this));

		setTitleBar(title, 0, "", 0);

		// The key is URL.class.getSimpleName(), which is "URL".
		type = getIntent().getStringExtra(URL.class.getSimpleName());
		WebSettings webSettings = webView.getSettings();
		// Caching is turned off here, and the cache is cleared at the end of loadPage.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setTextSize(WebSettings.TextSize.NORMAL);

		webView.setWebViewClient(new WebPageClient(this));

		// For example, "ABOUT_US" leads to fetchContent(2), and any string other than the two
		// codes is passed straight to loadUrl.
		if(type.equals("HELPER_CENTER")) {
			fetchContent(1);
		} else if(type.equals("ABOUT_US")) {
			fetchContent(2);
		} else {
			webView.loadUrl(type);
		}

		// Only these four titles report a page start; any other title reports nothing here.
		if(title.equals("帮助中心")){
			StatService.onPageStart(this, PageNames.HELP_CENTER);
		}else if(title.equals("关于车置宝")){
			StatService.onPageStart(this, PageNames.ABOUT_US);
		}else if(title.equals("基础信息")){
			StatService.onPageStart(this, PageNames.BASIC_INFO_PAGE);
		}else if(title.equals("证件信息")){
			StatService.onPageStart(this,PageNames.CERTIFICATE_INFO_PAGE);
		}

		// Passing true also removes the WebView's disk cache files.
		webView.clearCache(true);
	}

	private void setupRefresh() {
		progressLayout.setOnRefreshListener(new WebNavClickListener(this));
	}

	/**
	 * Lets the helper classes request a page again using the same numeric page code.
	 */
	public static void requestContent(WebActivity activity, int type) {
		activity.fetchContent(type);
	}

	private void fetchContent(int type) {
		ServiceClient.getInstance().getBuyerHtml(type, new WebUrlCallBack(this));

	}
}
