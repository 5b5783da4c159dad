/*
 * Thin wrappers over android.util.Log; appending "" makes a null message log as the text "null".
 */
package com.rennevel.mychebao.personaledition.framework.utils;

import android.util.Log;

/**
 * 日志输出
 */
public class LogUtil {

	public static void i(String tag, String msg) {
		Log.i(tag, msg + "");
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg + "");
	}
}
