/*
 * Adds nothing to WebPageView; it only gives the same view another class name.
 */
package com.zenbevio.secure.layout;

import android.content.Context;

import com.zenbevio.secure.auth.WebPageView;

/**
 * The name BankListPage uses for WebPageView: the title bar over the WebView.
 */
public class BankList extends WebPageView {
	public BankList(Context context) {
		super(context);
	}
}
