/*
 * Fragment that loads UrlConfig.pinguProviderUrl into a WebView and uses the back key to move
 * through that WebView's history. layoutId is assigned before super.onCreate so it is already set
 * for the base class. setupViews finds the WebView and starts the load, and the other hooks are
 * empty.
 */
package com.rennevel.mychebao.personaledition.ui.evaluate;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.rennevel.mychebao.personaledition.R;
import com.rennevel.mychebao.personaledition.ui.BaseFragment;

import unnamed.UrlConfig;

@SuppressLint("SetJavaScriptEnabled")
public class EvaluateFragment extends BaseFragment{
	private WebView webView;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		layoutId = R.layout.fragment_evaluate;
		super.onCreate(savedInstanceState);
	}
    
	@Override
	protected void initData() {
		
	}

	@Override
	protected void findViews() {
		
	}

	@Override
	protected void setupViews(View view) {
		webView = (WebView)view.findViewById(R.id.evalute_wv);
		webView.loadUrl(UrlConfig.pinguProviderUrl);
	}
	
	/**
	 * 监听返回键
	 */
	@Override
	public boolean handleKeyEvent(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Returns true only when BACK was used to go back a page; otherwise the event is left to
		// the caller. webView is set in setupViews, so that must run first.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {// 监听浏览器的后退键
			webView.goBack();
			handled = true;
		}
		return handled;
	}

}
