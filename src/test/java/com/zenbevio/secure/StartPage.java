/*
 * Relies on StartPay's helpers for the gateway, order signing, the Caller and the looper waits,
 * and on StartApp to open and print pages. The Plugin page must finish before the named page
 * opens, and that page is started with only the proxy name and no pid. The pending pay() is never
 * answered; its thread is a daemon, so stopping the gateway ends the run.
 */
package com.zenbevio.secure;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.rennevel.mychebao.personaledition.StartApp;
import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.service.PayService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.PayGateway;
import unnamed.CardItem;
import unnamed.Ids;

/**
 * Opens one page of the pay activity as a link within a payment opens it: binds a debit and a
 * credit card to u1 at the gateway stand-in, starts a payment with the order as StartPay does and,
 * once its Plugin page has the bank config, opens the page that -Dpage names (by default BankList,
 * the bound-card list) and prints it.
 * mvn -q test -Dtest=StartPage [-Dpage=Agreement|PayIntro|BankSupport|BankList] [-Dorder='{...}']
 *   -Dremove=2024000001   on BankList: taps that card, prints the confirm dialog, confirms and prints the list again
 */
@RunWith(RobolectricTestRunner.class)
public class StartPage {

	@Test
	public void start() throws Exception {
		PayGateway gateway = StartPay.gateway("1");
		// Both cards go to u1, the user of the default order, so a page listing u1's cards has two
		// rows.
		gateway.bindCard("u1", "2024000001", "6222020200112233445", "13800000000", "0", true);
		gateway.bindCard("u1", "2024000002", "4380880011223344", "13800000000", "0", false);
		StartPay.Caller caller = new StartPay.Caller(Robolectric.setupService(PayService.class).onBind(new Intent()));
		// -Dorder replaces the default order; sign keeps an order that already has a sign as it
		// is.
		caller.pay(StartPay.sign(new JSONObject(System.getProperty("order", "{'oid_partner':'" + StartPay.MERCHANT
				+ "','user_id':'u1','no_order':'A1','dt_order':'20240101120000','money_order':'0.01','busi_partner':'101001'}"))).toString());
		StartPay.until(() -> !caller.started.isEmpty(), 10000);
		BaseActivity plugin = StartApp.open(BaseActivity.class, caller.started.poll());
		// The named page opens only after Plugin finishes, and until returns silently after 10 s
		// if it never does.
		StartPay.until(plugin::isFinishing, 10000);
		String name = System.getProperty("page", "BankList");
		System.out.println("-- " + name);
		BaseActivity page = StartApp.open(BaseActivity.class, new Intent().putExtra("activity_proxy", name));
		StartApp.print(page);
		String remove = System.getProperty("remove");
		ListView list = (ListView) page.findViewById(Ids.BANK_LIST);
		// rows is 0 without -Dremove, so the loop is skipped; otherwise it is the row count before
		// any removal, which the wait below compares against.
		for (int i = 0, rows = remove != null ? list.getCount() : 0; i < rows; i++) {
			CardItem item = (CardItem) list.getItemAtPosition(i);
			// Rows without a card are skipped; the first card whose agreement number equals
			// -Dremove is tapped.
			if (item.card != null && item.card.noAgree.equals(remove)) {
				System.out.println("-- tap " + remove + ", then the dialog's confirm");
				// performItemClick gets a null view, with the position used as the id.
				list.performItemClick(null, i, i);
				Dialog dialog = ShadowDialog.getLatestDialog();
				StartApp.print(dialog.getWindow().getDecorView(), "");
				dialog.findViewById(Ids.DIALOG_CONFIRM).performClick();
				// The card counts as removed once the list has fewer rows than before, checked for
				// up to 10 s.
				StartPay.until(() -> list.getCount() < rows, 10000);
				StartApp.print(page);
				break;
			}
		}
		System.out.println("-- pay() is still waiting");
		gateway.stop();
	}
}
