/*
 * Keeps one row per answered question of a model paper in test_submit_table and turns those rows
 * into cursors and counts for charts, lists and scores. The constructor opens the shared file
 * through getWritableDatabase. On a new file that call runs onCreate, which delegates to
 * MySqliteHelper. The constructor then adds this table with CREATE TABLE IF NOT EXISTS, so every
 * later call finds the table. InsertDetail and updateDetail write rows keyed by paper name, paper
 * id and question number, and the query methods filter or group on those same columns. Methods
 * returning a Cursor leave it open for the caller to close; the count methods close their own.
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
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

@SuppressLint("SdCardPath")
public class BarChartDataBaseHelper extends SQLiteOpenHelper 
{
	private static String TAG = BarChartDataBaseHelper.class.getName();
	/**
	 * Static, and overwritten by every constructor call with the directory the framework uses for
	 * DB_NAME, so this literal applies only before the first instance exists.
	 */
	private static String DB_PATH="/data/data/com.velsavan.ctet.noida/databases/";
	private static String DB_NAME = "submit_test";
	public static  final String DATABASE_TABLE="test_submit_table";
	public static int[] qno_Correct;

	private static final String KEY_USER_ID = "user_id";
	private static final String KEY_MODEL_PAPER = "model_paper_name";
	private static final String KEY_MODEL_ID="m_paper_id";
	private static final String KEY_QUESTION_NO = "q_no";
	private static final String KEY_CORRECT_ANSWER = "correct_answer";
	private static final String KEY_ATTEMPT_STATUS = "attempt_status";
	private static final String KEY_USER_ANSWER = "user_answer";
	private static final String ANSWER_STATUS = "answer_status";
	private static final String TIME_TAKEN = "timetaken";
	private static final String KEY_SUBJECT = "subject";
	private static final String KEY_POINT="point";

	private SQLiteDatabase myDataBase=null;
	private final Context myContext;


	/**
	 * Constructor
	 * Takes and keeps a reference of the passed context in order to access to the application assets and resources.
	 * @param context
	 */
	public BarChartDataBaseHelper(Context context) 
	{
		super(context, DB_NAME, null, 1);
		this.myContext = context;
		// Recomputed from the context on each construction, replacing the shared static path from
		// which checkDataBase, copyDataBase and openDataBase build the file name.
		DB_PATH=context.getDatabasePath(DB_NAME).getParent() + "/";
		// Opens or creates the file during construction, so a missing file is created by the
		// framework here and then given this table.
		createDatabaseForTable();
	}	

	/**
	 * Creates a empty database on the system and rewrites it with your own database.
	 * */
	public void createDataBase() throws IOException
	{
		// Only tests whether the file opens, not what it holds, so an existing file is kept as it
		// is.
		boolean dbExist = checkDataBase();
		if(dbExist)
		{
			Log.v("log_tag","database does exist");
			//do nothing - database already exist
		}
		else
		{
			Log.v("log_tag","database does not exist");
			// Makes the framework create the file, running onCreate, so the databases directory
			// exists before copyDataBase writes the asset over it.
			this.getReadableDatabase();
			try 
			{
				copyDataBase();
			} 
			catch (IOException e) 
			{
				// The IOException becomes an unchecked Error, so a failed copy stops the caller
				// instead of coming back through the throws clause.
				throw new Error("Error copying database");
			}
		}
	}
	
	/**
	 * The file is shared with MySqliteHelper, so a file this helper creates gets its tables too.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) 
	{
		new MySqliteHelper(myContext).onCreate(db);
	}
	/**
	 * Adds this helper's table to the file, whichever helper created it.
	 */
	public void createDatabaseForTable()
	{
		// Runs on every construction; IF NOT EXISTS turns repeats into no-ops and leaves an
		// existing table and its rows untouched.
		getWritableDatabase().execSQL(CREATE_TABLE);
	}
	/**
	 * The column order fixes the indexes of select *, so m_paper_id is index 2, which getTaskCount
	 * reads.
	 */
	static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + DATABASE_TABLE + " ( "
			+ KEY_USER_ID + " TEXT, " + KEY_MODEL_PAPER + " TEXT, " + KEY_MODEL_ID + " INTEGER, "
			+ KEY_QUESTION_NO + " INTEGER, " + KEY_CORRECT_ANSWER + " TEXT, " + KEY_USER_ANSWER + " TEXT, "
			+ KEY_ATTEMPT_STATUS + " INTEGER, " + ANSWER_STATUS + " INTEGER, " + TIME_TAKEN + " INTEGER, "
			+ KEY_SUBJECT + " TEXT, " + KEY_POINT + " INTEGER )";


	/**
	 * Copies your database from your local assets-folder to the just created empty database in the
	 * system folder, from where it can be accessed and handled.
	 * This is done by transfering bytestream.
	 * */
	private void copyDataBase() throws IOException
	{ 

		// The asset must carry the same name as the database file.
		InputStream myInput = myContext.getAssets().open(DB_NAME);
		String outFileName = DB_PATH + DB_NAME;
		OutputStream myOutput = new FileOutputStream(outFileName);

		try
		{
			byte[] buffer = new byte[1024];
			int length;
			// read returns -1 at end of stream and fills at most 1024 bytes per pass, so a
			// 3000-byte asset is typically written as 1024, 1024 and 952 bytes.
			while ((length = myInput.read(buffer))>0)
			{
				myOutput.write(buffer, 0, length);
			}
			myOutput.flush();
		}
		finally
		{
			// Closing in finally releases both streams even when a write throws.
			myOutput.close();
			myInput.close();
		}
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
			// A missing file makes openDatabase throw SQLiteException, which is caught below and
			// leaves checkDB null.
			checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		}
		catch(SQLiteException e)
		{
			//database does't exist yet.	
		}

		if(checkDB != null)
		{
			// The handle is only a probe, so it is closed before the result is returned.
			checkDB.close();
		}

		return checkDB != null;
	}

	public boolean openDataBase() throws SQLException
	{ 
		// Opens a connection separate from the helper's own and keeps it in myDataBase until
		// close().
		myDataBase = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME,null, SQLiteDatabase.NO_LOCALIZED_COLLATORS); 
		return myDataBase != null;
	}
	
	@Override
	public synchronized void close() 
	{	
		// Closes the openDataBase connection first, then the helper's own through super.close().
		if(myDataBase != null)
		{
			myDataBase.close();
		}
		super.close();
	}



	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
	{
	}
	/**
	 * Adds a new row on every call with no duplicate check, so two calls for the same paper, id
	 * and question leave two rows, and the counting methods count both.
	 */
	public void InsertDetail(String model_paper,int model_paper_id,int q_no,String user_answer,String correct_answer,int attempt_status,
			int answer_status,int timetaken,String subject)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues insertValues = new ContentValues();
		insertValues.put(KEY_MODEL_PAPER, model_paper);
		insertValues.put(KEY_MODEL_ID,model_paper_id);
		insertValues.put(KEY_QUESTION_NO,q_no);
		insertValues.put(KEY_CORRECT_ANSWER, correct_answer);
		insertValues.put(KEY_USER_ANSWER, user_answer);
		insertValues.put(KEY_ATTEMPT_STATUS,attempt_status);
		insertValues.put(ANSWER_STATUS,answer_status);
		insertValues.put(TIME_TAKEN, timetaken);
		insertValues.put(KEY_SUBJECT, subject);
		// user_id and point are not put, so they are NULL in the new row.
		db.insert(DATABASE_TABLE, null, insertValues);
		}	
public void updateDetail(String model_paper,int model_paper_id,int q_no,String user_answer,String correct_answer,int attempt_status,
			int answer_status,int timetaken,String subject)
{
	SQLiteDatabase db = this.getWritableDatabase();
	ContentValues insertValues = new ContentValues();
	insertValues.put(KEY_MODEL_PAPER, model_paper);
	insertValues.put(KEY_MODEL_ID,model_paper_id);
	insertValues.put(KEY_QUESTION_NO,q_no);
	insertValues.put(KEY_CORRECT_ANSWER, correct_answer);
	insertValues.put(KEY_USER_ANSWER, user_answer);
	insertValues.put(KEY_ATTEMPT_STATUS,attempt_status);
	insertValues.put(ANSWER_STATUS,answer_status);
	insertValues.put(TIME_TAKEN, timetaken);
	insertValues.put(KEY_SUBJECT, subject);
	// The paper name is bound as the single ? argument, while the id and question number are
	// inlined as quoted text. SQLite applies the INTEGER affinity of m_paper_id and q_no to those
	// literals, so '3' matches 3. When no row matches, nothing is written and no row is added.
	db.update(DATABASE_TABLE, insertValues, KEY_MODEL_PAPER+"=?"+" AND "+KEY_MODEL_ID+"='"+model_paper_id+"'"+" AND "+KEY_QUESTION_NO
			+"='"+q_no+"'", new String[] {String.valueOf(model_paper)});
	}
public int getTaskCount(String search_mpaper_row) 
{
	
	SQLiteDatabase db = this.getWritableDatabase();
	
	int paper_id=0;
	String  selectQuery = "select * from "+DATABASE_TABLE+" where "+KEY_MODEL_PAPER+"= ?";

	Cursor cursor = db.rawQuery(selectQuery, new String[] {String.valueOf(search_mpaper_row)});
	 if (cursor.moveToFirst()) {
		 do {
			 // The loop keeps overwriting, so the result is the m_paper_id of the last row
			 // returned, or 0 when the paper has no rows.
			 paper_id=cursor.getInt(2);	
		 } while (cursor.moveToNext());

	 }

	 cursor.close();
	 return paper_id;

	}
public Cursor getPaperGraphCount(String search_mpaper_row) 
{

	SQLiteDatabase db = this.getWritableDatabase();
	
	// Groups by paper name within one subject. sum(answer_status) adds the stored statuses and
	// count(attempt_status) counts rows whose attempt_status is not NULL, so statuses 1, 0, 1 give
	// 2 and 3.
	String  selectQuery = "select  "+KEY_MODEL_PAPER+","+"sum("+ANSWER_STATUS+")"+","+"count("+KEY_ATTEMPT_STATUS+")"+" from "+DATABASE_TABLE+" where "+KEY_SUBJECT+"= ?"+" group by "+KEY_MODEL_PAPER;

	Cursor cursor = db.rawQuery(selectQuery, new String[] {String.valueOf(search_mpaper_row)});

	return cursor;

	}
	public Cursor getAllContacts() 
	{
		SQLiteDatabase db = this.getWritableDatabase();
		 // Returns every row in five columns; the caller closes the cursor.
		 return db.query(DATABASE_TABLE, new String[] {
		 KEY_MODEL_PAPER
		 ,KEY_QUESTION_NO
		 ,KEY_USER_ANSWER
		 ,TIME_TAKEN
		 ,ANSWER_STATUS
		 }, null, null, null, null, null);

	}


	public Cursor getContact(String model_papers) throws SQLException 
	{

		SQLiteDatabase db = this.getWritableDatabase();
		// Same five columns as getAllContacts, limited to one paper name across all its ids.
		Cursor mCursor =
			db.query(DATABASE_TABLE, new String[] {
					KEY_MODEL_PAPER
					,KEY_QUESTION_NO
					,KEY_USER_ANSWER
					,TIME_TAKEN
					,ANSWER_STATUS
					}, KEY_MODEL_PAPER + "=?", new String[] {String.valueOf(model_papers)},
					null, null, null, null);
		
		return mCursor;

	}

	public Cursor getBarChart(String paper_name,int paper_id) 
	{

		SQLiteDatabase db = this.getWritableDatabase();
		// Adds attempt_status and narrows the result to one attempt. The name is bound as an
		// argument, and the id is inlined and matched through INTEGER affinity.
		Cursor mCursor =
			db.query(DATABASE_TABLE, new String[] {
					KEY_MODEL_PAPER
					,KEY_QUESTION_NO
					,KEY_USER_ANSWER
					,TIME_TAKEN
					,ANSWER_STATUS
					,KEY_ATTEMPT_STATUS
					
					}, KEY_MODEL_PAPER + "=?"+" AND "+KEY_MODEL_ID+"='" + paper_id+"'", new String[] {String.valueOf(paper_name)},	
					null, null, null);
				
		
		return mCursor;

	}
	/*TEST SERIES PERCENTAGE*/

	public Cursor getPercentageBarChart(String paper_name) 
	{

		SQLiteDatabase db = this.getWritableDatabase();
		// Like getBarChart, but over every id stored under the paper name.
		Cursor mCursor =
			db.query(DATABASE_TABLE, new String[] {
					KEY_MODEL_PAPER
					,KEY_QUESTION_NO
					,KEY_USER_ANSWER
					,TIME_TAKEN
					,ANSWER_STATUS
					,KEY_ATTEMPT_STATUS
					
					}, KEY_MODEL_PAPER + "=?", new String[] {String.valueOf(paper_name)},	
					null, null, null);
				
		
		return mCursor;

	}
	/*POPULATES LIST*/

	public Cursor populatelist(String paper_name) 
	{
		SQLiteDatabase db = this.getWritableDatabase();
		// distinct=true collapses the question rows to one per name and id pair, so a paper stored
		// under ids 1 and 2 gives two rows.
		Cursor mCursor =

			db.query(true, DATABASE_TABLE, new String[] {
					KEY_MODEL_PAPER
					,KEY_MODEL_ID
				
					
					}, KEY_MODEL_PAPER + "=?", new String[] {String.valueOf(paper_name)}, 
					null, null, null, null);

return mCursor;

	}
	
	public Cursor pointsCount(int answer_status) 
	{

		SQLiteDatabase db = this.getWritableDatabase();
		// Filters only on answer_status, inlined as quoted text, across every paper.
		Cursor mCursor =
			db.query(DATABASE_TABLE, new String[] {
					KEY_MODEL_PAPER
					,KEY_QUESTION_NO
					,KEY_USER_ANSWER
					,TIME_TAKEN
					,ANSWER_STATUS
					,KEY_ATTEMPT_STATUS
					
					}, ANSWER_STATUS + "='" + answer_status+"'", null,	
					null, null, null);
				
		
		return mCursor;

	}
	/*ATTEMPTED PAPER*/
	public int getTestCount() 
	{
		
		SQLiteDatabase db = this.getWritableDatabase();
		
		// Counts by walking the cursor, so an empty table gives 0. The selected m_paper_id is not
		// read, and several ids under one name still count once.
		int count=0;
		// one row per paper name, counted
		String  selectQuery = "select "+KEY_MODEL_ID+" from "+DATABASE_TABLE+" group by ("+KEY_MODEL_PAPER+")";

		Cursor cursor = db.rawQuery(selectQuery, null);
		 if (cursor.moveToFirst()) {
			 do {
				 count=count+1;	
			 } while (cursor.moveToNext());

		 }

		 cursor.close();
		 return count;

		}
	public int getQuestionCount() 
	{
		
		SQLiteDatabase db = this.getWritableDatabase();
		
		int count=0;
		// Compares attempt_status with the bare number 1 across all papers, so the result is the
		// number of rows marked attempted.
		String  selectQuery = "select "+KEY_QUESTION_NO+" from "+DATABASE_TABLE+" where "+KEY_ATTEMPT_STATUS+"="+1;

		Cursor cursor = db.rawQuery(selectQuery, null);
		 if (cursor.moveToFirst()) {
			 do {
				 count=count+1;	
			 } while (cursor.moveToNext());

		 }

		 cursor.close();
		 return count;

		}
	public int getChapterQuestionCount(String chapter) 
	{
		
		SQLiteDatabase db = this.getWritableDatabase();
		
		int no_of_question=0;
		String  selectQuery = "select "+KEY_QUESTION_NO+" from "+DATABASE_TABLE+" where "+KEY_MODEL_PAPER+" = ?";
		
		// Counts rows for every id under the name, so two stored attempts of a 10-question paper
		// give 20.
		Cursor cursor = db.rawQuery(selectQuery, new String[] {String.valueOf(chapter)});
		 if (cursor.moveToFirst()) {
			 do {
				 no_of_question=no_of_question+1;	
			 } while (cursor.moveToNext());

		 }

		 cursor.close();
		 return no_of_question;

		}
	public int getChapterCorrectAnswerCount(String chapter,int answer_status) 
	{
		
		SQLiteDatabase db = this.getWritableDatabase();
		
		int correct_answer=0;
		// Counts the rows of one name that carry the given answer_status; the caller's value
		// decides which outcome is counted.
		String  selectQuery = "select "+KEY_QUESTION_NO+" from "+DATABASE_TABLE+" where "+KEY_MODEL_PAPER+" =?"+ " AND "+ANSWER_STATUS+"='"+answer_status+"'";
		
		Cursor cursor = db.rawQuery(selectQuery, new String[] {String.valueOf(chapter)});
		 if (cursor.moveToFirst()) {
			 do {
				 correct_answer=correct_answer+1;	
			 } while (cursor.moveToNext());

		 }

		 cursor.close();
		 return correct_answer;

		}
//	get cursor correct answer and user answer and correct answer
	public Cursor getCorrectAnswerCount(String chapter,int Chapter_id,int answer_status) 
	{
		SQLiteDatabase db = this.getWritableDatabase();
		
		// Columns come back as q_no, user_answer and correct_answer for rows matching the bound
		// name, the inlined id and the given status.
		String  selectQuery ="select "+KEY_QUESTION_NO+","+ KEY_USER_ANSWER+","+KEY_CORRECT_ANSWER+" from "+DATABASE_TABLE+
				" where "+ KEY_MODEL_PAPER+" =?"+ " AND "+ KEY_MODEL_ID+"='"+Chapter_id+"'"
				+ " AND "+ANSWER_STATUS+"='"+answer_status+"'";
		
		Cursor cursor = db.rawQuery(selectQuery, new String[] {String.valueOf(chapter)});
		
		
		
		return cursor;

		}
	public Cursor getInCorrectAnswerCount(String chapter,int Chapter_id,int answer_status) 
	{
		SQLiteDatabase db = this.getWritableDatabase();
		// Same query as getCorrectAnswerCount; only the answer_status the caller passes selects a
		// different set.
		String  selectQuery ="select "+KEY_QUESTION_NO+","+ KEY_USER_ANSWER+","+KEY_CORRECT_ANSWER+" from "+DATABASE_TABLE+
				" where "+ KEY_MODEL_PAPER+" =?"+ " AND "+ KEY_MODEL_ID+"='"+Chapter_id+"'"
				+ " AND "+ANSWER_STATUS+"='"+answer_status+"'";
		
		Cursor cursor = db.rawQuery(selectQuery, new String[] {String.valueOf(chapter)});
	
		return cursor;

		}
	
	public Cursor getUnattemptedCount(String chapter,int Chapter_id,int answer_status) 
	{
		SQLiteDatabase db = this.getWritableDatabase();
		// Same query again, with the caller's answer_status picking the rows.
		String  selectQuery ="select "+KEY_QUESTION_NO+","+ KEY_USER_ANSWER+","+KEY_CORRECT_ANSWER+" "
				+" from "+DATABASE_TABLE+
				" where "+ KEY_MODEL_PAPER+" =?"+ " AND "+ KEY_MODEL_ID+"='"+Chapter_id+"'"
				+ " AND "+ANSWER_STATUS+"='"+answer_status+"'";
		
		Cursor cursor = db.rawQuery(selectQuery, new String[] {String.valueOf(chapter)});
		return cursor;

		}
	public Cursor getAllQuestionAttemptCount(String chapter,int Chapter_id) 
	{
		SQLiteDatabase db = this.getWritableDatabase();
		// Returns every question row of one attempt, whatever its status, in the same three
		// columns.
		String  selectQuery ="select "+KEY_QUESTION_NO+","+ KEY_USER_ANSWER+","+KEY_CORRECT_ANSWER+" from "+DATABASE_TABLE+
				" where "+ KEY_MODEL_PAPER+" =?"+ " AND "+ KEY_MODEL_ID+"='"+Chapter_id+"'";
		
		Cursor cursor = db.rawQuery(selectQuery, new String[] {String.valueOf(chapter)});
		return cursor;

		}
	
	public Cursor getQuestionUpdate(String chapter,int chapter_id,int qno) 
	{
		SQLiteDatabase db = this.getWritableDatabase();
		
		// An empty cursor means there is no row yet for this paper, id and question, so
		// updateDetail would change nothing.
		String  selectQuery ="select "+KEY_MODEL_PAPER+","+ KEY_MODEL_ID+","+KEY_QUESTION_NO+" from "+DATABASE_TABLE+
				" where "+KEY_MODEL_PAPER+" =?"+" AND "+KEY_MODEL_ID+"='"+chapter_id+"'"+ " AND "+
				KEY_QUESTION_NO+"='"+qno+"'";
		
		Cursor cursor = db.rawQuery(selectQuery, new String[] {String.valueOf(chapter)});
		

		return cursor;

		}
	
	
public Cursor getSeekbarValue() 
{

	SQLiteDatabase db = this.getWritableDatabase();
	// Returns one row per paper name across all subjects, in ascending order of total
	// answer_status; count(answer_status) skips NULL statuses.
	String  selectQuery = "select "+KEY_MODEL_PAPER+","+"sum("+ANSWER_STATUS+")"+","+"count("+ANSWER_STATUS+")"+" from "+DATABASE_TABLE+" group by "+KEY_MODEL_PAPER+" order by "+" sum("+ANSWER_STATUS+")";

	Cursor cursor = db.rawQuery(selectQuery, null);

	return cursor;

	}
public Cursor getAlltablevalueCount() 
{
	// Returns every row and column; the row count is available from the cursor's getCount(), and
	// the caller closes it.
	String countQuery = "SELECT  * FROM " + DATABASE_TABLE;
	Cursor cursor = this.getReadableDatabase().rawQuery(countQuery, null);
		return cursor;

	}

}
