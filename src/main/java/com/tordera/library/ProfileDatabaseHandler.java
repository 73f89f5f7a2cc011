/*
 * Stores the user profile in one SQLite table: addUser inserts a row, getUserDetails reads the
 * first row into a map keyed by the column names, and resetTables deletes every row. getUserId
 * goes through getUserDetails, so it returns null when the table is empty, while getRowCount
 * counts every row.
 */
package com.tordera.library;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;

/**
 * Keeps the user the server confirmed: one row of name, email and the server's uid.
 */
public class ProfileDatabaseHandler extends SQLiteOpenHelper {

	/**
	 * Raising this value makes onUpgrade drop the login table, so any stored user is lost.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "user_login";
	private static final String TABLE_LOGIN = "login";

	private static final String KEY_ID = "id";
	private static final String KEY_NAME = "name";
	private static final String KEY_EMAIL = "email";
	private static final String KEY_UID = "uid";

	public ProfileDatabaseHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Email is UNIQUE, so a second insert with the same email fails inside insert, which
		// returns -1 rather than throwing, and the first row stays.
		db.execSQL("CREATE TABLE " + TABLE_LOGIN + " (" + KEY_ID + " INTEGER PRIMARY KEY, "
				+ KEY_NAME + " TEXT, " + KEY_EMAIL + " TEXT UNIQUE, " + KEY_UID + " TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_LOGIN);
		onCreate(db);
	}

	public void addUser(String name, String email, String uid) {
		ContentValues values = new ContentValues();
		values.put(KEY_NAME, name);
		values.put(KEY_EMAIL, email);
		values.put(KEY_UID, uid);
		getWritableDatabase().insert(TABLE_LOGIN, null, values);
	}

	/**
	 * The stored user's name, email and uid; empty when nobody is stored.
	 */
	public HashMap<String, String> getUserDetails() {
		HashMap<String, String> user = new HashMap<String, String>();
		// There is no filter or order, so with several rows the first one the cursor returns is
		// used.
		Cursor cursor = getReadableDatabase().query(TABLE_LOGIN,
				new String[] { KEY_NAME, KEY_EMAIL, KEY_UID }, null, null, null, null, null);
		if (cursor.moveToFirst()) {
			user.put(KEY_NAME, cursor.getString(0));
			user.put(KEY_EMAIL, cursor.getString(1));
			user.put(KEY_UID, cursor.getString(2));
		}
		cursor.close();
		return user;
	}

	public int getRowCount() {
		Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM " + TABLE_LOGIN, null);
		int rowCount = cursor.getCount();
		cursor.close();
		return rowCount;
	}

	public String getUserId() {
		return getUserDetails().get(KEY_UID);
	}

	/**
	 * Forgets the stored user.
	 */
	public void resetTables() {
		getWritableDatabase().delete(TABLE_LOGIN, null, null);
	}
}
