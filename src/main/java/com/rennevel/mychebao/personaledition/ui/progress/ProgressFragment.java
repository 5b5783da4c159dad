/*
 * A fragment that shows a WebView loading UrlConfig.loginUrl and lets the back key step back
 * through the page history. onCreate sets layoutId before calling the base onCreate. onCreateView
 * inflates that layout, then runs findViews, setupViews and initData in that order; only
 * setupViews has a body, and it stores the WebView and starts the load. handleKeyEvent uses that
 * stored WebView.
 */
package com.rennevel.mychebao.personaledition.ui.progress;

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
public class ProgressFragment extends BaseFragment {
	private WebView webView = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		layoutId = R.layout.fragment_progress;
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With a null root, the layout_ attributes on the XML root element are not applied to the
		// returned view.
		View view = inflater.inflate(layoutId, null);
		findViews();
		setupViews(view);
		initData();
		return view;
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void findViews() {
	}

	@Override
	protected void setupViews(View view) {
		webView = (WebView) view.findViewById(R.id.progress_wv);
		webView.loadUrl(UrlConfig.loginUrl);
	}

	@Override
	public boolean handleKeyEvent(int keyCode, KeyEvent event) {
		boolean result = false;
		// Returns true only when the back key moved the WebView back a page; with no history, or
		// for any other key, it returns false so the caller can handle the key itself.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// go back
			if (webView.canGoBack()) {
				webView.goBack();
				result = true;
			}
		}
		return result;
	}
}
