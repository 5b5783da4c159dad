/*
 * Stand-in for Baidu Mobile Statistics' StatService (not served by any registry): the two calls the app
 * makes, recording the page names in order instead of reporting them. No network.
 */
package com.baidu.mobstat;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class StatService {

	/** "start:name" or "end:name", in call order. */
	public static final List<String> pages = new ArrayList<String>();

	/**
	 * The Context argument is ignored.
	 */
	public static void onPageStart(Context context, String pageName) {
		pages.add("start:" + pageName);
	}

	public static void onPageEnd(Context context, String pageName) {
		pages.add("end:" + pageName);
	}
}
