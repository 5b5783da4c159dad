/*
 * Checks SwitchCityActivity, which receives the current city name and id as the "city" and "id"
 * extras. It posts a city-list request with service auction.base.city and, on success, fills a
 * grid. On success the stored Region row is also gone. The given city is drawn in the selected
 * text color, and tapping a city or the whole-nation row returns that name and id as an OK result
 * and finishes. A failed request or a nonzero resultCode leaves the grid without an adapter and
 * keeps the stored row.
 */
package com.rennevel.mychebao.personaledition.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.rennevel.mychebao.personaledition.App;
import com.rennevel.mychebao.personaledition.R;
import com.rennevel.mychebao.personaledition.StartApp;
import com.rennevel.mychebao.personaledition.bean.Region;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubs.ApiServer;
import unnamed.ApiConfig;
import unnamed.RegionListCallBack;

@RunWith(RobolectricTestRunner.class)
public class SwitchCityTest {

	/**
	 * The table name is the Region class's full name with dots replaced by underscores.
	 */
	private static final String REGION_TABLE = "com_rennevel_mychebao_personaledition_bean_Region";

	/**
	 * Clears the Region rows through the app's database, then opens the same database file
	 * directly and inserts one row with id 9. A later count shows whether that row survived. The
	 * caller closes the returned handle.
	 */
	private static SQLiteDatabase storedRegion() {
		App.getInstance().getDatabase().deleteAll(Region.class);
		SQLiteDatabase db = SQLiteDatabase.openDatabase(App.getInstance().getDatabasePath("mychebao_auction").getPath(), null, 0);
		db.execSQL("INSERT INTO " + REGION_TABLE + " (id, name) VALUES (?, ?)", new Object[] { "9", "旧城" });
		return db;
	}

	private static SwitchCityActivity open(String city, String id) {
		return StartApp.open(SwitchCityActivity.class, new Intent().putExtra("city", city).putExtra("id", id));
	}

	private static int color(int id) {
		return App.getInstance().getResources().getColor(id);
	}

	@Test
	public void serverCitiesReplaceStoredOnesMarkSelectedAndTapReturnsCity() throws Exception {
		ApiServer api = StartApp.api();
		SQLiteDatabase db = storedRegion();
		SwitchCityActivity activity = open("上海", "2");
		Map<String, String> form = api.requests.get(0);
		assertEquals("auction.base.city", form.get("service"));
		assertEquals("3", form.get("client"));
		assertEquals("1.0", form.get("version"));
		// Zero rows after a successful reply shows the pre-inserted row was removed.
		assertEquals(0, DatabaseUtils.queryNumEntries(db, REGION_TABLE));
		db.close();

		assertEquals("选择城市", ((TextView) activity.findViewById(R.id.center_title)).getText().toString());
		GridView grid = (GridView) activity.findViewById(R.id.open_city);
		// Six cities come from the served list. Children 0 and 1 are the first two, and the first
		// one's id is "1".
		assertEquals(6, grid.getAdapter().getCount());
		TextView beijing = (TextView) grid.getChildAt(0);
		TextView shanghai = (TextView) grid.getChildAt(1);
		assertEquals("上海", shanghai.getText().toString());
		assertEquals(color(R.color.text_selected), shanghai.getCurrentTextColor());
		assertEquals(color(R.color.text_unselected), beijing.getCurrentTextColor());
		// The whole-nation mark stays hidden because a specific city was given.
		assertEquals(View.GONE, activity.findViewById(R.id.whole_nation_selected).getVisibility());

		// Tapping position 0 moves the selected color to it and returns its name with id "1".
		grid.performItemClick(beijing, 0, 0);
		assertEquals(color(R.color.text_selected), beijing.getCurrentTextColor());
		assertEquals(color(R.color.text_unselected), shanghai.getCurrentTextColor());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals("北京", shadowOf(activity).getResultIntent().getStringExtra("city"));
		assertEquals("1", shadowOf(activity).getResultIntent().getStringExtra("id"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void wholeNationIsMarkedWhenGivenAndReturnsIdZero() throws Exception {
		StartApp.api();
		// Giving the whole-nation name with id "0" shows its mark instead of a grid cell.
		SwitchCityActivity activity = open("全国", "0");
		assertEquals(View.VISIBLE, activity.findViewById(R.id.whole_nation_selected).getVisibility());
		activity.findViewById(R.id.whole_nation_layout).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals("全国", shadowOf(activity).getResultIntent().getStringExtra("city"));
		assertEquals("0", shadowOf(activity).getResultIntent().getStringExtra("id"));
	}

	@Test
	public void failedRequestOrErrorCodeLeavesScreenAndStoredCities() throws Exception {
		ApiServer api = StartApp.api();
		// An unknown path under the server base makes the city request fail.
		ApiConfig.apiUrl = api.base() + "missing";
		SQLiteDatabase db = storedRegion();
		SwitchCityActivity activity = open("北京", "1");
		assertNull(((GridView) activity.findViewById(R.id.open_city)).getAdapter());

		// Feeds the callback a reply with resultCode 1. The list in it is ignored, so neither the
		// grid nor the table changes.
		new RegionListCallBack(activity).onSuccess("{\"resultCode\":1,\"resultMessage\":\"失败\",\"resultData\":[{\"id\":\"1\",\"name\":\"北京\"}]}");
		assertNull(((GridView) activity.findViewById(R.id.open_city)).getAdapter());
		assertEquals(1, DatabaseUtils.queryNumEntries(db, REGION_TABLE));
		db.close();
		activity.findViewById(R.id.whole_nation_layout).performClick();
		// With no list loaded, the whole-nation tap leaves the result cancelled instead of
		// returning a city.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
	}
}
