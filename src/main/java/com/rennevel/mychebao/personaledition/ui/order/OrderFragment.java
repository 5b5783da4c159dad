/*
 * Fragment that loads UrlConfig.saleProviderUrl into a WebView and uses the back key to move
 * through that WebView's history. layoutId is assigned before super.onCreate, setupViews finds the
 * WebView and starts the load, and the other hooks are empty.
 */
package com.rennevel.mychebao.personaledition.ui.order;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.rennevel.mychebao.personaledition.R;
import com.rennevel.mychebao.personaledition.ui.BaseFragment;

import unnamed.UrlConfig;

@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
public class OrderFragment extends BaseFragment{
	
	// Public and null until setupViews runs, so handleKeyEvent depends on setupViews having run
	// first.
	public WebView webView = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		layoutId = R.layout.fragment_order;
		super.onCreate(savedInstanceState);
	}
    
	@Override
	protected void initData() {
		
	}

	@Override
	// 监听返回键
	public boolean handleKeyEvent(int keyCode, KeyEvent event) {
		boolean handled = false;
		// True means BACK was used to go back one page; false leaves the key to whoever called
		// this method.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {// 监听浏览器的后退键
			webView.goBack();
			handled = true;
		}
		return handled;
	}

	@Override
	protected void findViews() {
		
	}

	@Override
	protected void setupViews(View view) {
		webView = (WebView)view.findViewById(R.id.webview);
		webView.loadUrl(UrlConfig.saleProviderUrl);
	}
}
