/*
 * "About us" screen that shows server page 2 from getBuyerHtml in a WebView with JavaScript
 * enabled. PageUrlCallBack is given the WebView and handles the response. It shares the
 * activity_server_net layout with the other personal-center web screens.
 */
package com.rennevel.mychebao.personaledition.ui.personalcenter;

import android.os.Bundle;
import android.webkit.WebView;

import com.rennevel.mychebao.personaledition.R;
import com.rennevel.mychebao.personaledition.ui.BaseActionBarActivity;

import unnamed.PageUrlCallBack;
import unnamed.ServiceClient;

public class AboutActivity extends BaseActionBarActivity{
	
	private WebView webView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_server_net);
		setTitleBar("关于我们", 0,
				null, 0);
		initListeners();
		initWebView();
		initState();
	}

	private void initState() {

	}

	private void initListeners() {

	}
	
	private void initWebView(){
		webView = (WebView)findViewById(R.id.server_net_wv);
		webView.getSettings().setJavaScriptEnabled(true);
		// Code 2 is the same page code WebActivity uses for "ABOUT_US".
		ServiceClient.getInstance().getBuyerHtml(2, new PageUrlCallBack(webView));
	}
}
