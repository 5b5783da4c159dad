/*
 * WebView with JavaScript and DOM storage on, whose client depends on the hosting context. When
 * the context implements TabHostCallback it gets a CustomWebViewClient bound to that callback and
 * this view; otherwise a PlainWebViewClient. A WebChromeLogger holding this view is always set,
 * and the activity is kept for the static getActivity accessor.
 */
package com.rennevel.mychebao.personaledition.weight;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

import unnamed.CustomWebViewClient;
import unnamed.PlainWebViewClient;
import unnamed.TabHostCallback;
import unnamed.WebChromeLogger;

/**
 * 开启 JS 的 WebView，链接在本 WebView 内打开
 */
@SuppressLint("SetJavaScriptEnabled")
public class CustomWebView extends WebView {

	private Activity activity;

	public CustomWebView(Context context) {
		super(context);
		// The context must be an Activity, or this cast throws ClassCastException.
		activity = (Activity) context;
		WebSettings settings = getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		if (context instanceof TabHostCallback) {
			CustomWebViewClient client = new CustomWebViewClient((TabHostCallback) context);
			client.setWebView(this);
			setWebViewClient(client);
		} else {
			setWebViewClient(new PlainWebViewClient(this));
		}
		setWebChromeClient(new WebChromeLogger(this));
	}

	public static Activity getActivity(CustomWebView view) {
		return view.activity;
	}
}
