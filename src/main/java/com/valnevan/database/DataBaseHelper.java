/*
 * Stores a single user's profile in user_information and reads it back, always addressing the row
 * with user_id 1. The file is meant to arrive pre-built from assets: createDataBase copies it when
 * the file cannot be opened. onCreate and onUpgrade do nothing, so the table and its row come from
 * that asset. createDataBase therefore has to run before any update or query, or those find no
 * table. Sign-up, profile edits, the picture path and the sync flag are all written with update
 * statements, never inserts, so they change nothing unless row 1 exists.
 */
package com.valnevan.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

@SuppressLint("SdCardPath")
public class DataBaseHelper extends SQLiteOpenHelper 
{

	private static String TAG = DataBaseHelper.class.getName();
	/**
	 * Static and shared by all instances; createDataBase replaces it with the framework's
	 * directory before probing and copying.
	 */
	private static String DB_PATH="/data/data/com.velsavan.ctet.noida/databases/";

	private static String DB_NAME = "profile_database";
	public static  final String DATABASE_TABLE="user_information";

	public static final String KEY_USER_COUNTRY = "country";
	public static final String KEY_USER_STATE = "state";
	public static final String KEY_USER_SEX = "sex";
	public static final String KEY_USER_DOB = "dob";
	public static final String KEY_USER_MOBILE = "mobile";
	public static final String KEY_USER_SYNCSTATUS = "sync_status";

	public static final String KEY_USER_PASSWORD = "password";
	private static final String KEY_USERID = "user_id";
	private static final String KEY_EMAIL_ID = "email_id";
	private static final String KEY_NAME = "u_name";
	private static final String KEY_PROFILE_PIC = "user_picture";
	private static final String KEY_PLACE = "place";
	private static final String KEY_COLLEGE = "college";
	private SQLiteDatabase myDataBase=null;
	private final Context myContext;


	/**
	 * Constructor
	 * Takes and keeps a reference of the passed context in order to access to the application assets and resources.
	 * @param context
	 */
	public DataBaseHelper(Context context) 
	{
		super(context, DB_NAME, null, 1);
		// openDataBase uses this fixed path until createDataBase has run.
		DB_PATH="/data/data/com.velsavan.ctet.noida/databases/";
		this.myContext = context;
		Log.v("log_tag","DBPath: "+DB_PATH);

	}	

	/**
	 * Creates a empty database on the system and rewrites it with your own database.
	 * */
	public void createDataBase() throws IOException
	{
		// where the framework keeps DB_NAME; a service's base context is not there yet in the constructor
		DB_PATH=myContext.getDatabasePath(DB_NAME).getParent()+"/";
		boolean dbExist = checkDataBase();
		if(dbExist)
		{
			Log.v("log_tag","database does exist");
			//do nothing - database already exist
		}
		else
		{
			Log.v("log_tag","database does not exist");
			// The framework creates the file, making sure the directory exists, and close()
			// releases it so the copy can overwrite it.
			this.getReadableDatabase();
			close();

			try 
			{
				copyDataBase();
			} 
			catch (IOException e) 
			{
				throw new Error("Error copying database");
			}
		}
	}

	/**
	 * Copies your database from your local assets-folder to the just created empty database in the
	 * system folder, from where it can be accessed and handled.
	 * This is done by transfering bytestream.
	 * */
	private void copyDataBase() throws IOException
	{ 

		InputStream myInput = myContext.getAssets().open(DB_NAME);
		String outFileName = DB_PATH + DB_NAME;
		OutputStream myOutput = new FileOutputStream(outFileName);

		byte[] buffer = new byte[1024];
		int length;
		// Copies in reads of up to 1024 bytes until read returns -1.
		while ((length = myInput.read(buffer))>0)
		{
			myOutput.write(buffer, 0, length);
		}
		myOutput.flush();
		myOutput.close();
		myInput.close();
	}
	/**
	 * Check if the database already exist to avoid re-copying the file each time you open the application.
	 * @return true if it exists, false if it doesn't
	 */
	private boolean checkDataBase()
	{
		SQLiteDatabase checkDB = null;
		try
		{
			String myPath = DB_PATH + DB_NAME;
			checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		}
		catch(SQLiteException e)
		{
			// The exception is logged and swallowed, so checkDB stays null and the method reports
			// false.
			Log.v(TAG,e.toString() +" database doesn't exists yet..");
		}

		if(checkDB != null)
		{
			checkDB.close();
		}

		return checkDB != null;
	}

	public boolean openDataBase() throws SQLException
	{ 
		myDataBase = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME,null, SQLiteDatabase.NO_LOCALIZED_COLLATORS); 
		return myDataBase != null;
	}

	@Override
	public synchronized void close() 
	{	
		// Closes the openDataBase connection before the helper's own.
		if(myDataBase != null)
		{
			myDataBase.close();
		}
		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) 
	{
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
	{
	}
	public void updateContact(String name,String email,String college,String place,String prfl_pic,String state) 
	{
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues updateValues = new ContentValues();
		updateValues.put(KEY_NAME, name);
		updateValues.put(KEY_EMAIL_ID, email);
		updateValues.put(KEY_COLLEGE, college);
		updateValues.put(KEY_PLACE, place);
		// SQLite column names ignore case, so USER_PICTURE writes the same column as
		// KEY_PROFILE_PIC.
		updateValues.put("USER_PICTURE", prfl_pic);
		updateValues.put(KEY_USER_STATE, state);

		// Changes only row 1; if there is no such row, nothing is written.
		db.update(DATABASE_TABLE, updateValues, KEY_USERID + "=1", null);

	}
	
	public void updateSync(int status)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues updateValues = new ContentValues();
		updateValues.put(KEY_USER_SYNCSTATUS,status);
		

		// getSyncStatus reads this value back from the same row.
		db.update(DATABASE_TABLE, updateValues, KEY_USERID + "=1", null);

	}

	
	
	
	public void updateContactSignup(String name,String email,String college,String state,String password,String country,String mobile,
			String sex,String dob) 
	{
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues updateValues = new ContentValues();
	
		updateValues.put(KEY_NAME,name);
		updateValues.put(KEY_EMAIL_ID, email);
		updateValues.put(KEY_COLLEGE, college);
		updateValues.put(KEY_USER_STATE, state);
		updateValues.put(KEY_USER_PASSWORD, password);
		updateValues.put(KEY_USER_MOBILE, mobile);
		updateValues.put(KEY_USER_COUNTRY, country);
		updateValues.put(KEY_USER_SEX, sex);
		updateValues.put(KEY_USER_DOB, dob);
		// a new user starts with no place, no picture and a registration not yet sent
		updateValues.put(KEY_PLACE, "");
		updateValues.put(KEY_PROFILE_PIC, "hell boy");
		updateValues.put(KEY_USER_SYNCSTATUS, 0);
		
		db.update(DATABASE_TABLE, updateValues, KEY_USERID + "=1", null);

	}
	public void updateImagePath(String prfl_pic )
	{
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues updateValues = new ContentValues();
		updateValues.put("USER_PICTURE", prfl_pic);
		db.update(DATABASE_TABLE, updateValues, KEY_USERID + "=1", null);

	}		
	public static byte[] getBmpAray(Bitmap bitmap)
	{
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument 0 is ignored and the bytes hold the full
		// bitmap.
		bitmap.compress(Bitmap.CompressFormat.PNG, 0, outputStream);
		return outputStream.toByteArray();
	}


	/**
	 * Return a Cursor over the user names in the table
	 */
	public Cursor getAllContacts() 
	{
		SQLiteDatabase db = this.getWritableDatabase();
		return db.query(DATABASE_TABLE, new String[] {
				KEY_NAME
		}, null, null, null, null, null);

	}
	/**
	 * Return a Cursor over the profile of the user with id 1; rowId is not used
	 */

	public Cursor getContact(long rowId) throws SQLException 
	{

		SQLiteDatabase db = this.getWritableDatabase();
		// The user_id filter limits the result to row 1, so distinct only removes exact repeats of
		// that row.
		Cursor mCursor =
			db.query(true, DATABASE_TABLE, new String[] {
					KEY_USERID
					,KEY_NAME
					,KEY_EMAIL_ID
					,KEY_COLLEGE
					,KEY_PLACE
					,KEY_PROFILE_PIC
					,KEY_USER_STATE 
			}, KEY_USERID + "=1", null,
					null, null, null, null);

		return mCursor;

	}
	
	public Cursor getAlltablevalueCount() 
	{
		String countQuery = "SELECT  * FROM " + DATABASE_TABLE;
		// Returns every row and column; the caller closes the cursor.
		Cursor cursor = this.getReadableDatabase().rawQuery(countQuery, null);
			return cursor;

	}
	public int getSyncStatus() 
	{
	    // Stays -1 when row 1 is missing, which keeps that case apart from a stored 0.
	    int status = -1;
	    SQLiteDatabase db = this.getReadableDatabase();
		Cursor mCursor =

			db.query(DATABASE_TABLE, new String[] {
					KEY_USER_SYNCSTATUS
					
					}, KEY_USERID + "='1'", null, null, null, null);
	    if(mCursor.moveToFirst())
	        status = mCursor.getInt(0);
	    mCursor.close();
	    return status;
	}
	/**
	 * Return a Cursor over the sign-up details of the user with id 1
	 */

	public Cursor getUserDetailSend() throws SQLException 
	{

		SQLiteDatabase db = this.getWritableDatabase();
		// Returns the stored password alongside the other sign-up fields, all from row 1.
		Cursor mCursor =
			db.query(true, DATABASE_TABLE, new String[] {
					KEY_NAME
					,KEY_EMAIL_ID
					,KEY_USER_PASSWORD
					,KEY_COLLEGE
					,KEY_USER_COUNTRY
					,KEY_USER_STATE
					,KEY_USER_MOBILE
					,KEY_USER_SEX
					,KEY_USER_DOB
			}, KEY_USERID + "=1", null,
					null, null, null, null);

		return mCursor;

	}
	public Cursor getUserLogin(String userEmail, String userPassword) 
	{
		SQLiteDatabase db = this.getWritableDatabase();
		// Both values are bound as arguments, so a non-empty cursor means the pair matched a
		// stored row; the caller closes it.
		Cursor mCursor =
			db.query(DATABASE_TABLE, new String[] {
					KEY_EMAIL_ID
					,KEY_USER_PASSWORD
			}, KEY_EMAIL_ID + "=?"+" AND "+KEY_USER_PASSWORD + "=?", new String[] {String.valueOf(userEmail), String.valueOf(userPassword)},	
					null, null, null);

		return mCursor;

	}
	/**
	 * Fetches email from Database
	 */
	public String getEmail() 
	{

		// Returned unchanged when row 1 is missing; a NULL email comes back as null from
		// getString.
		String useremail="";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor mCursor =

			db.query(DATABASE_TABLE, new String[] {
					KEY_EMAIL_ID
					
					}, KEY_USERID + "='1'", null, null, null, null);
		if(mCursor.moveToFirst())
		{
			useremail= mCursor.getString(0);
		}
		mCursor.close();
		return useremail;

	}

}
