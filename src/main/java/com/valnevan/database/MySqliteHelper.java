/*
 * Stores one row per answered question in a local SQLite file and reads those rows back for
 * charts, score lists, counts and the lowest-scoring-paper lookups. Each test kind has its own
 * copy of every method, and the copies differ only in table name and a few column or argument
 * details. The expected order is to insert a row when a question is first saved, then rewrite it
 * with the matching update method, which finds it by paper name, paper id and question number.
 * Methods that return a Cursor leave closing it to the caller, while methods that return an int
 * close their cursor first. Each query or write method opens the database through
 * getWritableDatabase, so the first such call on a device without the file runs onCreate.
 */
package com.valnevan.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Keeps three tables with the same schema, one per test kind: general, mock and previous paper,
 * in the file it shares with BarChartDataBaseHelper's test_submit_table.
 * Each row is one answered question. No table has a primary key, so inserting the same paper, id
 * and question twice gives two rows. The update methods then change both.
 */
public class MySqliteHelper extends SQLiteOpenHelper {
	
	/**
	 * Raising this value makes SQLiteOpenHelper call onUpgrade on the next open, which drops the
	 * three answer tables and all their rows.
	 */
	private static final int DATABASE_VERSION=1;
	/**
	 * Name of the SQLite file that the constructor passes to SQLiteOpenHelper.
	 */
	private static String DB_NAME="submit_test";

	/**
	 * Column names shared by all three answer tables; the queries below use these constants in
	 * some places and spell out the same names as literals in others.
	 */
	private static final String KEY_MODEL_PAPER="model_paper_name";
	private static final String KEY_MODEL_ID="m_paper_id";
	private static final String KEY_QUESTION_NO="q_no";
	private static final String KEY_CORRECT_ANSWER="correct_answer";
	private static final String KEY_USER_ANSWER="user_answer";
	private static final String KEY_ATTEMPT_STATUS="attempt_status";
	private static final String ANSWER_STATUS="answer_status";
	private static final String KEY_USER_ID="user_id";
	private static final String TIME_TAKEN="timetaken";
	/**
	 * The schema declares this column TEXT, but the insert and update methods put an int, so
	 * SQLite stores it as text such as "20".
	 */
	private static final String KEY_NO_OF_QUESTION="no_of_question";
	private static final String KEY_SUBJECT="subject";
	
	/**
	 * Public so that callers can name the tables, which is also how the three test kinds are told
	 * apart.
	 */
	public static final String DATABASE_TABLE_GENERAL_TEST="general_test_submit_table";
	public static final String DATABASE_TABLE_MOCK_TEST="mocktest_submit_table";
	public static final String DATABASE_TABLE_PREV_TEST="prev_test_submit_table";
	


	/**
	 * A null CursorFactory gives the default cursor type; the constructor opens no file, which
	 * happens on the first getWritableDatabase call.
	 */
	public  MySqliteHelper(Context context){
		
		super(context,DB_NAME,null,DATABASE_VERSION);
	}
	
	/**
	 * Runs only when the file has no schema yet; SQLiteOpenHelper wraps it in a transaction, so if
	 * any one CREATE fails, none of the tables are created.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

		  // Column order matters: 0 user_id, 1 model_paper_name, 2 m_paper_id, 3 q_no, then the
		  // answers. The getTaskCount methods read index 2 of "select *", so inserting a column
		  // before m_paper_id would change what they return.
		  final String CREATE_GENERAL_TEST_TABLE= "CREATE TABLE " +  DATABASE_TABLE_GENERAL_TEST + " ( "
				                                                   + KEY_USER_ID + " TEXT, "
				  													+ KEY_MODEL_PAPER + " TEXT, "
				  													+ KEY_MODEL_ID+ " INTEGER, "
				  													+ KEY_QUESTION_NO + " INTEGER, "
				  													+ KEY_CORRECT_ANSWER+ " TEXT, "
				  													+ KEY_USER_ANSWER+ " TEXT, "
				  													+ KEY_ATTEMPT_STATUS+ " INTEGER, "
				  													+ ANSWER_STATUS + " INTEGER, "
				  													+ TIME_TAKEN + " INTEGER, "
				  													+ "random_question" + " INTEGER, "
				  													+ KEY_SUBJECT + " TEXT, "
				  													+ KEY_NO_OF_QUESTION + " TEXT )";

		  																
		  	db.execSQL(CREATE_GENERAL_TEST_TABLE);
		  	
		  	
		  	// Same columns in the same order as the general table, so the per-table query copies
		  	// can use the same column indexes.
		  	final String CREATE_MOCK_TEST_TABLE= "CREATE TABLE " +  DATABASE_TABLE_MOCK_TEST + " ( "
					                                                   + KEY_USER_ID + " TEXT, "
					  													+ KEY_MODEL_PAPER + " TEXT, "
					  													+ KEY_MODEL_ID+ " INTEGER, "
					  													+ KEY_QUESTION_NO + " INTEGER, "
					  													+ KEY_CORRECT_ANSWER+ " TEXT, "
					  													+ KEY_USER_ANSWER+ " TEXT, "
					  													+ KEY_ATTEMPT_STATUS+ " INTEGER, "
					  													+ ANSWER_STATUS + " INTEGER, "
					  													+ TIME_TAKEN + " INTEGER, "
					  													+ "random_question" + " INTEGER, "
					  													+ KEY_SUBJECT + " TEXT, "
					  													+ KEY_NO_OF_QUESTION + " TEXT )";

			  																
			  db.execSQL(CREATE_MOCK_TEST_TABLE);
			  
			  // The third copy of the schema; a change to one CREATE statement has to be made in
			  // all three, or the matching method copies will read different columns.
			  final String  CREATE_PREV_TEST_TABLE= "CREATE TABLE " +  DATABASE_TABLE_PREV_TEST + " ( "
		                                                   + KEY_USER_ID + " TEXT, "
		  													+ KEY_MODEL_PAPER + " TEXT, "
		  													+ KEY_MODEL_ID+ " INTEGER, "
		  													+ KEY_QUESTION_NO + " INTEGER, "
		  													+ KEY_CORRECT_ANSWER+ " TEXT, "
		  													+ KEY_USER_ANSWER+ " TEXT, "
		  													+ KEY_ATTEMPT_STATUS+ " INTEGER, "
		  													+ ANSWER_STATUS + " INTEGER, "
		  													+ TIME_TAKEN + " INTEGER, "
		  													+ "random_question" + " INTEGER, "
		  													+ KEY_SUBJECT + " TEXT, "
		  													+ KEY_NO_OF_QUESTION + " TEXT )";

		  																
		  	db.execSQL(CREATE_PREV_TEST_TABLE);
		  	// BarChartDataBaseHelper's table shares the file, and getTaskCount reads it
		  	db.execSQL(BarChartDataBaseHelper.CREATE_TABLE);
		  	
	}
	
	/**
	 * Runs when DATABASE_VERSION is higher than the version stored in the file; it gives up all
	 * saved answers and rebuilds the tables empty through onCreate.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE_GENERAL_TEST);
		db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE_MOCK_TEST);
		db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE_PREV_TEST);
		onCreate(db);
		
	}
	
   ///******************************************* GENERAL TEST *****************************************************

	//Insert first time
	  public void InsertDetail_general_test(String model_paper, int model_paper_id, int q_no , String user_answer ,String correct_answer, int attempt_status,int answer_status,int timetaken, String subject, int no_of_question) {
	    
		  // The insert methods never set user_id or random_question, so those two columns hold
		  // NULL in the rows they write.
		  SQLiteDatabase db1 = this.getWritableDatabase();
	        // Create a new map of values, where column names are the keys
	        ContentValues args = new ContentValues();
	        // The insert and update methods put the same columns in the same order, apart from
	        // no_of_question, which only the insert sets for this table.
	        args.put(KEY_MODEL_PAPER, model_paper);
	        args.put(KEY_MODEL_ID, model_paper_id);
	        args.put(KEY_QUESTION_NO, q_no);
	        args.put(KEY_CORRECT_ANSWER, correct_answer);
	        args.put(KEY_USER_ANSWER, user_answer);
	        args.put(KEY_ATTEMPT_STATUS, attempt_status);
	        args.put(ANSWER_STATUS, answer_status);
	        args.put(TIME_TAKEN, timetaken);
	        args.put(KEY_SUBJECT, subject);
	        args.put(KEY_NO_OF_QUESTION, no_of_question);
	        // Every call adds a new row, so a second insert of the same paper, id and question
	        // leaves two rows, and both then count in getQuestionCount and the seekbar sums.
	        db1.insert(DATABASE_TABLE_GENERAL_TEST, null, args);
	        
	    }
	  
	//General Test update
	  	public void updateDetail_general_test(String model_paper, int model_paper_id, int q_no , String user_answer ,String correct_answer,int attempt_status,int answer_status,int timetaken, String subject) {
		    
		  // The update changes only rows that already exist. If the insert has not run first, the
		  // update matches nothing and no row is written.
		  SQLiteDatabase db = this.getWritableDatabase();
	        // Create a new map of values, where column names are the keys
	        ContentValues args = new ContentValues();
	        // The three key columns are rewritten with the same values the WHERE clause matched,
	        // so in effect they do not change.
	        args.put(KEY_MODEL_PAPER, model_paper);
	        args.put(KEY_MODEL_ID, model_paper_id);
	        args.put(KEY_QUESTION_NO, q_no);
	        args.put(KEY_CORRECT_ANSWER, correct_answer);
	        args.put(KEY_USER_ANSWER, user_answer);
	        args.put(KEY_ATTEMPT_STATUS, attempt_status);
	        args.put(ANSWER_STATUS, answer_status);
	        args.put(TIME_TAKEN, timetaken);
	        args.put(KEY_SUBJECT, subject);
	        
	 // The name goes in as a bound argument, while id and question are written as quoted text such
	 // as m_paper_id='3' AND q_no='5'. Against INTEGER columns, SQLite turns '3' into 3, so these
	 // still match. no_of_question is not in args here, so the value from the insert stays.
	 // String.valueOf on a null name gives the text "null".
	 db.update(DATABASE_TABLE_GENERAL_TEST, args,KEY_MODEL_PAPER + "=?"+" AND "+KEY_MODEL_ID + "='"+ model_paper_id+"'"+" AND "+KEY_QUESTION_NO+ "='"+ q_no+"'", new String[]{String.valueOf(model_paper)});
	 		       
	    }
			
	//Get paper id of the last row saved for a paper
	    public int getTaskCount_general_test(String search_mpaper_row){
			 // Walks every row saved under the name and keeps index 2, m_paper_id, of the last row
			 // it visits. With no ORDER BY, the visit order is SQLite's. Rows with ids 1, 1 and 2
			 // in that order give 2, and a name with no rows gives 0.
			 SQLiteDatabase db=this.getWritableDatabase();
			  Cursor c=db.rawQuery("select * from general_test_submit_table where model_paper_name= ?",new String[]{String.valueOf(search_mpaper_row)});
			  int i=0;
			  if(c.moveToFirst())
				{
					do
					{
					
						i=c.getInt(2);
						
					}
					while (c.moveToNext());
					
				}
			 c.close();
			 return i;
			}

	//Get rows for chart
	    public Cursor getBarChart_general_test(String paper_name,int paper_id){
		   
	    	   SQLiteDatabase db =this.getWritableDatabase();
	    	    // Returns columns 0 to 5 in this order: name, q_no, user_answer, timetaken,
	    	    // answer_status, attempt_status. The caller reads by these indexes and must close
	    	    // the cursor.
	    	    Cursor mCursor = db.query(DATABASE_TABLE_GENERAL_TEST,new String[] {KEY_MODEL_PAPER,KEY_QUESTION_NO,KEY_USER_ANSWER,
	    	    	   TIME_TAKEN,ANSWER_STATUS,KEY_ATTEMPT_STATUS}, KEY_MODEL_PAPER + "=?"+" AND "+KEY_MODEL_ID + "='"+ paper_id+"'", new String[]{String.valueOf(paper_name)}, null, null, null);
	    return mCursor;					}
	    
	    //Fro score report to list out chapter repor paper
	    public Cursor populatelist_general_test(String paper_name) {
	      SQLiteDatabase db =this.getWritableDatabase();
	      // Passing true as the first argument makes the query DISTINCT, so a name saved under ids
	      // 1 and 2, with ten questions each, gives two rows, not twenty.
	      Cursor mCursor = db.query(true, DATABASE_TABLE_GENERAL_TEST, new String[]{KEY_MODEL_PAPER,
	                    KEY_MODEL_ID}, KEY_MODEL_PAPER + "=?", new String[]{String.valueOf(paper_name)},
	                    null, null, null, null);
	     return mCursor;
	    }
	    //Points
	    public Cursor pointsCount_general_test( int answer_status) {
	    	SQLiteDatabase db =this.getWritableDatabase();
			// No paper filter: every row in the table with this answer_status is returned, across
			// all papers, and the int is written into the SQL as quoted text.
			Cursor mCursor = db.query(DATABASE_TABLE_GENERAL_TEST, new String[]{KEY_MODEL_PAPER,KEY_QUESTION_NO,
	    			KEY_USER_ANSWER,TIME_TAKEN,ANSWER_STATUS,KEY_ATTEMPT_STATUS}, ANSWER_STATUS + "='"+ answer_status+"'", null, null, null, null);

	    	return mCursor;	    	 
	  }
	    
	 // Number of papers attempted
	    public int getTestCount_general_test(){
	        SQLiteDatabase db =this.getWritableDatabase();
	        // One row per paper name, so the loop counts the papers, or gives 0 if the table is
	        // empty.
	        Cursor c= db.rawQuery("select m_paper_id from general_test_submit_table group by (model_paper_name)",null);
	        // Rows named A, A and B form two groups, so i ends at 2. Two paper ids saved under one
	        // name count as a single paper, because only the name is grouped.
	        int i=0;
	        if (c.moveToFirst()){
	            do{
	                i = i + 1;
	            } 
	            while (c.moveToNext());
	        }
	        c.close();
	        return i;
	     }    
	    
	    //Question count attempted
	    public int getQuestionCount_general_test(){
	        SQLiteDatabase db =this.getWritableDatabase();
            // Counts rows, not distinct questions, across every paper in the table, so a question
            // inserted twice with attempt_status 1 adds 2.
            Cursor c = db.rawQuery("select q_no from general_test_submit_table where attempt_status=1", null);
            int i=0;
            if (c.moveToFirst()) {
                do {
                    i = i + 1;
                } while (c.moveToNext());
            }
            c.close();
            return i;
         }
	    
	    
	    //Detail Report
		    //Correct Answer
		    public Cursor getCorrectAnswerCount_general_test(String chapter,int Chapter_id,int answer_status) {
		        
		        SQLiteDatabase db =this.getWritableDatabase();
		            // Returns four columns, including random_question, which the insert methods
		            // here leave NULL. The caller's answer_status decides which rows are returned,
		            // so this and the next method give the same result for the same arguments.
		            Cursor c = db.rawQuery("select q_no,user_answer,correct_answer,random_question from general_test_submit_table where model_paper_name =?"+" AND "+KEY_MODEL_ID + "='"+ Chapter_id+"'"+" AND "+ANSWER_STATUS+"='"+answer_status+"'", new String[]{String.valueOf(chapter)});
		            return c;
		            
		   
		    }
		  //InCorrect Answer
		    public  Cursor getInCorrectAnswerCount_general_test(String chapter,int Chapter_id,int answer_status) {
		        
		        SQLiteDatabase db =this.getWritableDatabase();
		            // This query is the same as getCorrectAnswerCount_general_test. The caller's
		            // answer_status alone picks the rows.
		            Cursor c = db.rawQuery("select q_no,user_answer,correct_answer,random_question from general_test_submit_table where model_paper_name =?"+" AND "+KEY_MODEL_ID + "='"+ Chapter_id+"'"+" AND "+ANSWER_STATUS+"='"+answer_status+"'", new String[]{String.valueOf(chapter)});
		            return c;
		   
		            }
		    //AllAnswerCount
		    public  Cursor getAllQuestionAttemptCount_general_test(String chapter,int Chapter_id) {
		        
		        SQLiteDatabase db =this.getWritableDatabase();
		            // Returns the same four columns for every saved question of one paper and id,
		            // whatever its answer or attempt status.
		            Cursor c = db.rawQuery("select q_no,user_answer,correct_answer,random_question from general_test_submit_table where model_paper_name =?"+" AND "+KEY_MODEL_ID + "='"+ Chapter_id+"'", new String[]{String.valueOf(chapter)});
		            return c;
		   
		    }
		    
		    
		    //getQuestionUpdate
			   public Cursor getQuestionUpdate_general_test(String chapter,int chapter_id,int qno)
			   {
				    SQLiteDatabase db= this.getWritableDatabase();
					// Returns the key columns of the rows that match one question. Zero rows means
					// the insert has not run for it, and in that case the update methods change
					// nothing.
					Cursor c= db.rawQuery("select model_paper_name,m_paper_id,q_no  from general_test_submit_table where model_paper_name =?"+" AND "+KEY_MODEL_ID + "='"+ chapter_id+"'"+" AND "+KEY_QUESTION_NO + "='"+qno+"'", new String[]{String.valueOf(chapter)});
					return c;
				  
			   }
		    
			//Lowest scoring paper of a subject
			public Cursor getSeekbarValueMath_general_test(){
	    		SQLiteDatabase db= this.getWritableDatabase();
	    		String math="Mathematics";
	    		// Groups the subject's rows by paper name, sums answer_status and counts rows for
	    		// each group, then keeps the group with the smallest sum. Paper A with sum 3 of 10
	    		// and paper B with sum 7 of 10 give one row: A, 3, 10, Mathematics. An exact,
	    		// case-sensitive subject match is needed, ties come back in SQLite's order, and no
	    		// matching rows gives an empty cursor.
	    		Cursor c= db.rawQuery("select model_paper_name,sum(answer_status),count(answer_status),subject from general_test_submit_table where subject='"+math+"' group by model_paper_name order by  sum(answer_status) limit 1",null);
	               return c;
	    	}
	    	public Cursor getSeekbarValuePhy_general_test(){
	    		SQLiteDatabase db= this.getWritableDatabase();
	    		String physics="Physics";
	    		// Same lowest-sum lookup as the Mathematics method, limited to rows whose subject
	    		// is exactly "Physics".
	    		Cursor c= db.rawQuery("select model_paper_name,sum(answer_status),count(answer_status),subject from general_test_submit_table  where subject='"+physics+"' group by model_paper_name order by  sum(answer_status) limit 1",null);
	    	    return c;
	    	}
	    	public Cursor getSeekbarValueChem_general_test(){
	    		SQLiteDatabase db= this.getWritableDatabase();
	    		String Chemistry="Chemistry";
	    		// Same lowest-sum lookup, limited to rows whose subject is exactly "Chemistry".
	    		Cursor c= db.rawQuery("select model_paper_name,sum(answer_status),count(answer_status),subject from general_test_submit_table  where subject='"+Chemistry+"' group by model_paper_name  order by  sum(answer_status) limit 1",null);
	    		return c;
	    }	
	    	
	       // Check no of Questions
		    public int noOfQuestionCount_general_test(String chapter_name,int model_paper_id){
		        SQLiteDatabase db =this.getWritableDatabase();
		        // Keeps the no_of_question value of the last matching row. getInt turns the stored
		        // text "20" into 20 and non-numeric text into 0. No matching row returns 0.
		        Cursor mCursor = db.query(DATABASE_TABLE_GENERAL_TEST,new String[] {KEY_NO_OF_QUESTION}, KEY_MODEL_PAPER+ "=?"+" AND "+KEY_MODEL_ID + "='"+ model_paper_id+"'", new String[]{String.valueOf(chapter_name)}, null, null, null);
		        int i=0;
		        if (mCursor.moveToFirst()){
		            do{
		                i = mCursor.getInt(0);
		            } 
		            while (mCursor.moveToNext());
		        }
		        mCursor.close();
		        return i;
		     }    
//*************************************************** GENERAL TEST **********************************************************
  //***********************************************Start Mock test**********************************************************  	    
	    
	  //Mock Insert first time
	    public void InsertDetail_mock_test(String model_paper, int model_paper_id, int q_no , String user_answer ,String correct_answer,int attempt_status,int answer_status,int timetaken,String subject, int no_of_question) {
		    
	    	 // Same insert as the general one, into the mock table; every call adds a row, because
	    	 // the table has no key.
	    	 SQLiteDatabase db1 = this.getWritableDatabase();
		        // Create a new map of values, where column names are the keys
		        ContentValues args = new ContentValues();
		        args.put(KEY_MODEL_PAPER, model_paper);
		        args.put(KEY_MODEL_ID, model_paper_id);
		        args.put(KEY_QUESTION_NO, q_no);
		        args.put(KEY_CORRECT_ANSWER, correct_answer);
		        args.put(KEY_USER_ANSWER, user_answer);
		        args.put(KEY_ATTEMPT_STATUS, attempt_status);
		        args.put(ANSWER_STATUS, answer_status);
		        args.put(TIME_TAKEN, timetaken);
		        args.put(KEY_SUBJECT, subject);
		        args.put(KEY_NO_OF_QUESTION, no_of_question);
		        db1.insert(DATABASE_TABLE_MOCK_TEST, null, args);
		        
		    }
		  
		//Mock Test update
		  	public void updateDetail_mock_test(String model_paper, int model_paper_id, int q_no , String user_answer ,String correct_answer,int attempt_status,int answer_status,int timetaken, String subject, int no_of_question) {
			    
		  		 // Unlike the general update, this one also rewrites no_of_question, so the caller
		  		 // has to pass the current value or the stored one is replaced.
		  		 SQLiteDatabase db1 = this.getWritableDatabase();
			        // Create a new map of values, where column names are the keys
			        ContentValues args = new ContentValues();
			        args.put(KEY_MODEL_PAPER, model_paper);
			        args.put(KEY_MODEL_ID, model_paper_id);
			        args.put(KEY_QUESTION_NO, q_no);
			        args.put(KEY_CORRECT_ANSWER, correct_answer);
			        args.put(KEY_USER_ANSWER, user_answer);
			        args.put(KEY_ATTEMPT_STATUS, attempt_status);
			        args.put(ANSWER_STATUS, answer_status);
			        args.put(TIME_TAKEN, timetaken);
			        args.put(KEY_SUBJECT, subject);
			        args.put(KEY_NO_OF_QUESTION, no_of_question);
			        // The WHERE clause matches the general update: the name is bound, and id and
			        // question are quoted literals that SQLite turns into numbers against INTEGER
			        // columns.
			        db1.update(DATABASE_TABLE_MOCK_TEST, args, KEY_MODEL_PAPER + "=?"+" AND "+KEY_MODEL_ID + "='"+ model_paper_id+"'"+" AND "+KEY_QUESTION_NO+ "='"+ q_no+"'", new String[]{String.valueOf(model_paper)});
		        
			        	       
			    }
					
		    
		    //Get paper id of the last row saved for a paper
		    public int getTaskCount_mock_test(String search_mpaper_row){
				 // Returns m_paper_id of the last row visited for the name, or 0 when there is
				 // none; it works the same way as the general copy.
				 SQLiteDatabase db=this.getWritableDatabase();
				  Cursor c=db.rawQuery("select * from mocktest_submit_table where model_paper_name= ?",new String[]{String.valueOf(search_mpaper_row)});
				  int i=0;
				  if(c.moveToFirst())
					{
						do
						{
						
							i=c.getInt(2);
							
						}
						while (c.moveToNext());
						
					}
				 c.close();
				 return i;
				}

		
		//Get rows for chart
		    public Cursor getBarChart_mock_test(String paper_name,int paper_id){
			   
		    	   SQLiteDatabase db =this.getWritableDatabase();
		    	    // Same six columns, in the same order, as the general chart query, read from
		    	    // the mock table.
		    	    Cursor mCursor = db.query(DATABASE_TABLE_MOCK_TEST,new String[] {KEY_MODEL_PAPER,KEY_QUESTION_NO,KEY_USER_ANSWER,TIME_TAKEN,ANSWER_STATUS,KEY_ATTEMPT_STATUS}, KEY_MODEL_PAPER+ "=?"+" AND "+KEY_MODEL_ID + "='"+ paper_id+"'", new String[]{String.valueOf(paper_name)}, null, null, null);
		    return mCursor;					}
		    
		    //Fro score report to list out chapter repor paper
		    public Cursor populatelist_mock_test(String paper_name) {
		      SQLiteDatabase db =this.getWritableDatabase();
		      // DISTINCT query giving one row per name and id pair saved in the mock table.
		      Cursor mCursor = db.query(true, DATABASE_TABLE_MOCK_TEST, new String[]{KEY_MODEL_PAPER,KEY_MODEL_ID}, KEY_MODEL_PAPER + "=?", new String[]{String.valueOf(paper_name)},null, null, null, null);
		     return mCursor;
		    }
		    //Points
		    public Cursor pointsCount_mock_test( int answer_status) {
		    	SQLiteDatabase db =this.getWritableDatabase();
				// Every mock row with this answer_status, from all papers.
				Cursor mCursor = db.query(DATABASE_TABLE_MOCK_TEST, new String[]{KEY_MODEL_PAPER,KEY_QUESTION_NO,KEY_USER_ANSWER,TIME_TAKEN,ANSWER_STATUS,KEY_ATTEMPT_STATUS}, ANSWER_STATUS + "='"+ answer_status+"'", null, null, null, null);

		    	return mCursor;	    	 
		  }
		    
		 // Number of papers attempted
		    public int getTestCount_mock_test(){
		        SQLiteDatabase db =this.getWritableDatabase();
		        // One row per paper name, counted, or 0 when empty.
		        Cursor c= db.rawQuery("select m_paper_id from mocktest_submit_table group by (model_paper_name)",null);
		        int i=0;
		        // Counts the groups one row at a time, which gives the same number as
		        // c.getCount().
		        if (c.moveToFirst()){
		            do{
		                i = i + 1;
		            } 
		            while (c.moveToNext());
		        }
		        c.close();
		        return i;
		     }    
		    
		    //Question count attempted
		    public int getQuestionCount_mock_test(){
		        SQLiteDatabase db =this.getWritableDatabase();
	            // Counts mock rows with attempt_status 1; duplicate rows add twice.
	            Cursor c = db.rawQuery("select q_no from mocktest_submit_table where attempt_status=1", null);
	            int i=0;
	            if (c.moveToFirst()) {
	                do {
	                    i = i + 1;
	                } while (c.moveToNext());
	            }
	            c.close();
	            return i;
	         }
		    
		    
		    //Detail Report
			    //Correct Answer
			    public Cursor getCorrectAnswerCount_mock_test(String chapter,int Chapter_id,int answer_status) {
			        
			        SQLiteDatabase db =this.getWritableDatabase();
			            // Unlike the general and previous-paper copies, this returns only three
			            // columns, with no random_question, so code written for those copies must
			            // not read index 3 here.
			            Cursor c = db.rawQuery("select q_no,user_answer,correct_answer from mocktest_submit_table where model_paper_name =?"+" AND "+KEY_MODEL_ID + "='"+ Chapter_id+"'"+" AND "+ANSWER_STATUS+"='"+answer_status+"'", new String[]{String.valueOf(chapter)});
			            return c;
			            
			   
			    }
			  //InCorrect Answer
			    public  Cursor getInCorrectAnswerCount_mock_test(String chapter,int Chapter_id,int answer_status) {
			        
			        SQLiteDatabase db =this.getWritableDatabase();
			            // Same query and columns as the mock correct-answer method; the
			            // answer_status argument alone picks the rows.
			            Cursor c = db.rawQuery("select q_no,user_answer,correct_answer from mocktest_submit_table where model_paper_name =?"+" AND "+KEY_MODEL_ID + "='"+ Chapter_id+"'"+" AND "+ANSWER_STATUS+"='"+answer_status+"'", new String[]{String.valueOf(chapter)});
			            return c;
			   
			            }
			    //AllAnswerCount
			    public  Cursor getAllQuestionAttemptCount_mock_test(String chapter,int Chapter_id) {
			        
			        SQLiteDatabase db =this.getWritableDatabase();
			            // Three columns for every saved question of one mock paper and id, without
			            // a status filter.
			            Cursor c = db.rawQuery("select q_no,user_answer,correct_answer from mocktest_submit_table where model_paper_name =?"+" AND "+KEY_MODEL_ID + "='"+ Chapter_id+"'", new String[]{String.valueOf(chapter)});
			            return c;
			   
			    }
			    
			    
			    //getQuestionUpdate
				   public Cursor getQuestionUpdate_mock_test(String chapter,int chapter_id,int qno)
				   {
					    SQLiteDatabase db= this.getWritableDatabase();
						// Zero rows here means the mock update would find nothing to change for
						// this question.
						Cursor c= db.rawQuery("select model_paper_name,m_paper_id,q_no  from mocktest_submit_table where model_paper_name =?"+" AND "+KEY_MODEL_ID + "='"+ chapter_id+"'"+" AND "+KEY_QUESTION_NO + "='"+qno+"'", new String[]{String.valueOf(chapter)});
						return c;
					  
				   }
			    
				//Lowest scoring paper of a subject
				public Cursor getSeekbarValueMath_mock_test(){
		    		SQLiteDatabase db= this.getWritableDatabase();
		    		String math="Mathematics";
		    		// Lowest answer_status sum per paper name among mock rows for Mathematics, or
		    		// an empty cursor if none exist.
		    		Cursor c= db.rawQuery("select model_paper_name,sum(answer_status),count(answer_status),subject from mocktest_submit_table where subject='"+math+"' group by model_paper_name order by  sum(answer_status) limit 1",null);
		               return c;
		    	}
		    	public Cursor getSeekbarValuePhy_mock_test(){
		    		SQLiteDatabase db= this.getWritableDatabase();
		    		String physics="Physics";
		    		// Same lookup for Physics in the mock table.
		    		Cursor c= db.rawQuery("select model_paper_name,sum(answer_status),count(answer_status),subject from mocktest_submit_table  where subject='"+physics+"' group by model_paper_name order by  sum(answer_status) limit 1",null);
		    	    return c;
		    	}
		    	public Cursor getSeekbarValueChem_mock_test(){
		    		SQLiteDatabase db= this.getWritableDatabase();
		    		String Chemistry="Chemistry";
		    		// Same lookup for Chemistry in the mock table.
		    		Cursor c= db.rawQuery("select model_paper_name,sum(answer_status),count(answer_status),subject from mocktest_submit_table  where subject='"+Chemistry+"' group by model_paper_name  order by  sum(answer_status) limit 1",null);
		    		return c;
		    }	
		    	
		       // Check no of Questions
			    public int noOfQuestionCount_mock_test(String chapter_name,int model_paper_id){
			        SQLiteDatabase db =this.getWritableDatabase();
			        // Last matching mock row's no_of_question as an int, or 0 if no row matches.
			        Cursor mCursor = db.query(DATABASE_TABLE_MOCK_TEST,new String[] {KEY_NO_OF_QUESTION}, KEY_MODEL_PAPER+ "=?"+" AND "+KEY_MODEL_ID + "='"+ model_paper_id+"'", new String[]{String.valueOf(chapter_name)}, null, null, null);
			        int i=0;
			        if (mCursor.moveToFirst()){
			            do{
			                i = mCursor.getInt(0);
			            } 
			            while (mCursor.moveToNext());
			        }
			        mCursor.close();
			        return i;
			     }    
  //*************************************************** MOCK TEST **********************************************************			    
	//*************************************************** START PREVIOUS PAPER **********************************************

			  //Insert first time
			    public void InsertDetail_prev_test(String model_paper, int model_paper_id, int q_no , String user_answer ,String correct_answer,int attempt_status,int answer_status,int timetaken,String subject, int no_of_question) {
				    
				    // Same insert as the other two kinds, into the previous-paper table.
				    SQLiteDatabase db1 = this.getWritableDatabase();
			        // Create a new map of values, where column names are the keys
			        ContentValues args = new ContentValues();
			        args.put(KEY_MODEL_PAPER, model_paper);
			        args.put(KEY_MODEL_ID, model_paper_id);
			        args.put(KEY_QUESTION_NO, q_no);
			        args.put(KEY_CORRECT_ANSWER, correct_answer);
			        args.put(KEY_USER_ANSWER, user_answer);
			        args.put(KEY_ATTEMPT_STATUS, attempt_status);
			        args.put(ANSWER_STATUS, answer_status);
			        args.put(TIME_TAKEN, timetaken);
			        args.put(KEY_SUBJECT, subject);
			        args.put(KEY_NO_OF_QUESTION, no_of_question);
			        db1.insert(DATABASE_TABLE_PREV_TEST, null, args);
			        
			    }
			  
			//Previous paper update
			  	public void updateDetail_prev_test(String model_paper, int model_paper_id, int q_no , String user_answer ,String correct_answer,int attempt_status,int answer_status,int timetaken, String subject, int no_of_question) {
				    
			  		 // Like the mock update, this rewrites no_of_question along with the answer
			  		 // columns.
			  		 SQLiteDatabase db1 = this.getWritableDatabase();
				        // Create a new map of values, where column names are the keys
				        ContentValues args = new ContentValues();
				        args.put(KEY_MODEL_PAPER, model_paper);
				        args.put(KEY_MODEL_ID, model_paper_id);
				        args.put(KEY_QUESTION_NO, q_no);
				        args.put(KEY_CORRECT_ANSWER, correct_answer);
				        args.put(KEY_USER_ANSWER, user_answer);
				        args.put(KEY_ATTEMPT_STATUS, attempt_status);
				        args.put(ANSWER_STATUS, answer_status);
				        args.put(TIME_TAKEN, timetaken);
				        args.put(KEY_SUBJECT, subject);
				        args.put(KEY_NO_OF_QUESTION, no_of_question);
				        // Updates every previous-paper row whose name, id and question match, and
				        // none if the insert has not run.
				        db1.update(DATABASE_TABLE_PREV_TEST, args, KEY_MODEL_PAPER + "=?"+" AND "+KEY_MODEL_ID + "='"+ model_paper_id+"'"+" AND "+KEY_QUESTION_NO+ "='"+ q_no+"'", new String[]{String.valueOf(model_paper)});
			        
				        	       
				    }
						
				//Get paper id of the last row saved for a paper
				    public int getTaskCount(String search_mpaper_row){
						 // Runs the same last-row loop on the table built from
						 // BarChartDataBaseHelper.CREATE_TABLE, so index 2 follows that table's
						 // column order, not the order set in onCreate here.
						 SQLiteDatabase db=this.getWritableDatabase();
						  Cursor c=db.rawQuery("select * from test_submit_table where model_paper_name= ?",new String[]{String.valueOf(search_mpaper_row)});
						  int i=0;
						  if(c.moveToFirst())
							{
								do
								{
								
									i=c.getInt(2);
									
								}
								while (c.moveToNext());
								
							}
						 c.close();
						 return i;
						}
				    
				    /**
				     * Previous-paper copy of the loop: m_paper_id of the last row visited for the
				     * name, or 0.
				     */
				    public int getTaskCount_prev_test(String search_mpaper_row){
						 SQLiteDatabase db=this.getWritableDatabase();
						  Cursor c=db.rawQuery("select * from prev_test_submit_table where model_paper_name= ?",new String[]{String.valueOf(search_mpaper_row)});
						  int i=0;
						  if(c.moveToFirst())
							{
								do
								{
								
									i=c.getInt(2);
									
								}
								while (c.moveToNext());
								
							}
						 c.close();
						 return i;
						}


				//Get rows for chart
				    public Cursor getBarChart_prev_test(String paper_name,int paper_id){
					   
				    	   SQLiteDatabase db =this.getWritableDatabase();
				    	    // Same six chart columns, read from the previous-paper table.
				    	    Cursor mCursor = db.query(DATABASE_TABLE_PREV_TEST,new String[] {KEY_MODEL_PAPER,KEY_QUESTION_NO,KEY_USER_ANSWER,TIME_TAKEN,ANSWER_STATUS,KEY_ATTEMPT_STATUS}, KEY_MODEL_PAPER+ "=?"+" AND "+KEY_MODEL_ID + "='"+ paper_id+"'", new String[]{String.valueOf(paper_name)}, null, null, null);
				    return mCursor;					}
				    
				    //Fro score report to list out chapter repor paper
				    public Cursor populatelist_prev_test(String paper_name) {
				      SQLiteDatabase db =this.getWritableDatabase();
				      // One row per distinct name and id pair in the previous-paper table.
				      Cursor mCursor = db.query(true, DATABASE_TABLE_PREV_TEST, new String[]{KEY_MODEL_PAPER,KEY_MODEL_ID}, KEY_MODEL_PAPER + "=?", new String[]{String.valueOf(paper_name)},null, null, null, null);
				     return mCursor;
				    }
				    //Points
				    public Cursor pointsCount_prev_test( int answer_status) {
				    	SQLiteDatabase db =this.getWritableDatabase();
						// Every previous-paper row with this answer_status, across papers.
						Cursor mCursor = db.query(DATABASE_TABLE_PREV_TEST, new String[]{KEY_MODEL_PAPER,KEY_QUESTION_NO,KEY_USER_ANSWER,TIME_TAKEN,ANSWER_STATUS,KEY_ATTEMPT_STATUS}, ANSWER_STATUS + "='"+ answer_status+"'", null, null, null, null);

				    	return mCursor;	    	 
				  }
				    
				 // Number of papers attempted
				    public int getTestCount_prev_test(){
				        SQLiteDatabase db =this.getWritableDatabase();
				        // One row per paper name, counted, or 0 when empty.
				        Cursor c= db.rawQuery("select m_paper_id from prev_test_submit_table group by (model_paper_name)",null);
				        int i=0;
				        if (c.moveToFirst()){
				            do{
				                i = i + 1;
				            } 
				            while (c.moveToNext());
				        }
				        c.close();
				        return i;
				     }    
				    
				    //Question count attempted
				    public int getQuestionCount_prev_test(){
				        SQLiteDatabase db =this.getWritableDatabase();
			            // Counts previous-paper rows with attempt_status 1, repeated rows
			            // included.
			            Cursor c = db.rawQuery("select q_no from prev_test_submit_table where attempt_status=1", null);
			            int i=0;
			            if (c.moveToFirst()) {
			                do {
			                    i = i + 1;
			                } while (c.moveToNext());
			            }
			            c.close();
			            return i;
			         }
				    
				    
				    //Detail Report
					    //Correct Answer
					    public Cursor getCorrectAnswerCount_prev_test(String chapter,int Chapter_id,int answer_status) {
					        
					        SQLiteDatabase db =this.getWritableDatabase();
					            // Four columns, as in the general copy; random_question is NULL
					            // for rows written by the insert methods here.
					            Cursor c = db.rawQuery("select q_no,user_answer,correct_answer,random_question from prev_test_submit_table where model_paper_name =?"+" AND "+KEY_MODEL_ID + "='"+ Chapter_id+"'"+" AND "+ANSWER_STATUS+"='"+answer_status+"'", new String[]{String.valueOf(chapter)});
					            return c;
					            
					   
					    }
					  //InCorrect Answer
					    public  Cursor getInCorrectAnswerCount_prev_test(String chapter,int Chapter_id,int answer_status) {
					        
					        SQLiteDatabase db =this.getWritableDatabase();
					            // Same query as the previous-paper correct-answer method; the
					            // caller's answer_status decides the rows.
					            Cursor c = db.rawQuery("select q_no,user_answer,correct_answer,random_question from prev_test_submit_table where model_paper_name =?"+" AND "+KEY_MODEL_ID + "='"+ Chapter_id+"'"+" AND "+ANSWER_STATUS+"='"+answer_status+"'", new String[]{String.valueOf(chapter)});
					            return c;
					   
					            }
					    //AllAnswerCount
					    public  Cursor getAllQuestionAttemptCount_prev_test(String chapter,int Chapter_id) {
					        
					        SQLiteDatabase db =this.getWritableDatabase();
					            // All saved questions of one previous paper and id, with four
					            // columns.
					            Cursor c = db.rawQuery("select q_no,user_answer,correct_answer,random_question from prev_test_submit_table where model_paper_name =?"+" AND "+KEY_MODEL_ID + "='"+ Chapter_id+"'", new String[]{String.valueOf(chapter)});
					            return c;
					   
					    }
					    
					    
					    //getQuestionUpdate
						   public Cursor getQuestionUpdate_prev_test(String chapter,int chapter_id,int qno)
						   {
							    SQLiteDatabase db= this.getWritableDatabase();
								// The key columns of one previous-paper question; an empty cursor
								// means no insert has been made for it yet.
								Cursor c= db.rawQuery("select model_paper_name,m_paper_id,q_no  from prev_test_submit_table where model_paper_name =?"+" AND "+KEY_MODEL_ID + "='"+ chapter_id+"'"+" AND "+KEY_QUESTION_NO + "='"+qno+"'", new String[]{String.valueOf(chapter)});
								return c;
							  
						   }
					    
						//Lowest scoring paper of a subject
						public Cursor getSeekbarValueMath_prev_test(){
				    		SQLiteDatabase db= this.getWritableDatabase();
				    		String math="Mathematics";
				    		// Lowest answer_status sum per paper name among previous-paper
				    		// Mathematics rows.
				    		Cursor c= db.rawQuery("select model_paper_name,sum(answer_status),count(answer_status),subject from prev_test_submit_table where subject='"+math+"' group by model_paper_name order by  sum(answer_status) limit 1",null);
				               return c;
				    	}
				    	public Cursor getSeekbarValuePhy_prev_test(){
				    		SQLiteDatabase db= this.getWritableDatabase();
				    		String physics="Physics";
				    		// Same lookup for Physics in the previous-paper table.
				    		Cursor c= db.rawQuery("select model_paper_name,sum(answer_status),count(answer_status),subject from prev_test_submit_table  where subject='"+physics+"' group by model_paper_name order by  sum(answer_status) limit 1",null);
				    	    return c;
				    	}
				    	public Cursor getSeekbarValueChem_prev_test(){
				    		SQLiteDatabase db= this.getWritableDatabase();
				    		String Chemistry="Chemistry";
				    		// Same lookup for Chemistry in the previous-paper table.
				    		Cursor c= db.rawQuery("select model_paper_name,sum(answer_status),count(answer_status),subject from prev_test_submit_table  where subject='"+Chemistry+"' group by model_paper_name  order by  sum(answer_status) limit 1",null);
				    		return c;
				    }	
				    	
				       // Check no of Questions
					    public int noOfQuestionCount_prev_test(String chapter_name,int model_paper_id){
					        SQLiteDatabase db =this.getWritableDatabase();
					        // Last matching previous-paper row's no_of_question as an int, or 0 if
					        // there is none.
					        Cursor mCursor = db.query(DATABASE_TABLE_PREV_TEST,new String[] {KEY_NO_OF_QUESTION}, KEY_MODEL_PAPER+ "=?"+" AND "+KEY_MODEL_ID + "='"+ model_paper_id+"'", new String[]{String.valueOf(chapter_name)}, null, null, null);
					        int i=0;
					        if (mCursor.moveToFirst()){
					            do{
					                i = mCursor.getInt(0);
					            } 
					            while (mCursor.moveToNext());
					        }
					        mCursor.close();
					        return i;
					     }    
//*************************************************** END PREVIOUS PAPER **********************************************

				    
				    
//*************************************************** START COUNTING TEST  **********************************************				    
				    
				    public int getattemtedchem() {
						        
						        // Reads only the general table: each distinct paper name with
						        // subject "Chemistry" forms one group, and getCount gives the
						        // number of groups, 0 when none.
						        SQLiteDatabase db =this.getWritableDatabase();
						        String Chemistry="Chemistry";
						        Cursor c = db.rawQuery("select model_paper_name from general_test_submit_table where subject='"+Chemistry+"' group by model_paper_name", null);
						        int count = c.getCount();
						        c.close();
						        return count;
						    }
						 
						    public int getattemtedPhy() {
						        
						        // Number of distinct general-test paper names saved with subject
						        // "Physics"; mock and previous-paper rows are not counted.
						        SQLiteDatabase db =this.getWritableDatabase();
						        String physics="Physics";
						        Cursor c = db.rawQuery("select model_paper_name from general_test_submit_table where subject='"+physics+"' group by model_paper_name", null);
						      int count = c.getCount();
						      c.close();
						      return count;
						    }
						 
						    public int getattemtedmaths() {
						        
						        // Number of distinct general-test paper names saved with subject
						        // "Mathematics", counted the same way as the Chemistry method.
						        SQLiteDatabase db =this.getWritableDatabase();
						        String math="Mathematics";
						        Cursor c = db.rawQuery("select model_paper_name from general_test_submit_table where subject='"+math+"' group by model_paper_name", null);
						       int count = c.getCount();
						       c.close();
						       return count;
						    }
				    
				
}
