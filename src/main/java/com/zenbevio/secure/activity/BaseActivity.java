/*
 * Single activity that hosts one page object per instance, chosen by the "activity_proxy" extra
 * from the pages map, and forwards its lifecycle, results and keys to that page. A static list of
 * open instances, each tagged with the pid it was started for, lets release close all of them for
 * one caller from any thread. The quit dialog built in close ties its cancel action to the
 * caller's PayContext, looked up by contextId.
 */
package com.zenbevio.secure.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;

import com.zenbevio.secure.auth.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AgreementActivity;
import unnamed.AppUtils;
import unnamed.BankListFragment;
import unnamed.BankListPage;
import unnamed.BasePage;
import unnamed.CancelPayListener;
import unnamed.DialogFactory;
import unnamed.ExitClickListener;
import unnamed.PayBankListPage;
import unnamed.PayContextFactory;
import unnamed.PayFailurePage;
import unnamed.PayFlowFragment;
import unnamed.Strings;
import unnamed.WebPayActivity;

/**
 * The one activity of the payment SDK: it hosts the page its "activity_proxy" extra names. The
 * calling app starts the first one ("Plugin") with the extra "pid", its own pid; the pages started
 * from there carry only the page name, so the pid is kept for them here.
 */
public class BaseActivity extends Activity {

	/** the pages by "activity_proxy" name */
	static final Map<String, Class<? extends BasePage>> pages = new HashMap<String, Class<? extends BasePage>>();
	static {
		pages.put("Plugin", PayFlowFragment.class);
		pages.put("PayBankList", PayBankListPage.class);
		pages.put("PayFailure", PayFailurePage.class);
		pages.put("Agreement", AgreementActivity.class);
		pages.put("PayIntro", WebPayActivity.class);
		pages.put("BankSupport", BankListPage.class);
		pages.put("BankList", BankListFragment.class);
		pages.put("PayAuthIdCard", unnamed.IdTailInputPage.class);
		pages.put("PayAuthSms", unnamed.SmsVerifyPage.class);
		pages.put("SignCode", unnamed.SetPatternPage.class);
		pages.put("PayMain", unnamed.NewCardPayFragment.class);
		pages.put("SignQuickCard", unnamed.BankCardFragment.class);
		pages.put("SignCard", unnamed.BankCardInputFragment.class);
	}

	/** the pid of the caller whose payment runs now */
	static int currentPid;
	/** the pay activities open now */
	static final List<BaseActivity> open = new ArrayList<BaseActivity>();

	/** the caller's pid: the key of its PayContext */
	public int contextId;
	/** the dialog showing now (the quit dialog) */
	public Dialog dialog;
	public TitleBar titleBar;
	BasePage page;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// This falls back to the pid already stored, so pages started without the extra join the
		// current payment, while a new "pid" starts another.
		currentPid = intent.getIntExtra("pid", currentPid);
		contextId = currentPid;
		// Every access to the static list holds its lock, since release is a static entry point
		// that may run on any thread.
		synchronized (open) {
			open.add(this);
		}
		try {
			// An unknown or missing name makes get return null; the NullPointerException is caught
			// and rethrown below as IllegalArgumentException. Each page class needs an accessible
			// no-argument constructor for newInstance.
			page = pages.get(intent.getStringExtra("activity_proxy")).newInstance();
		} catch (Exception e) {
			throw new IllegalArgumentException("no page " + intent.getStringExtra("activity_proxy"), e);
		}
		// attach is called before the page's onCreate, so the page has its activity first.
		page.attach(this);
		page.onCreate(savedInstanceState);
	}

	/** Closes the pay activities open for the pid. */
	public static void release(int pid) {
		synchronized (open) {
			// The loop runs over a copy, and finish is posted to the UI thread, so the removal
			// done in onDestroy cannot change the list being scanned.
			for (final BaseActivity activity : new ArrayList<BaseActivity>(open)) {
				if (activity.contextId == pid) {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							activity.finish();
						}
					});
				}
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		page.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		page.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		page.onPause();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		page.onActivityResult(requestCode, resultCode, data);
	}

	/** The pages' onSaveState does their work after onCreate (prefills, hidden panels): it runs here. */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		page.onSaveState(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		// The page is torn down first, then any open dialog is dismissed, and only then does the
		// activity leave the open list.
		page.onDestroy();
		AppUtils.dismiss(dialog);
		synchronized (open) {
			open.remove(this);
		}
		super.onDestroy();
	}

	/** Back goes to the page; when it does not take it, the quit dialog asks. */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (page.onKeyDown(keyCode, event)) {
			return true;
		}
		// For keys the page did not take, back opens the quit dialog instead of finishing the
		// activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			close();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** The title bar's back: as the back key. */
	public void goBack() {
		// A synthetic down event sends the bar's back through the same page-then-dialog path.
		onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/** Asks whether to quit the payment: cancel ends it with 1006, continue goes on paying. */
	public void close() {
		// Each call replaces dialog, so onDestroy dismisses only the latest one.
		dialog = DialogFactory.build(this, Strings.QUIT_PROMPT, new CancelPayListener(this, PayContextFactory.get(contextId)), Strings.QUIT_CANCEL, new ExitClickListener(this), Strings.QUIT_CONTINUE);
	}

	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
		if (titleBar != null) {
			titleBar.setTitle(title);
		}
	}

	/**
	 * This needs a TitleBar built in this activity; unlike setTitle, there is no null check here
	 * or in the two methods below.
	 */
	public void setStep(int step) {
		titleBar.setStep(step);
	}

	public void setHomeEnabled(boolean enabled) {
		titleBar.setHomeEnabled(enabled);
	}

	public void setBackground(Drawable drawable) {
		titleBar.setBackground(drawable);
	}
}
