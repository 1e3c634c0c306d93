/*
 * Static getters and setters over the app's default SharedPreferences for vibration, music, player
 * name and the highest unlocked level. Each method first calls ensureInit, which stores the
 * preferences object from the first context passed in and reuses it after that. Setters write with
 * commit, which saves synchronously.
 */
package com.ralvalor.game.trafficrush.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefsManager {
	private static final String VIBRATE_FEEDBACK = "vibrate feedback";

	private static final String BACKGROUND_MUSIC = "background music";

	private static final String USER_NAME = "user_name";

	private static final String UNLOCKED_LEVEL = "unlocked_level";

	private static SharedPreferences _preferences;

	private static void ensureInit(Context context) {
		if (_preferences == null) {
			_preferences = PreferenceManager.getDefaultSharedPreferences(context);
		}
	}
	
	public static boolean isVibrateFeedbackEnable(Context context) {
		ensureInit(context);
		
		// Vibration and music both default to on when never set.
		return _preferences.getBoolean(VIBRATE_FEEDBACK, true);
	}

	public static boolean isBackgroundMusicEnable(Context context) {
		ensureInit(context);
		
		return _preferences.getBoolean(BACKGROUND_MUSIC, true);
	}

	public static void setBackgroundMusicEnable(Context context, boolean isMusicOn) {
		ensureInit(context);
		
		SharedPreferences.Editor editor = _preferences.edit();
		editor.putBoolean(BACKGROUND_MUSIC, isMusicOn);
		editor.commit();
	}

	public static void setVibrateFeedbackEnable(Context context, boolean isVibrateOn) {
		ensureInit(context);
		
		SharedPreferences.Editor editor = _preferences.edit();
		editor.putBoolean(VIBRATE_FEEDBACK, isVibrateOn);
		editor.commit();
	}
	
	public static int getUnlockedLevel(Context context) {
		ensureInit(context);
		
		// Defaults to level 1 when never saved.
		return _preferences.getInt(UNLOCKED_LEVEL, 1);
	}
	
	public static void setUnlockedLevel(Context context, int level) {
		// This call also runs ensureInit, which the edit below relies on.
		int old = getUnlockedLevel(context);
		
		// Only raises the level: with 3 stored, passing 2 changes nothing and passing 5 stores 5.
		if (level > old) {
			SharedPreferences.Editor editor = _preferences.edit();
			editor.putInt(UNLOCKED_LEVEL, level);
			editor.commit();
		}
		
	}
	
	public static String getUserName(Context context) {
		ensureInit(context);
		
		return _preferences.getString(USER_NAME, "");
	}
	
	public static void setUserName(Context context, String userName) {
		ensureInit(context);
		
		SharedPreferences.Editor editor = _preferences.edit();
		editor.putString(USER_NAME, userName);
		editor.commit();
	}
}
