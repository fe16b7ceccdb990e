/*
 * Holds the prompt's two flags in static fields shared by all callers and stores them in the
 * activity's private preferences, under keys ending with the app's version name. Constructing it
 * resets the flags to true, loads any stored values and writes them back. A new version name
 * therefore starts again from true, true.
 */
package com.cyrilix.ratemodule;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.Random;

public class Settings {
	private static boolean needToShowRateModule;
	private static boolean showFirstTime;
	public static Random random;
	public static String currentVersion;
	private static Activity mActivity;
	public Settings(Activity activity){
		random = new Random();
		needToShowRateModule = true;
		showFirstTime = true;
		Settings.mActivity = activity;
		try {
			// If the lookup fails, currentVersion keeps its previous value; before any success
			// that is null, which Java concatenates into the keys as the text null.
			PackageInfo pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
			currentVersion = pInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		loadSettings();
		saveSettings();
	}
	
	private void loadSettings(){
		SharedPreferences settings = mActivity.getPreferences(Activity.MODE_PRIVATE);
		try {
			// The current field values act as defaults, so a missing key keeps true. A stored
			// non-boolean makes getBoolean throw, which is logged and leaves any flags not yet
			// read as they were.
			needToShowRateModule = settings.getBoolean("needToShowRateModule"+currentVersion, needToShowRateModule);
			showFirstTime = settings.getBoolean("showFirstTime"+currentVersion, showFirstTime);
		} catch (Exception e) {					
			Log.i(getClass().getName(), "Couldn't retrieve the variable");
		}
	}	
	
	public static void saveSettings(){
		SharedPreferences settings = mActivity.getPreferences(Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("needToShowRateModule"+currentVersion, needToShowRateModule);
		editor.putBoolean("showFirstTime"+currentVersion, showFirstTime);
		// commit writes to storage synchronously before returning.
		editor.commit();
	}	
	
	public static boolean isNeedToShowRateModule() {
		return needToShowRateModule;
	}

	public static void setNeedToShowRateModule(boolean needToShowRateModule) {
		Settings.needToShowRateModule = needToShowRateModule;
	}

	public static boolean isShowFirstTime() {
		return showFirstTime;
	}

	public static void setShowFirstTime(boolean showFirstTime) {
		Settings.showFirstTime = showFirstTime;
	}
}
