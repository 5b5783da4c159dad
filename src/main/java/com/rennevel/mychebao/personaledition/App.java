/*
 * Sets up process-wide state when the app process starts. It installs the crash handler, publishes
 * this object as a static singleton, writes the server URLs for the configured build stage into
 * UrlConfig, and opens the local database with an upgrade listener. It also keeps a registry of
 * live activities keyed by class name. Activities add and remove themselves there, so any screen
 * can be finished by name, or all of them at once.
 */
package com.rennevel.mychebao.personaledition;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;

import com.rennevel.mychebao.personaledition.framework.FinalDb;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppConfig;
import unnamed.CrashHandler;
import unnamed.DbUpgradeListener;
import unnamed.UrlConfig;

@SuppressLint("NewApi")
public class App extends Application {

	/**
	 * Assigned in onCreate, so getInstance returns null until the Application has been created.
	 */
	private static App instance;

	private FinalDb database;

	/**
	 * One slot per class name, so a second live instance of the same class replaces the first in
	 * the map.
	 */
	private Map<String, Activity> activities;

	private String host;

	@Override
	public void onCreate() {
		super.onCreate();
		CrashHandler.getInstance().init(this);
		instance = this;
		activities = new HashMap<String, Activity>();
		 // Runs before the database is created, so UrlConfig already holds the stage URLs once
		 // startup finishes.
		 configureServerHost();
		database = FinalDb.create(this, "mychebao_auction", true, AppConfig.version, new DbUpgradeListener(this));
	}

	/**
	 * 通过Stage 配置服务器Host
	 */
	private void configureServerHost() {
        // Used when the stage matches no case, and equal to the PRODUCTION value.
        String url = "m.example";
        switch (AppConfig.stage) {
			case TEST:
				url = "203.0.113.10:38080/mweb";
				break;
			case SIT:
				url = "203.0.113.20:8087/mweb";
				break;
			case PRE:
				url = "m.pre.example/m";
				break;
			case PRODUCTION:
				url = "m.example";
				break;
			default:
				break;
		}
        setServerUrls(url);
    }

    private void setServerUrls(String serverUrl) {
		UrlConfig.saleProviderUrl = "https://" + serverUrl + "/sale_provider.htm";
		UrlConfig.pinguProviderUrl = "https://" + serverUrl + "/pingu_provider.htm";
		UrlConfig.loginUrl = "https://" + serverUrl + "/customer/userLogin.htm?appType=1";
		UrlConfig.loginUrlApp2 = "https://" + serverUrl + "/customer/userLogin.htm?appType=2";
	}

	public static App getInstance() {
		return instance;
	}

	public FinalDb getDatabase() {
		return database;
	}

	public String getHost() {
		return host;
	}

	/**
	 * An existing entry under the same name is overwritten without being finished.
	 */
	public void addActivity(String name, Activity activity) {
		activities.put(name, activity);
	}

	/**
	 * 关闭指定的界面
	 */
	public void finishActivity(String className) {
		if (activities != null) {
			Activity activity = activities.get(className);
			if (activity != null) {
				activity.finish();
			}
			// Removal runs even when nothing was registered, so unknown names are harmless.
			activities.remove(className);
		}
	}

	/**
	 * 删除指定的Activity
	 * 
	 * @param className
	 *            activity的类名
	 */
	public void removeActivity(String className) {
		if (activities != null) {
			activities.remove(className);
		}
	}

	/**
	 * 关闭所有activity
	 */
	public void finishAllActivities() {
		if (activities != null) {
			// The map is only read inside the loop and cleared afterwards, which keeps the keySet
			// iteration valid.
			for (String name : activities.keySet()) {
				Activity activity = activities.get(name);
				activity.finish();
			}
			activities.clear();
		}
	}

	/**
	 * 获取版本名称
	 */
	public String getVersionName() {
		// The empty string is what callers get when the package lookup throws, because the
		// exception is swallowed.
		String versionName = "";
		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);

			versionName = packageInfo.versionName;
		} catch (Exception e) {
		}
		return versionName;
	}

}
