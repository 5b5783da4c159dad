/*
 * A Robolectric test used as a runner. It opens either the launcher path or one named activity and
 * prints the resulting view tree to standard output. open builds an activity through its full
 * start-up and drains the main looper, and idle drains it again after calls that post work. api
 * starts the local HTTP server once and points ApiConfig.apiUrl at it. LaunchTest reuses open and
 * idle.
 */
package com.rennevel.mychebao.personaledition;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.rennevel.mychebao.personaledition.ui.BaseActionBarActivity;
import com.rennevel.mychebao.personaledition.ui.LauncherActivity;

import java.io.File;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubs.ApiServer;
import unnamed.ApiConfig;

/**
 * The host's part: starts the app as Android would and prints each screen.
 * mvn test -Dtest=StartApp                      launcher (its page loaded), then the page's stub.gotoMain, then MainActivity
 * mvn test -Dtest=StartApp -Dactivity=ui.X -Dextras=key=value,key=value   opens that activity instead
 *   (a BaseActionBarActivity talks to the API server's stand-in, see api())
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		String name = System.getProperty("activity");
		if (name != null && !name.isEmpty()) {
			Intent intent = new Intent();
			String extras = System.getProperty("extras", "");
			// Extras are comma-separated key=value pairs, and every value is a String. A pair with
			// no '=' or a leading '=' is skipped, so "id=7,x" puts only id, with value "7".
			for (String pair : extras.split(",")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
				}
			}
			// A name starting with ui. is resolved under the app package, so ui.MainActivity finds
			// the ui package's class; any other name must be fully qualified.
			Class<?> type = Class.forName(name.startsWith("ui.") ? "com.rennevel.mychebao.personaledition." + name : name);
			// Only BaseActionBarActivity subclasses use the API, so only they start the server,
			// and they start it before the activity is built.
			if (BaseActionBarActivity.class.isAssignableFrom(type)) {
				System.out.println("-- API server stand-in at " + api().url());
			}
			print(open(type.asSubclass(Activity.class), intent));
			return;
		}
		LauncherActivity launcher = open(LauncherActivity.class, new Intent());
		System.out.println("-- the web view loads the page (its client's onPageStarted, onPageFinished)");
		// Robolectric loads no page, so the client's start and finish callbacks are called by hand
		// to reach the launcher's loaded state.
		WebView web = LauncherActivity.getWebView(launcher);
		String url = Shadows.shadowOf(web).getLastLoadedUrl();
		Shadows.shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
		Shadows.shadowOf(web).getWebViewClient().onPageFinished(web, url);
		print(launcher);
		System.out.println("-- the page calls window.stub.gotoMain(\"0\")");
		launcher.gotoMain("0");
		idle();
		Intent next = Shadows.shadowOf(launcher).getNextStartedActivity();
		// Robolectric does not launch the intent that gotoMain started, so open replays it to
		// build the next screen.
		print(open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next));
	}

	public static <T extends Activity> T open(Class<T> type, Intent intent) {
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	private static ApiServer api;

	/**
	 * Runs the API server's stand-in (stubs/) once, points ApiConfig.apiUrl at it and lets FinalHttp's
	 * requests run as soon as they are made, so their callbacks wait only for the next idle().
	 */
	public static ApiServer api() throws IOException {
		if (api == null) {
			// The server is created once per JVM; later calls only clear its recorded requests and
			// repoint the URL.
			api = new ApiServer(new File("stubs/data"));
		}
		api.requests.clear();
		ApiConfig.apiUrl = api.url();
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		return api;
	}

	public static void idle() {
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}

	/** Prints the activity and each view with its id, class, visibility, text and loaded URL. */
	public static void print(Activity activity) {
		System.out.println("== " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
		print(activity.getWindow().getDecorView(), "");
	}

	public static void print(View view, String indent) {
		StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
		// An id at or below zero, such as View.NO_ID, prints no id.
		if (view.getId() > 0) {
			// ids below the resource packages' are set in code
			line.append(" #").append(view.getId() < 0x01000000 ? "0x" + Integer.toHexString(view.getId())
					: view.getResources().getResourceEntryName(view.getId()));
		}
		line.append(view.getVisibility() == View.VISIBLE ? "" : view.getVisibility() == View.GONE ? " gone" : " invisible");
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			line.append(" \"").append(((TextView) view).getText()).append('"');
		}
		if (view instanceof WebView) {
			line.append(" url=").append(Shadows.shadowOf((WebView) view).getLastLoadedUrl());
		}
		System.out.println(line);
		// A WebView's children are not printed; its loaded URL, printed above, stands for its
		// content.
		if (view instanceof ViewGroup && !(view instanceof WebView)) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i), indent + "  ");
			}
		}
	}
}
