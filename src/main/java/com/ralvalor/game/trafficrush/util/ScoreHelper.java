/*
 * Stores player scores in a SQLite table and reads back the highest one, either overall or for the
 * current day. Each row holds a name, a score and a day stamp built as the number yyyyMMdd. All
 * methods share one lazily opened database handle. If opening the database or creating the table
 * fails, the handle stays null, the best-score methods return null, and saves and clears do
 * nothing.
 */
package com.ralvalor.game.trafficrush.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ScoreHelper {
	public static final String C_TIME = "time";

	public static final String C_SCORE = "score";

	public static final String C_NAME = "name";

	public static final String TABLE_SCORE = "score";

	private static final String DATABASE_NAME = "trafficrush.db";

	public static final String DATABASE_CREATE = "create table if not exists score (_id integer primary key autoincrement, "
		 + "name text,score integer,time long)";

	private static SQLiteDatabase _db;

	public static void ensureInit(Context ctx) {
		try {
			// Checked before opening, because opening creates the file; the table is created only
			// for a new file.
			boolean existed = ctx.getDatabasePath(DATABASE_NAME).exists();

			if (_db == null) {
				_db = ctx.openOrCreateDatabase(DATABASE_NAME,
						Context.MODE_PRIVATE, null);
			}
			if (!existed) {
				_db.execSQL(DATABASE_CREATE);
			}
		} catch (Throwable t) {
			// Any failure is printed and the handle cleared, so the next call tries to open again.
			t.printStackTrace();
			_db = null;
		}
	}

	/**
	 * Returns the day as an eight-digit number of year, month and day, so later days compare
	 * larger.
	 */
	public static long getSimpleCurrentDate() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		Calendar calendar = Calendar.getInstance();
		Date date = calendar.getTime();
		String sd = sdf.format(date);
		return Long.parseLong(sd);
	}

	public static Score getAlltimeBest(Context ctx) {
		Cursor c = null;
		try {
			c = getCurrentCursor(ctx);
			if (c != null) {
				// Rows are sorted by score descending, so the first row is the best; an empty
				// result returns null.
				if (c.moveToFirst()) {
					String name = c.getString(c.getColumnIndex(C_NAME));
					int scorevalue = c.getInt(c.getColumnIndex(C_SCORE));
					long time = c.getLong(c.getColumnIndex(C_TIME));
					return new Score(scorevalue, name, time);
				}
			}
		} finally {
			if (c != null)
				c.close();
		}
		return null;
	}

	public static Score getDailyBest(Context ctx) {
		Cursor c = null;
		try {
			long currentDay = getSimpleCurrentDate();
			c = getCurrentCursor(ctx, currentDay);
			if (c != null) {
				if (c.moveToFirst()) {
					String name = c.getString(c.getColumnIndex(C_NAME));
					int scorevalue = c.getInt(c.getColumnIndex(C_SCORE));
					long time = c.getLong(c.getColumnIndex(C_TIME));
					return new Score(scorevalue, name, time);
				}
			}
		} finally {
			if (c != null)
				c.close();
		}
		return null;

	}

	public static void saveScore(Context ctx, Score score) {
		Cursor c = null;
		try {
			// getCurrentCursor runs ensureInit, which saveInternal depends on because it never
			// opens the database itself.
			c = getCurrentCursor(ctx);
			// Overwrites the caller's time with today's stamp.
			score.time = getSimpleCurrentDate();
			saveInternal(ctx, score);
		} finally {
			if (c != null)
				c.close();
		}
	}

	public static void clearScores(Context ctx) {
		deleteAllHistory(ctx);
	}

	private static Cursor getCurrentCursor(Context ctx) {
		ensureInit(ctx);
		String selection = null;
		String[] selectionArgs = null;
		String orderBy = C_SCORE + " DESC";
		if (_db == null)
			return null;
		return _db.query(TABLE_SCORE, null, selection, selectionArgs, null,
				null, orderBy);
	}

	private static Cursor getCurrentCursor(Context ctx, long time) {
		ensureInit(ctx);
		// The day number is written straight into the filter, matching rows that saveScore stamped
		// on that day.
		String selection = C_TIME + "=" + time;
		String orderBy = C_SCORE + " DESC";
		if (_db == null)
			return null;
		return _db.query(TABLE_SCORE, null, selection, null, null, null, orderBy);
	}

	private static void saveInternal(Context ctx, Score score) {
		ContentValues vs = new ContentValues();
		vs.put(C_NAME, score.name);
		vs.put(C_SCORE, score.score);
		vs.put(C_TIME, score.time);
		if (_db != null)
			_db.insert(TABLE_SCORE, null, vs);
	}

	private static void deleteAllHistory(Context ctx) {
		ensureInit(ctx);
		// Matches every row.
		String whereClause = "1=1";
		if (_db != null)
			_db.delete(TABLE_SCORE, whereClause, null);
	}

	public static class Score {
		public int score;

		public String name;

		public long time;

		public Score(int score, String name, long time) {
			this.score = score;
			this.name = name;
			this.time = time;
		}
	}
}
