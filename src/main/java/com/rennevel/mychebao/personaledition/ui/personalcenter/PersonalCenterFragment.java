/*
 * Fragment that loads UrlConfig.loginUrlApp2 into a WebView and uses the back key to move through
 * its history. Unlike the other web fragments, it overrides onCreateView: it inflates layoutId
 * itself and then calls findViews, setupViews and initData in that order. layoutId is assigned
 * before super.onCreate so it is ready when onCreateView inflates it.
 */
package com.rennevel.mychebao.personaledition.ui.personalcenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.rennevel.mychebao.personaledition.R;
import com.rennevel.mychebao.personaledition.ui.BaseFragment;

import unnamed.UrlConfig;

@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
public class PersonalCenterFragment extends BaseFragment{
	
	public WebView webView = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		layoutId = R.layout.fragment_personal_center;
		super.onCreate(savedInstanceState);
	}
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent, and the container argument is not used.
		View v = inflater.inflate(layoutId, null);

		findViews();
		// This must run before any key event arrives, because handleKeyEvent uses the webView it
		// assigns.
		setupViews(v);
		initData();

		return v;
	}
	
	@Override
	protected void initData() {
		
	}

	@Override
	public boolean handleKeyEvent(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Returns true only when BACK went back a page in the WebView.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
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
		webView.loadUrl(UrlConfig.loginUrlApp2);
	}
}
