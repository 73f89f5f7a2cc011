package com.valnevan.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Works on a prebuilt SQLite file shipped in assets. Tables are chosen by the caller-supplied
 * name, and rows are matched on chapter_name.
 */
@SuppressLint("SdCardPath")
public class DownloadandpPathMySqliteHelper extends SQLiteOpenHelper {

	private static final String KEY_CHAPTER_NAME = "chapter_name";
	private static final String KEY_PURCHASE = "purchase";
	private static final String KEY_XMLPATH = "xmlpath";
	private static final String KEY_BOOKPATH = "bookpath";
	private static final String KEY_DOWNLOADED = "downloaded";


	private static String TAG = DataBaseHelper.class.getName();
	// The Android's default system path of your application database.
	private static String DB_PATH = "/data/com.velsavan.ctet.noida/databases/";
	private static String DB_NAME = "subject_detail_db";
	
	
	private static String DB_CHEMISTRY_TABLE = "Child_Development_and_Pedagogy";
	private static String DB_PHYSICS_TABLE = "Social_Studies_Science";
	private static String DB_MATH_TABLE = "Language_English";
	
	
	private static String DB_SCI_TABLE = "Science_Math_Matics";
	private static String DB_ENV_TABLE = "Environmental_Studies";


	private static String DB_CHEMISTRY_PREVIOUS_TABLE = "chemistry_previous_detail_table";
	private static String DB_PHYSICS_PREVIOUS_TABLE = "physics_previous_detail_table";
	private static String DB_MATH_PREVIOUS_TABLE = "math_previous_detail_table";

	private static String DB_CHEMISTRY_Mocktest = "chemistry_Mocktest";
	private static String DB_PHYSICS_Mocktest = "physics_Mocktest";
	private static String DB_MATH_Mocktest = "Mathematics_Mocktest";


	/**
	 * The table of a subject's papers, for the subject names that answers and purchases use
	 * (Physics, Chemistry, Mathematics); its previous-year table adds "_Prev".
	 */
	public static String getSubjectTable(String subject) {
		if (subject.equals("Physics")) return DB_PHYSICS_TABLE;
		if (subject.equals("Chemistry")) return DB_CHEMISTRY_TABLE;
		if (subject.equals("Mathematics")) return DB_MATH_TABLE;
		return subject;
	}

	private SQLiteDatabase myDataBase = null;

	private final Context myContext;


	public DownloadandpPathMySqliteHelper(Context context) {
		// Version 1 with empty onCreate and onUpgrade means the schema comes only from the copied
		// asset; nothing here creates or migrates tables.
		super(context, DB_NAME, null, 1);
		// Every new instance overwrites the static path. Copy, check and open all build the file
		// path as DB_PATH plus DB_NAME, so this must match where the framework stores DB_NAME.
		DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
		this.myContext = context;

		Log.v("log_tag", "DBPath: " + DB_PATH);
	}

	public void createDataBase() throws IOException {

		boolean dbExist = checkDataBase();
		if (dbExist) {
			// do nothing - database already exist
			Log.v("log_tag", "database does exist");
		} else {
			// By calling this method and empty database will be created into
			// the default system path of your application so we are
			// gonna be able to overwrite that database with our database.
			Log.v("log_tag", "database does not exist");

			// Opening through the helper first makes the framework create the databases folder and
			// an empty file, so the FileOutputStream in copyDataBase has a directory to write
			// into. Closing it then lets the next open read the copied file.
			getReadableDatabase();
			close();

			try {
				copyDataBase();
			} catch (IOException e) {
				// The IOException becomes an Error, so callers catching the declared IOException
				// will not see a failed copy.
				throw new Error("Error copying database");
			}
		}
	}

	/**
	 * Copies your database from your local assets-folder to the just created empty
	 * database in the system folder, from where it can be accessed and handled.
	 * This is done by transferring bytestream.
	 * */
	private void copyDataBase() throws IOException {
		// Open your local db as the input stream
		InputStream myInput = myContext.getAssets().open(DB_NAME);
		// Path to the just created empty db
		String outFileName = DB_PATH + DB_NAME;
		// Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);
		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		// Only the bytes actually read are written, so a final partial 1024-byte chunk is copied
		// exactly.
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}
		// Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();
	}

	private boolean checkDataBase() {
		SQLiteDatabase checkDB = null;
		try {
			String myPath = DB_PATH + DB_NAME;
			// Any SQLiteException counts as "does not exist", including a file that is present but
			// cannot be opened. In that case createDataBase copies the asset over it.
			checkDB = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.NO_LOCALIZED_COLLATORS);

		} catch (SQLiteException e) {
			// database doesn't exist yet.
			Log.v(TAG, e.toString() + " database doesn't exists yet..");
		}

		if (checkDB != null) {
			checkDB.close();
		}
		return checkDB != null;
	}

	public boolean openDataBase() throws SQLException {
		// Open the database
		String myPath = DB_PATH + DB_NAME;
		myDataBase = SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		return myDataBase != null;
	}

	@Override
	public synchronized void close() {
		// myDataBase is set only by openDataBase. The query methods use getReadableDatabase or
		// getWritableDatabase, and super.close() releases that handle.
		if (myDataBase != null) {
			myDataBase.close();
		}
		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}


	/**
	 * Sets both flags on every row whose chapter_name matches exactly. If no row matches, nothing
	 * is updated and no error is raised.
	 */
	public void updateContact(String tablename,String chaptername,int purchase, int downloaded) {

		SQLiteDatabase db1 = this.getWritableDatabase();

		// create ContentValues to add key "column"/value
		ContentValues args = new ContentValues();
		args.put(KEY_DOWNLOADED, downloaded);
		args.put(KEY_PURCHASE, purchase);

		db1.update(tablename, args, KEY_CHAPTER_NAME + "=?", new String[]{chaptername});

		Log.d("data value updated", chaptername);

	}


	public void updateSubjectPurchase(String tablename, int purchase) {

		SQLiteDatabase db1 = this.getWritableDatabase();

		// create ContentValues to add key "column"/value
		ContentValues args = new ContentValues();
		args.put(KEY_PURCHASE, 1);

		// The given value selects which rows change, and every selected row gets purchase 1. For
		// example, purchase 0 marks all rows holding 0 as purchased.
		db1.update(tablename, args,KEY_PURCHASE + "='" + purchase+"'", null);
	}


	/**
	 * get download details of any table that activity wants to
	 * checks that paper is downloaded or not and update its xml and book path
	 * @param tableName
	 * @param paperName
	 * @return cursor having all download related parameters
	 */
	public Cursor isDownloaded(String tableName, String paperName) {

		SQLiteDatabase db = this.getWritableDatabase();
		// The cursor columns are purchase, downloaded, xmlpath, bookpath in that order, and
		// callers reading by index rely on it.
		Cursor mCursor=db.query(tableName, new String[]{KEY_PURCHASE,KEY_DOWNLOADED,KEY_XMLPATH, KEY_BOOKPATH},
				KEY_CHAPTER_NAME + "=?", new String[]{paperName}, null, null, null);

		// The caller owns the returned cursor and must close it.
		return mCursor;
	}

	/**
	 * get download details only for previous year tables
	 * @param tableName
	 * @param paperName
	 * @return cursor having all download related parameters
	 */
	public Cursor isPrevDownloaded(String tableName, String paperName) {

		SQLiteDatabase db = this.getWritableDatabase();
		// Same as isDownloaded but without bookpath, so the cursor has only three columns.
		Cursor mCursor=db.query(tableName, new String[]{KEY_PURCHASE,KEY_DOWNLOADED,KEY_XMLPATH},
				KEY_CHAPTER_NAME + "=?", new String[]{paperName}, null, null, null);

		return mCursor;
	}

	public Cursor getAlltablevalueCursor(String tablename){

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor mCursor=db.query(tablename, new String[]{KEY_PURCHASE, KEY_CHAPTER_NAME},
				null, null, null, null, null);
		return mCursor;
	}

	
	public Cursor getAlltablevalueCursorPurchase(String tablename){
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor mCursor=db.query(tablename, new String[]{KEY_PURCHASE, KEY_CHAPTER_NAME},
				KEY_PURCHASE+"=1", null, null, null, null);
		return mCursor;
	}

	/**
	 * Counts purchased rows (purchase=1), not downloaded ones, in the table named by
	 * DB_CHEMISTRY_TABLE. The other count methods below do the same for their tables.
	 */
	public int getnumberofchemistrydownloads(){
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor mCursor=db.query(DB_CHEMISTRY_TABLE, new String[]{KEY_CHAPTER_NAME}, KEY_PURCHASE+"=1", null, null, null, null);
		int count = mCursor.getCount();
		mCursor.close();
		return count;
	}
	
	public int getnumberofmathsdownloads(){
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor mCursor=db.query(DB_MATH_TABLE, new String[]{KEY_CHAPTER_NAME}, KEY_PURCHASE+"=1", null, null, null, null);
		int count = mCursor.getCount();
		mCursor.close();
		return count;
	}
	public int getnumberofphysicsdownloads(){
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor mCursor=db.query(DB_PHYSICS_TABLE, new String[]{KEY_CHAPTER_NAME}, KEY_PURCHASE+"=1", null, null, null, null);
		int count = mCursor.getCount();
		mCursor.close();
		return count;
	}
	public int getnumberofScidownloads(){
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor mCursor=db.query(DB_SCI_TABLE, new String[]{KEY_CHAPTER_NAME}, KEY_PURCHASE+"=1", null, null, null, null);
		int count = mCursor.getCount();
		mCursor.close();
		return count;
	}
	public int getnumberofEnvdownloads(){
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor mCursor=db.query(DB_ENV_TABLE, new String[]{KEY_CHAPTER_NAME}, KEY_PURCHASE+"=1", null, null, null, null);
		int count = mCursor.getCount();
		mCursor.close();
		return count;
	}
}
