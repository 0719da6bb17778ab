/*
 * Stores one JSON-encoded Setting per ad type in a local SQLite table, opening and closing the
 * database on every call.
 */
package cn.renmezo.mico.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.renmezo.mico.db.dao.Setting;

import com.google.gson.Gson;

public class DbHelper<T> {
	private static final String DB_NAME = "mico.db";

	private SQLiteDatabase open(Context context) {
		SQLiteDatabase db = context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
		// Because the table is created on each open, callers need no separate setup step.
		db.execSQL("CREATE TABLE IF NOT EXISTS setting (adType INTEGER PRIMARY KEY, data TEXT)");
		return db;
	}

	public void saveSetting(Context context, int adType, Setting setting) {
		SQLiteDatabase db = open(context);
		// REPLACE on the adType primary key keeps one row per type, and the newest write wins.
		db.execSQL("REPLACE INTO setting (adType, data) VALUES (?, ?)",
				new Object[] { adType, new Gson().toJson(setting) });
		db.close();
	}

	public Setting getSetting(Context context, int adType) {
		SQLiteDatabase db = open(context);
		Cursor cursor = db.rawQuery("SELECT data FROM setting WHERE adType = ?",
				new String[] { String.valueOf(adType) });
		// This object is returned as-is, with null fields, when no row exists for the type.
		Setting setting = new Setting();
		if (cursor.moveToFirst()) {
			setting = new Gson().fromJson(cursor.getString(0), Setting.class);
		}
		cursor.close();
		db.close();
		return setting;
	}
}
