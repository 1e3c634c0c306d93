/*
 * Reflection helpers that let tests reach private statics. reset closes the cached ScoreHelper
 * database and nulls it, the cached preferences and the SoundManager instance. field reads any
 * declared field. saveScoreOn writes a score row directly into the score table.
 */
package com.ralvalor.game.trafficrush;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ralvalor.game.trafficrush.util.PrefsManager;
import com.ralvalor.game.trafficrush.util.ScoreHelper;
import com.ralvalor.game.trafficrush.util.SoundManager;

import java.lang.reflect.Field;

/** The app keeps process-wide statics; each Robolectric test gets a new app, so they are cleared. */
public class AppStatics {
	public static void reset() {
		// Closing before nulling the field keeps the previous test's database handle from staying
		// open once nothing refers to it.
		SQLiteDatabase db = (SQLiteDatabase) field(null, ScoreHelper.class, "_db");
		if (db != null) {
			db.close();
		}
		setField(ScoreHelper.class, "_db", null);
		setField(PrefsManager.class, "_preferences", null);
		setField(SoundManager.class, "INSTANCE", null);
	}

	/** Saves a score on the given yyyyMMdd day, which ScoreHelper.saveScore cannot. */
	public static void saveScoreOn(Context context, int score, long day) {
		// ensureInit runs first so _db is set before it is read below; without it the cast would
		// yield null and insert would throw.
		ScoreHelper.ensureInit(context);
		ContentValues values = new ContentValues();
		values.put(ScoreHelper.C_NAME, "default");
		values.put(ScoreHelper.C_SCORE, score);
		values.put(ScoreHelper.C_TIME, day);
		((SQLiteDatabase) field(null, ScoreHelper.class, "_db")).insert(ScoreHelper.TABLE_SCORE, null, values);
	}

	/**
	 * Pass null as owner for a static field; any reflection failure becomes an AssertionError so
	 * the calling test fails at once.
	 */
	public static Object field(Object owner, Class<?> type, String name) {
		try {
			Field f = type.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Only static fields are set, since null is passed as the owner.
	 */
	private static void setField(Class<?> type, String name, Object value) {
		try {
			Field f = type.getDeclaredField(name);
			f.setAccessible(true);
			f.set(null, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
