/*
 * Service-outlet screen that loads UrlConfig.mapUrl in a WebView with JavaScript enabled. Both the
 * title-bar back action and the hardware BACK key go back through the WebView's history first, and
 * the screen closes only when there is no earlier page.
 */
package com.rennevel.mychebao.personaledition.ui.personalcenter;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.rennevel.mychebao.personaledition.R;
import com.rennevel.mychebao.personaledition.ui.BaseActionBarActivity;

import unnamed.UrlConfig;

public class ServiceNetActivity extends BaseActionBarActivity {

	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_server_net);
		setTitleBar("服务网点", 0,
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
		webView.loadUrl(UrlConfig.mapUrl);
	}

	@Override
	public boolean finishesOnBack() {
		// Returns false for finishesOnBack, which leaves the choice between going back and
		// finishing to onBackClick.
		return false;
	}

	@Override
	public void onBackClick() {
		// Goes back one page if there is one and otherwise finishes, so on the first page the
		// screen closes.
		if(webView.canGoBack()){
			webView.goBack();
		}else{
			finish();
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean handled = false;
		// BACK with web history is handled here and reported as handled; every other key,
		// including BACK on the first page, goes to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {// 监听浏览器的后退键
			webView.goBack();
			handled = true;
		}else{
			handled = super.onKeyUp(keyCode, event);
		}
		return handled;
	}


}
