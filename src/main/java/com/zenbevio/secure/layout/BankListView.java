/*
 * Wraps BankSelectView and inserts a TitleBar as its first child.
 */
package com.zenbevio.secure.layout;

import android.content.Context;

import com.zenbevio.secure.auth.BankSelectView;
import com.zenbevio.secure.auth.TitleBar;

/**
 * BankSelectView as a page of the pay activity (BankListFragment): the activity's title bar on
 * top, which the page's setTitle, setStep and setHomeEnabled act on.
 */
public class BankListView extends BankSelectView {
	public BankListView(Context context) {
		super(context);
		// Index 0 puts the title bar before the children BankSelectView added, so it sits on top.
		addView(new TitleBar(context), 0);
	}
}
