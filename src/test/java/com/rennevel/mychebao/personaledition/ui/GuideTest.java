/*
 * Checks GuideActivity, which reads the app_info preference isFirstIn. When the flag is false it
 * starts MainTabActivity and finishes at once. Otherwise it shows a three-page pager whose dots
 * switch pages and track the current one. The start button on the last page clears the flag before
 * handing over to the main tabs.
 */
package com.rennevel.mychebao.personaledition.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.rennevel.mychebao.personaledition.R;
import com.rennevel.mychebao.personaledition.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GuideTest {

	/**
	 * Handing over means both starting MainTabActivity and finishing the guide, so both are
	 * checked.
	 */
	private static void assertOpensMainTab(Activity activity) {
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void laterRunGoesStraightToMainTab() {
		// commit writes synchronously, so the flag is already false when the activity reads it on
		// creation.
		RuntimeEnvironment.getApplication().getSharedPreferences("app_info", 0).edit().putBoolean("isFirstIn", false).commit();
		assertOpensMainTab(StartApp.open(GuideActivity.class, new Intent()));
	}

	@Test
	public void dotsFollowThePagesAndStartButtonOpensMainTab() {
		GuideActivity guide = StartApp.open(GuideActivity.class, new Intent());
		ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
		View dot1 = guide.findViewById(R.id.dot1), dot2 = guide.findViewById(R.id.dot2);
		assertEquals(3, pager.getAdapter().getCount());
		// The disabled dot marks the current page, and the other dots stay enabled so they can be
		// tapped.
		assertFalse(dot1.isEnabled());
		assertTrue(dot2.isEnabled());
		assertTrue(guide.findViewById(R.id.dot3).isEnabled());

		dot2.performClick();
		// Runs the queued main-thread work so the page change and dot update take effect.
		StartApp.idle();
		assertEquals(1, pager.getCurrentItem());
		assertTrue(dot1.isEnabled());
		assertFalse(dot2.isEnabled());
		// ll stays visible before the last page and is hidden on page index 2.
		assertEquals(View.VISIBLE, guide.findViewById(R.id.ll).getVisibility());

		guide.findViewById(R.id.dot3).performClick();
		StartApp.idle();
		assertEquals(2, pager.getCurrentItem());
		assertEquals(View.GONE, guide.findViewById(R.id.ll).getVisibility());
		// Reaching the last page alone does not touch the flag. Only the start button clears it.
		assertTrue(guide.getSharedPreferences("app_info", 0).getBoolean("isFirstIn", true));

		pager.findViewById(R.id.iv_start_main).performClick();
		assertFalse(guide.getSharedPreferences("app_info", 0).getBoolean("isFirstIn", true));
		assertOpensMainTab(guide);
	}
}
