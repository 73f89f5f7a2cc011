/*
 * Shows the result of a finished test as a list of questions with the user's answer and the
 * correct answer. onCreate reads the paper's extras and starts MyAsyncTask, which parses the
 * paper's question XML off the UI thread, from the app assets for a fixed set of paper names and
 * from external storage otherwise. onPostExecute then calls setListValues, which reads stored
 * attempts from MySqliteHelper into four groups of parallel arrays (all, correct, wrong,
 * unattempted). Questions with no stored row are added as unattempted, with the correct letter
 * taken from the parsed answer fractions. Each group is sorted by question number, and the radio
 * buttons switch which group the list shows.
 */
package com.valnevan.dashboard;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.tordera.util.UtilityFunction;
import com.valnevan.database.MySqliteHelper;
import com.valnevan.parsexml.Answer;
import com.valnevan.parsexml.GeneralFeedback;
import com.valnevan.parsexml.Name;
import com.valnevan.parsexml.Question;
import com.valnevan.parsexml.QuestionText;
import com.valnevan.parsexml.XMLDOMParser;
import com.velsavan.ctet.noida.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ResultofTestMainActivity extends Activity {
	/**
	 * Adapter currently on the list; a new one is built each time a radio button is chosen.
	 */
	CustomList adapter;
	private MySqliteHelper db; 
	/**
	 * Each group is three parallel arrays: question numbers (question_*), the user's answers and
	 * the correct answers. Index i in all three describes the same row, which sortByQuestion keeps
	 * true while reordering.
	 */
	String correct_user_answer[],all_user_answer[],all_correct_answer[],wrong_user_answer[],unattempt_user_answer[];
	String skipCorrect[];
	String wrong_correct_answer[];
	String correct_correct_answer[];
	String unattempt_correct_answer[];
	Integer[] question_all;
	Integer[] question_correct;
	Integer[] question_wrong;
	Integer question_unattempted[];
	/**
	 * Filled from the "chapter_id" extra and passed to every database query with the chapter name.
	 */
	private int paper_id;
	private String chapter_search;
	private String subject_search;
	/**
	 * Picks which set of database queries setListValues runs: "general_test", "mocktest_btn" or
	 * "previous_btn", compared ignoring case.
	 */
	String test_type;
	TextView tv_correctanswer;
	RadioButton RB0,RB1,RB2,RB3;
	Cursor correct_cursor = null;
	/**
	 * Total number of questions in the paper. It sizes the "all" arrays and bounds the 1-based
	 * question numbers scanned in the skip step.
	 */
	int get_no_of_question;
	String correctanswer="";
	String correctanswer1="";
	int next_all=0;
	int next_unattempted=0;
	ProgressDialog mProgressDialog;
	Cursor allQuestion_cursor = null;
	/**
	 * Set during the skip step when question number l has no row in the all-questions cursor.
	 */
	boolean flag=false;
	boolean flag1=false;
	Integer[] skipQuestion;
	Cursor wrong_cursor=null;
	Cursor unattempted_cursor=null;
	ListView list;
	WebView webView;
	/**
	 * Static, so it is shared by every instance and by any class reading it. onCreate replaces it
	 * with a new list and parseXml clears it before refilling.
	 */
	public static List<Question> questions = null;
	/**
	 * Tag and attribute names read from each question element of the paper's XML.
	 */
	static final String NODE_QUESTION = "question";
	static final String ATTR_TYPE = "type";
	static final String NODE_NAME = "name", NODE_NAME_TEXT = "text";
	/**
	 * Question content
	 */
	static final String NODE_QUESTION_CHILD = "questiontext",
			NODE_QUESTION_TEXT = "text", ATTR_QFORMAT = "format",
			NODE_QUESTION_TEXT_FILE = "file";

	/**
	 * General Feedback
	 */
	static final String NODE_GENERAL_FEEDBACK = "generalfeedback",
			NODE_GENERAL_FEEDBACK_TEXT = "text", ATTR_GFORMAT = "format",
			NODE_GENERAL_FEEDBACK_FILE = "file",
			ATTR_GENERAL_FEEDBACK_FILE_NAME = "name",
			ATTR_GENERAL_FEEDBACK_FILE_ENCODING = "encoding";

	/**
	 * Default grade
	 */
	static final String NODE_DEFAULT_GRADE = "defaultgrade";

	/**
	 * Penalty
	 */
	static final String NODE_PENALTY = "penalty";

	/**
	 * Hidden
	 */
	static final String NODE_HIDDEN = "hidden";

	/**
	 * Single
	 */
	static final String NODE_SINGLE = "single";

	/**
	 * Answer numbering
	 */
	static final String NODE_ANSWER_NUMBERING = "answernumbering";

	/**
	 * Answer
	 */
	static final String NODE_ANSWER = "answer", NODE_ANSWER_TEXT = "text",
			ATTR_ANSWER_FORMAT = "format", ATTR_ANSWER_FRACTION = "fraction",
			NODE_ANSWER_FILE = "file", ATTR_ANSWER_FILE_NAME = "name",
			ATTR_ANSWER_FILE_ENCODING = "encoding";
	/**
	 * Question elements of the last parsed document. MyAsyncTask reads it to decide whether
	 * parsing succeeded.
	 */
	NodeList nodeList;
	/**
	 * Wires the four radio buttons, reads the paper's identity from the intent and the test type
	 * from preferences, then starts background parsing.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_testresult_main);
		 
		questions  = new ArrayList<Question>();
		RB0 = (RadioButton) findViewById(R.id.radio0);
		RB1 = (RadioButton) findViewById(R.id.radio1);
		RB2 = (RadioButton) findViewById(R.id.radio2);
		RB3 = (RadioButton) findViewById(R.id.radio3);
		RB0.setOnClickListener(radio_listener);
		RB1.setOnClickListener(radio_listener);
		RB2.setOnClickListener(radio_listener);
		RB3.setOnClickListener(radio_listener);
		
		tv_correctanswer = (TextView) findViewById(R.id.correctanswer);
		db = new MySqliteHelper(this);
	
		Intent search_chapter = getIntent();
		// A missing extra gives 0 here, while the missing string extras give null.
		paper_id = search_chapter.getIntExtra("chapter_id", 0);
		chapter_search = search_chapter.getStringExtra("chapter_name");
		subject_search = search_chapter.getStringExtra("subject_name");
		// Reads the value stored under "click_button"; the "ddd" default matches none of the three
		// test types that setListValues checks.
		SharedPreferences getPrefs = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
		test_type = getPrefs.getString("click_button", "ddd");
	
		get_no_of_question = search_chapter.getIntExtra("no_of_question", 0);
		// Parsing runs off the UI thread. setListValues runs afterwards from onPostExecute, so
		// questions is filled before the skip-question step reads answer fractions.
		new MyAsyncTask().execute(chapter_search);
	}
	/**
	 * Each button shows one group with a new CustomList: radio0 all, radio1 correct, radio2 wrong,
	 * radio3 unattempted. It uses the list and arrays that setListValues assigns.
	 */
	private View.OnClickListener radio_listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
						switch (v.getId()) {
					  case R.id.radio0:
						  adapter = new CustomList(ResultofTestMainActivity.this, all_user_answer, all_correct_answer, imageId, question_all);
				    	  list.setAdapter(adapter);
						  break;
					  case R.id.radio1:
						  adapter = new CustomList(ResultofTestMainActivity.this, correct_user_answer, correct_correct_answer, imageId, question_correct);
				    	  list.setAdapter(adapter);
						  break;
					  case R.id.radio2:
						  adapter = new CustomList(ResultofTestMainActivity.this, wrong_user_answer, wrong_correct_answer, imageId, question_wrong);
				    	  list.setAdapter(adapter);
						  break;
					  case R.id.radio3:
						  adapter = new CustomList(ResultofTestMainActivity.this, unattempt_user_answer,unattempt_correct_answer, imageId, question_unattempted);
				    	  list.setAdapter(adapter);
						  break;
						  }
		}};
	/**
	 * For Parsing Xml File
	 */
	public void parseXml(String chaptername) {
			// Emptying the shared list first means a repeated parse replaces the questions instead
			// of appending after them.
			if(questions.size() > 0)
			questions.clear();
		XMLDOMParser parser = new XMLDOMParser();
		AssetManager mngr = this.getAssets();
		// Paper names in this list are bundled as app assets. Every other chapter is read from a
		// per-subject, per-chapter folder on external storage.
		if (chapter_search.equalsIgnoreCase("SET-I")
				|| chapter_search.equalsIgnoreCase("English SET-I")
				|| chapter_search.equalsIgnoreCase("Social SET-I") 
				|| chapter_search.equalsIgnoreCase("Science 2011 paper")
				|| chapter_search.equalsIgnoreCase("Environmental 2011 paper")
				|| chapter_search.equalsIgnoreCase("Science SET-I") 
				|| chapter_search.equalsIgnoreCase("Social 2011 paper") 
				|| chapter_search.equalsIgnoreCase("Science 2011 paper")
				|| chapter_search.equalsIgnoreCase("Environmental 2011 paper") 
				|| chapter_search.equalsIgnoreCase("Environmental SET-I") 
				|| chapter_search.equalsIgnoreCase("2011 paper") 
				|| chapter_search.equalsIgnoreCase("English 2011 paper")) {
			try {
				
                // The asset name is the chapter name plus ".xml". For example, "English SET-I"
                // opens "English SET-I.xml".
                InputStream inputStream = mngr.open(chapter_search+"."+"xml");
                Document document = parser.getDocument(inputStream);
                inputStream.close();
			    nodeList = document.getElementsByTagName(NODE_QUESTION);
			
			} catch (IOException e) {
				// onPostExecute tells the user, on the UI thread
				e.printStackTrace();
				// Returning here leaves nodeList as it was, so no questions are added.
				return;
			}
								                                }
		
		else{
	    try {
	    	// Spaces and commas are stripped to form both the folder and the file name. For
	    	// example, "Unit 1, Part A" becomes "Unit1PartA", read from
	    	// <subject>/Unit1PartA/Unit1PartA.xml.
	    	String trimedchapname=chapter_search.replace(" ", "");
	    	trimedchapname=trimedchapname.replace(",", "");
	    	String fpath = Environment.getExternalStorageDirectory()+ "/JEEMain/"+subject_search+"/"+trimedchapname+"/";

			File xmlFile = new File(fpath,trimedchapname+".xml");
			InputStream inputStream = new FileInputStream(xmlFile);
			Document document = parser.getDocument(inputStream);
			inputStream.close();
		    nodeList = document.getElementsByTagName(NODE_QUESTION);
		} catch (IOException e) {
			e.printStackTrace();
			// Same failure path as the asset branch: nodeList keeps its earlier value and the
			// question loop is skipped.
			return;
		}
	}
		// One Question per question element in file order, so a question's index in questions
		// equals its position in the file.
		for (int l = 0; l < nodeList.getLength(); l++) {
			Element element = (Element) nodeList.item(l);
			Question question = new Question();
			question.setType(element.getAttribute(ATTR_TYPE));
			Name name = new Name();
			NodeList nameList = element.getElementsByTagName(NODE_NAME);
			// If a question has several name elements, each overwrites the previous one, so the
			// last in document order wins; the question-text and feedback loops behave the same
			// way.
			for (int i = 0; i < nameList.getLength(); i++) {
				Node node = nameList.item(i);
				if (node.getNodeType() == Node.ELEMENT_NODE) {
					Element fstElmnt = (Element) node;
					name.setName(parser.getValue(fstElmnt, NODE_NAME_TEXT));
				}
			}
			QuestionText question_text = new QuestionText();
			NodeList nodeList_question_text = element.getElementsByTagName(NODE_QUESTION_CHILD);
			for (int i1 = 0; i1 < nodeList_question_text.getLength(); i1++) {
				Node node1 = nodeList_question_text.item(i1);

				if (node1.getNodeType() == Node.ELEMENT_NODE) {
					Element fstElmnt1 = (Element) node1;
					question_text.setQuestionText(parser.getValue(fstElmnt1,
							NODE_QUESTION_TEXT));
					question_text.setFormat(fstElmnt1
							.getAttribute(ATTR_QFORMAT));
					// The embedded file content of the question text is stored as a string
					// alongside the text and its format attribute.
					question_text.setBase64string(parser.getValue(fstElmnt1,
							NODE_QUESTION_TEXT_FILE));
				}
			}
			GeneralFeedback generalFeedback = new GeneralFeedback();
			NodeList nodeList_generalFeedback = element
					.getElementsByTagName(NODE_GENERAL_FEEDBACK);
			for (int i2 = 0; i2 < nodeList_generalFeedback.getLength(); i2++) {
				Node node2 = nodeList_generalFeedback.item(i2);
				if (node2.getNodeType() == Node.ELEMENT_NODE) {
					Element fstElmnt2 = (Element) node2;
					generalFeedback.setGeneralFeedback(parser.getValue(
							fstElmnt2, NODE_GENERAL_FEEDBACK_TEXT));
					generalFeedback.setGformat(fstElmnt2
							.getAttribute(ATTR_GFORMAT));
					generalFeedback.setGBase64string(parser.getValue(fstElmnt2,
							NODE_GENERAL_FEEDBACK_FILE));
					generalFeedback.setGFname(fstElmnt2
							.getAttribute(ATTR_GENERAL_FEEDBACK_FILE_NAME));
					generalFeedback.setGFencoding(fstElmnt2
							.getAttribute(ATTR_GENERAL_FEEDBACK_FILE_ENCODING));
				}
			}
			// These single values are read straight from the question element, not from a child
			// loop.
			question.setDefaultGrade(parser.getValue(element,
					NODE_DEFAULT_GRADE));
			question.setPenalty(parser.getValue(element, NODE_PENALTY));
			question.setSingle(parser.getValue(element, NODE_SINGLE));
			question.setAnswerNumbering(parser.getValue(element,
					NODE_ANSWER_NUMBERING));
			
			// One Answer receives every answer element of this question in document order. The
			// skip step later reads the fractions back by position with getFraction(k).
			Answer answer = new Answer();
			NodeList nodeList_answer = element
					.getElementsByTagName(NODE_ANSWER);
			for (int i4 = 0; i4 < nodeList_answer.getLength(); i4++) {
				Node node4 = nodeList_answer.item(i4);
				if (node4.getNodeType() == Node.ELEMENT_NODE) {
					Element fstElmnt4 = (Element) node4;
					answer.setAnswer(parser.getValue(fstElmnt4,
							NODE_ANSWER_TEXT));
					answer.setFraction(fstElmnt4
							.getAttribute(ATTR_ANSWER_FRACTION));
					answer.setAformat(fstElmnt4
							.getAttribute(ATTR_ANSWER_FORMAT));
					answer.setABase64string(parser.getValue(fstElmnt4,
							NODE_ANSWER_FILE));
					answer.setAFname(fstElmnt4
							.getAttribute(ATTR_ANSWER_FILE_NAME));
					answer.setAFencoding(fstElmnt4
							.getAttribute(ATTR_ANSWER_FILE_ENCODING));
				}
			}						
			question.setName(name);
			question.setAnswer(answer);
			question.setGeneralFeedback(generalFeedback);
			question.setQuestionText(question_text);
			// Questions are appended in file order, so the list index follows the element order in
			// the XML.
			questions.add(question);
		}
	}
	/**
	 * for Getting List values
	 */
	public void setListValues(){
		  //get value for all Qestion
		if(test_type.equalsIgnoreCase("general_test"))
		{
		 // The three checks are independent. Exactly one matches a known test type and fills the
		 // cursor; an unknown type leaves it unset.
		 allQuestion_cursor = db.getAllQuestionAttemptCount_general_test(chapter_search,paper_id);
		}		    
		if(test_type.equalsIgnoreCase("mocktest_btn")) 									    
		{
			allQuestion_cursor = db.getAllQuestionAttemptCount_mock_test(chapter_search,paper_id);
		}
		if(test_type.equalsIgnoreCase("previous_btn"))
		{
			allQuestion_cursor = db.getAllQuestionAttemptCount_prev_test(chapter_search,paper_id);
		}
	    
					    // These arrays are sized to the full question count, not the cursor count,
					    // to leave room for the questions the skip step adds. Cursor columns are 0
					    // question number, 1 user answer, 2 correct answer.
					    question_all = new Integer[get_no_of_question];
	    	            all_user_answer= new String[get_no_of_question];
			            all_correct_answer= new String[get_no_of_question];
			            // moveToFirst is false on an empty cursor, so nothing is copied and every
			            // slot stays null.
			            if (allQuestion_cursor.moveToFirst()) {
		        	        for(int i = 0; i < allQuestion_cursor.getCount(); i++) {
		        	            question_all[i] = allQuestion_cursor.getInt(0);
		        	            all_user_answer[i] =  allQuestion_cursor.getString(1);
		        	            all_correct_answer[i] = allQuestion_cursor.getString(2);
		        	   	        allQuestion_cursor.moveToNext();
		        	        }
		        	    }
			    
		    //get value for correct answer
			            if(test_type.equalsIgnoreCase("general_test")) 
							correct_cursor = db.getCorrectAnswerCount_general_test(chapter_search,paper_id,1);
			            
							if(test_type.equalsIgnoreCase("mocktest_btn")) 
							correct_cursor = db.getCorrectAnswerCount_mock_test(chapter_search,paper_id,1);
							
							if(test_type.equalsIgnoreCase("previous_btn")) 
							correct_cursor = db.getCorrectAnswerCount_prev_test(chapter_search,paper_id,1);
	
				    // Unlike the "all" group, the correct group is sized exactly to its cursor.
				    // The last argument differs per query: 1 here, 0 for wrong and 2 for
				    // unattempted.
				    question_correct = new Integer[correct_cursor.getCount()];
	    	            correct_user_answer= new String[correct_cursor.getCount()];
			            correct_correct_answer= new String[correct_cursor.getCount()];
			            if (correct_cursor.moveToFirst()) {
		        	        for(int i = 0; i < correct_cursor.getCount(); i++) {
		        	            question_correct[i] = correct_cursor.getInt(0);
		        	            correct_user_answer[i] =  correct_cursor.getString(1);
		        	            correct_correct_answer[i] = correct_cursor.getString(2);
				        	    correct_cursor.moveToNext();
		        	        }
		        	    }
	
			    //get value wrong answer
			            if(test_type.equalsIgnoreCase("general_test")) 
							wrong_cursor = db.getInCorrectAnswerCount_general_test(chapter_search,paper_id,0);
			            
							if(test_type.equalsIgnoreCase("mocktest_btn")) 
							wrong_cursor = db.getInCorrectAnswerCount_mock_test(chapter_search,paper_id,0);
							
							if(test_type.equalsIgnoreCase("previous_btn")) 
							wrong_cursor = db.getInCorrectAnswerCount_prev_test(chapter_search,paper_id,0);
			            
	
				    // The wrong group is also sized exactly to its cursor's row count.
				    question_wrong = new Integer[wrong_cursor.getCount()];
	    	            wrong_user_answer= new String[wrong_cursor.getCount()];
			            wrong_correct_answer= new String[wrong_cursor.getCount()];
			            if (wrong_cursor.moveToFirst()) {
		        	        for(int i = 0; i < wrong_cursor.getCount(); i++) {
		        	            question_wrong[i] = wrong_cursor.getInt(0);
		        	            wrong_user_answer[i] =  wrong_cursor.getString(1);
		        	            wrong_correct_answer[i] = wrong_cursor.getString(2);
				        	    wrong_cursor.moveToNext();
		        	        }
		        	    }
					             
	
		            		
	
			       //get value unattempted question
			            if(test_type.equalsIgnoreCase("general_test")) 
							unattempted_cursor = db.getInCorrectAnswerCount_general_test(chapter_search,paper_id,2);
		            
							if(test_type.equalsIgnoreCase("mocktest_btn")) 
							unattempted_cursor = db.getInCorrectAnswerCount_mock_test(chapter_search,paper_id,2);
							
							if(test_type.equalsIgnoreCase("previous_btn")) 
							unattempted_cursor = db.getInCorrectAnswerCount_prev_test(chapter_search,paper_id,2);
	
			            
				    // The unattempted size is the total minus correct and wrong rows. For example,
				    // 50 questions with 30 correct and 12 wrong give 8 slots, holding the cursor's
				    // unattempted rows and then the questions added by the skip step.
				    question_unattempted = new Integer[get_no_of_question-(wrong_cursor.getCount()+correct_cursor.getCount())];
	    	            unattempt_user_answer= new String[get_no_of_question-(wrong_cursor.getCount()+correct_cursor.getCount())];
			            unattempt_correct_answer= new String[get_no_of_question-(wrong_cursor.getCount()+correct_cursor.getCount())];
			            if (unattempted_cursor.moveToFirst()) {
		        	        for(int i = 0; i < unattempted_cursor.getCount(); i++) {
		        	            question_unattempted[i] = unattempted_cursor.getInt(0);
		        	            unattempt_user_answer[i] =  unattempted_cursor.getString(1);
		        	            unattempt_correct_answer[i] = unattempted_cursor.getString(2);
		        	       	    unattempted_cursor.moveToNext();
		        	        }
		        	    }
		
		// skip question code
					    for(int m=allQuestion_cursor.getCount();m<get_no_of_question;m++)
						{
							// Slots after the stored rows get no user answer. For example, with 45
							// stored rows out of 50, indexes 45 to 49 are null.
							all_user_answer[m]=null;
						}
			        	
					    
					    	// The scan state is reset so no leftover value from an earlier call is
					    	// used.
					    	flag=false;
				    	correct_option=-1;
				    	correctanswer="";
				     	// next_all and next_unattempted are the next free slot in the all and
				     	// unattempted arrays, starting just after the cursor rows.
				     	next_unattempted=unattempted_cursor.getCount();
				     	next_all=allQuestion_cursor.getCount();
				     	
				     	// Question numbers run from 1 to the total. Each is looked up by a linear
				     	// scan of the stored numbers, so the cost is the total times the stored
				     	// row count.
				     	for(int l=1;l<=get_no_of_question;l++){
				     		// with no stored rows at all, every question is one without an attempt
				     		flag=true;
				       		for(int i=0;i<allQuestion_cursor.getCount();i++){
				        	
								if(question_all[i] ==l){
								flag=false;
								break;
								}
								else
									flag=true;
							}
								// No stored row was found for l, so it is appended to both the
								// "all" and the unattempted groups at their next free slots.
								if(flag==true){
									
				        	// add the question that has no stored attempt
				        	question_all[next_all]=l;
							question_unattempted[next_unattempted]=l;				
							// Takes the first of four answers whose fraction is "100" as the
							// correct one. For example, fractions 0, 0, 100, 0 give k = 2.
							for(int k = 0; k < 4; k++) {
								boolean is_correct_ans = questions.get(l).getAnswer().getFraction(k).equalsIgnoreCase("100"); 
								if(is_correct_ans)
								{
								correct_option=k;
								break;
								}
							    }
						
							// Maps option index 0–3 to letters "a"–"d", so k = 2 becomes "c". Any
							// other value leaves correctanswer as it was.
							switch(correct_option)
							{
							case 0 :correctanswer="a";
								break;
							case 1 :correctanswer="b";
								break;
							case 2 :correctanswer="c";	
								break;
							case 3 :correctanswer="d";	
							    break;
							}
							// The same letter goes into both groups so each view shows the same
							// correct answer.
							all_correct_answer[next_all]=correctanswer;
							unattempt_correct_answer[next_unattempted]=correctanswer;
         					next_unattempted++;
							next_all++;
								}
						}
				         // Appended questions sit after the cursor rows, so sorting is needed. For
				         // example, question numbers 1, 2, 5, 3, 4 become 1 to 5 in order.
				         sortByQuestion(question_all, all_user_answer, all_correct_answer);
				         sortByQuestion(question_correct, correct_user_answer, correct_correct_answer);
				         sortByQuestion(question_wrong, wrong_user_answer, wrong_correct_answer);
				         sortByQuestion(question_unattempted, unattempt_user_answer, unattempt_correct_answer);
				         // The cursors are closed only after all groups are copied, since the
				         // arrays now hold every value the list needs.
				         allQuestion_cursor.close();
				         correct_cursor.close();
				         wrong_cursor.close();
				         unattempted_cursor.close();
					//adaptor

						adapter = new CustomList(ResultofTestMainActivity.this, all_user_answer, all_correct_answer, imageId, question_all);
						// The list view is looked up here, and the first display shows the "all"
						// group.
						list=(ListView)findViewById(R.id.list);
						list.setAdapter(adapter);
	}
	/**
	 * Puts the rows in question order, each question keeping its own user and correct answer.
	 */
	private static void sortByQuestion(Integer[] question, String[] user_answer, String[] correct_answer) {
		// Insertion sort on question number; equal numbers keep their order. A null question
		// number would fail when unboxed in the comparison. For example, 3, 1, 2 becomes 1, 3, 2,
		// then 1, 2, 3.
		for (int i = 1; i < question.length; i++) {
			for (int j = i; j > 0 && question[j - 1] > question[j]; j--) {
				// The same index is swapped in all three arrays, so each row keeps its own user
				// and correct answer.
				swap(question, j);
				swap(user_answer, j);
				swap(correct_answer, j);
			}
		}
	}

	/**
	 * Exchanges the entries at j and j-1 of any object array, which lets one helper serve both the
	 * Integer and String arrays.
	 */
	private static void swap(Object[] rows, int j) {
		Object row = rows[j];
		rows[j] = rows[j - 1];
		rows[j - 1] = row;
	}

	/**
	 * The same two drawables are passed to every CustomList the activity builds.
	 */
	Integer[] imageId = {
		R.drawable.ic_launcher,R.drawable.ic_launcher
	};
	/**
	 * Holds the option index found by the latest search in the skip step; the scan start resets it
	 * to -1.
	 */
	private int correct_option=-1,temp1=-1;
	/**
	 * Runs parseXml on a background thread and reports success as a string, so the UI work happens
	 * in onPostExecute.
	 */
	public class MyAsyncTask extends AsyncTask<String,Void,String>
	{
		@Override
		protected String doInBackground(String... params) {
			// parseXml writes questions and nodeList off the UI thread. They are only read after
			// onPostExecute, which runs once this returns.
			parseXml(params[0]);
			// nodeList stays null when the paper's file could not be read
			return nodeList != null ? "done" : "not found";
		}
		
		@Override
		protected void onPreExecute() {
			// The dialog appears on the UI thread before parsing starts and is dismissed on both
			// result paths.
			mProgressDialog = ProgressDialog.show(ResultofTestMainActivity.this,
                    "Loading...","Data is Loading...");
		}
		
		@SuppressWarnings("deprecation")
		@Override
		protected void onPostExecute(String s) {
			// doInBackground returns "done" once the paper's file is read.
			if(s.equalsIgnoreCase("done"))
			{
				// The dialog is closed before the list is built, since setListValues runs its
				// database queries on the UI thread.
				mProgressDialog.dismiss();
				setListValues();
			}
			else
			{
				// without its questions the results cannot be listed, so they close with the alert
				mProgressDialog.dismiss();
				UtilityFunction.showAlertAndFinish(ResultofTestMainActivity.this, R.string.filenotfound_msg);
			}
		}
		
	}
}
