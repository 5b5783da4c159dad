/*
 * Builds the full CardSmsCodeView, then hides two of its parts by id.
 */
package com.zenbevio.secure.view;

import android.content.Context;

import com.zenbevio.secure.auth.CardSmsCodeView;

import unnamed.Ids;

/**
 * The SMS dialogs' body: CardSmsCodeView without its goods and card rows (the code field, the send
 * button and where the code went).
 */
public class SmsInputView extends CardSmsCodeView {

	public SmsInputView(Context context) {
		super(context);
		// GONE rather than INVISIBLE, so the hidden rows take no space; the parent's constructor
		// must already have created views with these ids.
		findViewById(Ids.itemTitle).setVisibility(GONE);
		findViewById(Ids.selectLayout).setVisibility(GONE);
	}
}
