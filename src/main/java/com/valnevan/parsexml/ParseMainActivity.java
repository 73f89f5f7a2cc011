/*
 * Runs one timed multiple-choice paper, or an untimed practice pass, over questions parsed from an
 * XML file. onCreate finds the views, reads the paper from the intent and the mode from a shared
 * preference, then MyAsyncTask parses the file off the UI thread into Constants.question. When
 * parsing succeeds, it shows question 1 and starts the chronometer. Questions are numbered from 1,
 * and question n is read as list element n. Each Next click stores the current choice in
 * backwarradiochecked and as a row in the mode's table and the bar chart table, then moves on,
 * while Back, the number row and flags read that state.
 */
package com.valnevan.parsexml;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.Chronometer.OnChronometerTickListener;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.tordera.util.UtilityFunction;
import com.valnevan.dashboard.ChartofReport;
import com.valnevan.dashboard.Constants;
import com.valnevan.database.BarChartDataBaseHelper;
import com.valnevan.database.MySqliteHelper;
import com.velsavan.ctet.noida.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Handles the test-mode Next button itself through onClick; every other button gets an anonymous
 * listener in onCreate, and onItemClick does nothing.
 */
public class ParseMainActivity extends Activity implements OnClickListener, OnItemClickListener {

	String xmlpath;
	/**
	 * Tag and attribute names read from each question element; several children share the tag
	 * "text" and the attributes "format" and "name", so one string appears under several
	 * constants.
	 */
	static final String NODE_QUESTION = "question";
	static final String NODE_QUESTION_CHILD = "questiontext";
	static final String ATTR_TYPE = "type";
	private Typeface style;
	static final String NODE_NAME = "name";
	static final String ATTR_QFORMAT = "format";

	static final String NODE_DEFAULT_GRADE = "defaultgrade";

	static final String NODE_PENALTY = "penalty";

	static final String NODE_SINGLE = "single";

	static final String NODE_ANSWER_NUMBERING = "answernumbering";

	static final String NODE_ANSWER = "answer";

	static final String ATTR_ANSWER_FRACTION = "fraction";
	static final String ATTR_ANSWER_FORMAT = "format";
	static final String ATTR_ANSWER_FILE_NAME = "name";
	static final String ATTR_ANSWER_FILE_ENCODING = "encoding";

	static final String NODE_NAME_TEXT = "text";
	static final String NODE_QUESTION_TEXT = "text";

	static final String NODE_ANSWER_TEXT = "text";

	static final String NODE_ANSWER_FILE = "file";

	static final String NODE_QUESTION_TEXT_FILE = "file";

	/**
	 * Question count from the intent, default 30; it sizes the number row and the radio row and
	 * bounds navigation from 1 to this value.
	 */
	int number_of_question;
	static final String NODE_GENERAL_FEEDBACK = "generalfeedback";
	static final String ATTR_GFORMAT = "format";
	static final String ATTR_GENERAL_FEEDBACK_FILE_NAME = "name";
	static final String ATTR_GENERAL_FEEDBACK_FILE_ENCODING = "encoding";
	static final String NODE_GENERAL_FEEDBACK_TEXT = "text";
	static final String NODE_GENERAL_FEEDBACK_FILE = "file";
	static final String NODE_HIDDEN = "hidden";

	/**
	 * Flag icon of the shown question; its drawable, tracked in mlastresourceid, tells whether the
	 * question is flagged.
	 */
	ImageView imageView1;
	/**
	 * Test length in minutes, default 20; the tick listener ends the test when the chronometer
	 * shows this many minutes.
	 */
	int test_duration;

	TableLayout ll;
	TableRow qno_tableRow;

	RadioButton rz, rb;

	int qno_tv = 0;
	/**
	 * Filled by parsexml, cleared at the start of each parse and then published as
	 * Constants.question.
	 */
	private List<Question> questions = null;
	TextView tv_question, toptitle, tv_test_duration;
	RadioGroup rg;
	RadioButton rbtn_a, rbtn_b, rbtn_c, rbtn_d, rz1, rz2, rz3;
	Button btn_next_question, btn_prev_question, submit_btn,
			prev_practice_btn, next_practice_btn, check_practice_btn;
	/**
	 * Number of the question on screen, from 1; Next can move it one past number_of_question,
	 * which is how the end of the paper is detected.
	 */
	int show_Qno = 1;
	WebView webView_Question;

	/**
	 * Paper name, paper id and question number of the last row the update lookup in onClick
	 * returned; they decide between updating and inserting a row.
	 */
	String check_modelpaper;
	int check_modelpaper_id;
	int check_qno;
	/**
	 * Count of earlier attempts in the current mode's table; this attempt uses model_paper_id + 1
	 * in every row and in the report intent.
	 */
	int model_paper_id;
	String model_paper_name, subject_name;
	/**
	 * Set true when a question is flagged; displayOutput sets it back to false.
	 */
	boolean color = false;

	/**
	 * Numbers of the flagged questions; a flagged question shows the red flag icon and a red
	 * background on its radio in the top row.
	 */
	ArrayList<Integer> flagvalue = new ArrayList<Integer>();

	/**
	 * Question number to the child index chosen at Next: 0 to 3 for a to d, or -1 when Next was
	 * pressed with nothing checked. Back, the number row and Next read it to re-check an earlier
	 * choice.
	 */
	HashMap<Integer, Integer> backwarradiochecked = new HashMap<Integer, Integer>();
	Chronometer timer;
	/**
	 * Chronometer reading in seconds at the previous Next click; the next reading minus this gives
	 * the time spent on a question.
	 */
	long time = 0;
	
	NodeList nodeList;

	/**
	 * Letters kept between clicks and written as the stored correct and user answers; they are set
	 * before each database write.
	 */
	String correctanswer = "";
	String useranswer = "";
	/**
	 * 1 when the chosen option is the one whose fraction is "100", 0 otherwise; a skipped question
	 * is stored with 2 instead.
	 */
	int correct_status = 0;
	int correct_option = 0;
	/**
	 * Latest chronometer reading in whole seconds, parsed in onClick.
	 */
	long elapsedSeconds = 0;

	// database helper

	MySqliteHelper db;
	/**
	 * Receives a copy of every row onClick writes, with the status reduced to 1 or 0.
	 */
	BarChartDataBaseHelper barchart_db;
	/**
	 * Seconds spent on the question being left, stored with its row.
	 */
	long timetaken;
	RelativeLayout toplayout;
	TableRow radio_tableRow;
	ProgressDialog mProgressDialog;
	/**
	 * Mode from the "click_button" preference: practice_btn, general_test, mocktest_btn or
	 * previous_btn; any other value, including the default "ddd", matches none of the mode
	 * branches.
	 */
	String whichButtonClick;
	/**
	 * Drawable last put on the flag icon, -1 before the first display; the flag listener compares
	 * against it to decide which way to toggle.
	 */
	int mlastresourceid = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_horizontal_main);
		// The helpers must exist before enableButton, which counts earlier attempts to set
		// model_paper_id, and intializeLayout must find the views before enableButton changes
		// their visibility.
		createDatabaseObject();
		this.getValueFromIntent();
		this.intializeLayout();
		this.enableButton();
		toptitle.setText(model_paper_name);

		// toggle the flag mark of the current question

		imageView1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Red flag means the shown question is flagged, so this click unflags it; the
				// radio with id show_Qno + 100 is that question's marker in the top row.
				if (mlastresourceid == R.drawable.ic_menu_flag) {
					imageView1
							.setBackgroundResource(R.drawable.ic_menu_flag_green);
					rz1 = (RadioButton) findViewById(show_Qno + 100);
					rz1.setBackgroundColor(Color.TRANSPARENT);
					mlastresourceid = R.drawable.ic_menu_flag_green;
					// Drops the shown question's number from the flagged list so later displays of
					// it keep the green icon.
					for (int j = 0; j < flagvalue.size(); j++) {
						if (flagvalue.get(j) == show_Qno) {
							flagvalue.remove(j);

						}
					}
				} else {
					imageView1.setBackgroundResource(R.drawable.ic_menu_flag);
					color = true;
					rz1 = (RadioButton) findViewById(show_Qno + 100);
					rz1.setBackgroundColor(Color.RED);
					flagvalue.add(show_Qno);
					mlastresourceid = R.drawable.ic_menu_flag;
				}
			}
		});

		btn_next_question.setOnClickListener(this);

		tv_test_duration.setText("Total Time " + test_duration + " Minute");

		// The listeners below are attached before any question exists; the first question is shown
		// and the timer started only from onPostExecute.
		new MyAsyncTask().execute(model_paper_name);

		prev_practice_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {

				// Practice navigation neither records nor restores choices; it only clears the
				// selection and shows the question.
				if (show_Qno == 1) {
					Toast.makeText(getBaseContext(), "First Question",
							Toast.LENGTH_SHORT).show();
				} else {

					--show_Qno;
					rg.clearCheck();
					displayOutput(show_Qno);
				}

			}
		});

		next_practice_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				// On the last question this button does nothing.
				if (show_Qno < number_of_question) {
					show_Qno++;
					rg.clearCheck();
					displayOutput(show_Qno);

				}

			}
		});

		check_practice_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {

				// With nothing checked the id is -1, no view is found, and indexOfChild then gives
				// -1, which matches no option.
				int selectedId = rg.getCheckedRadioButtonId();

				RadioButton checked_radiobutton = (RadioButton) findViewById(selectedId);
				// With an option checked, a verdict dialog opens once for each option whose
				// fraction is "100". Example: option c marked 100 and b chosen gives
				// showdialog("b", 2, 1), a cross with Correct(c) and your answer(b).
				if (rbtn_a.isChecked() || rbtn_b.isChecked()
						|| rbtn_c.isChecked() || rbtn_d.isChecked()) {

					// Is answer correct?
					for (int i = 0; i < 4; i++) {
						if (Constants.question.get(show_Qno).getAnswer()
								.getFraction(i).equalsIgnoreCase("100")) {
							correct_option = i;

							// compare the selected option with the correct one
							if (correct_option == rg.indexOfChild(checked_radiobutton)) {
								correctOrWrongRb(
										rg.indexOfChild(checked_radiobutton),
										correct_option);
							} else {
								correctOrWrongRb(
										rg.indexOfChild(checked_radiobutton),
										correct_option);
							}

						}

					}

				} else {
					// Nothing checked: the inner comparison cannot match -1, so only the final
					// call runs, showing the right letter with an empty answer and no mark.
					for (int i = 0; i < 4; i++) {
						if (Constants.question.get(show_Qno).getAnswer()
								.getFraction(i).equalsIgnoreCase("100")) {
							correct_option = i;

							// compare the selected option with the correct one
							if (correct_option == rg.indexOfChild(checked_radiobutton)) {
								correctOrWrongRb(
										rg.indexOfChild(checked_radiobutton),
										correct_option);
							}

						}

					}
 
					showdialog(null, correct_option, -1);
 
				}
			}

			// Turns the chosen child index 0 to 3 into its letter for the dialog; any other index
			// opens no dialog.
			private void correctOrWrongRb(int rb_value, int correct_option) {
				switch (rb_value) {
				case 0:
					showdialog("a", correct_option, rb_value);
					break;
				case 1:
					showdialog("b", correct_option, rb_value);

					break;
				case 2:
					showdialog("c", correct_option, rb_value);

					break;
				case 3:
					showdialog("d", correct_option, rb_value);
					break;

				default:
					break;
				}
			}
		});

		// Back restores the earlier choice of the question it moves to, using the shared key and
		// value fields that showradioCheck and onClick also use.
		btn_prev_question.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				if (show_Qno != 1) {
					--show_Qno;
					rz1 = (RadioButton) findViewById(show_Qno + 101);

					displayOutput(show_Qno);

					// The scan stops at the entry for show_Qno; with no such entry it ends on the
					// last entry iterated, and with an empty map key and value keep what the
					// previous scan left.
					for (Iterator<Integer> radiocheckedkey = backwarradiochecked
							.keySet().iterator(); radiocheckedkey.hasNext();) {
						key = radiocheckedkey.next();
						value = backwarradiochecked.get(key);
						if (key == show_Qno) {
							break;
						}
					}
					// Indexes 0 to 3 match the a to d buttons in their order inside the
					// RadioGroup, the same order indexOfChild gave when the choice was stored.
					switch (value) {
					case 0:
						rg.check(R.id.rbtn_a);
						break;
					case 1:
						rg.check(R.id.rbtn_b);
						break;
					case 2:
						rg.check(R.id.rbtn_c);
						break;
					case 3:
						rg.check(R.id.rbtn_d);
						break;
					default:
						break;
					}

					if (value == 4 || value == -1) {
						rg.clearCheck();
					}
					// no entry for this question: the scan ended on another question's choice
					if (key != show_Qno) {
						rg.clearCheck();
					}

					// The icon turns red if the question reached is flagged, since displayOutput
					// has just set it green.
					for (int i = 0; i < flagvalue.size(); i++) {
						if (flagvalue.get(i) == show_Qno) {
							color = true;
							imageView1
									.setBackgroundResource(R.drawable.ic_menu_flag);
							mlastresourceid = R.drawable.ic_menu_flag;
						}
					}
				} else {
					Toast.makeText(getBaseContext(), "First Question",
							Toast.LENGTH_SHORT).show();
				}

			}
		});

		// Found here, but started only by starttimer once parsing has succeeded.
		timer = (Chronometer) findViewById(R.id.chronometer1);

		// question number labels in the top row

		TextView[] textView_Qno = new TextView[number_of_question + 1];
		for (int g = 1; g <= number_of_question; g++) {

			TextView myTextView = new TextView(this);
			myTextView.setText("" + g);

			myTextView.setPadding(6, 0, 6, 0);
			myTextView.setTextColor(Color.BLUE);
			myTextView.setId(g);
			qno_tableRow.addView(myTextView);
			textView_Qno[g] = myTextView;
			// A copy of g is needed because the listener can only capture an effectively final
			// value; clicking label 7 jumps straight to question 7.
			int i= g;
			textView_Qno[g].setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					
					displayOutput(i);
					for(int j=0;j<flagvalue.size();j++){
						if(flagvalue.get(j)==i){
							imageView1.setBackgroundResource(R.drawable.ic_menu_flag);
							mlastresourceid = R.drawable.ic_menu_flag;
						}
					}
					
					// show_Qno is set before showradioCheck so the restore reads the map entry of
					// the chosen question.
					show_Qno=i;
					rz1=(RadioButton)findViewById(show_Qno+100);
					showradioCheck();
				}
			});

		}
		// attach radioButton to the created tablerow
		for (int j = 101; j <= number_of_question + 100; j++) {

			rb = new RadioButton(this);
			rb.setId(j);
			rb.setClickable(false);
			radio_tableRow.addView(rb);

		}

	}

	/**
	 * A missing count defaults to 30 questions and a missing duration, read under the key with a
	 * space, to 20 minutes.
	 */
	private void getValueFromIntent() {
		Intent intent = getIntent();
		xmlpath = intent.getStringExtra("testxmlpath");
		model_paper_name = intent.getStringExtra("model_paper_name");
		subject_name = intent.getStringExtra("subject_name");
		number_of_question = intent.getIntExtra("number_of_question", 30);
		test_duration = intent.getIntExtra("test duration", 20);

	}

	/**
	 * Practice hides the number row, radio row, top layout and Submit and shows its own three
	 * buttons. Each test mode instead counts earlier attempts in its own table into
	 * model_paper_id, and this attempt's rows are stored under model_paper_id + 1.
	 */
	private void enableButton() {
		SharedPreferences prefs = getSharedPreferences("MyPrefs",
				Context.MODE_PRIVATE);
		whichButtonClick = prefs.getString("click_button", "ddd");

		if (whichButtonClick.equalsIgnoreCase("practice_btn")) {
			qno_tableRow.setVisibility(View.GONE);
			tv_question.setVisibility(View.GONE);
			prev_practice_btn.setVisibility(View.VISIBLE);
			next_practice_btn.setVisibility(View.VISIBLE);
			check_practice_btn.setVisibility(View.VISIBLE);
			toplayout.setVisibility(View.GONE);
			submit_btn.setVisibility(View.GONE);
			radio_tableRow.setVisibility(View.GONE);
		}

		if (whichButtonClick.equalsIgnoreCase("general_test")) {

			model_paper_id = db.getTaskCount_general_test(model_paper_name);
			btn_prev_question.setVisibility(View.VISIBLE);
			btn_next_question.setVisibility(View.VISIBLE);
			toplayout.setVisibility(View.VISIBLE);
			submit_btn.setVisibility(View.VISIBLE);
			radio_tableRow.setVisibility(View.VISIBLE);

		}
		if (whichButtonClick.equalsIgnoreCase("mocktest_btn")) {
			model_paper_id = db.getTaskCount_mock_test(model_paper_name);

			btn_prev_question.setVisibility(View.VISIBLE);
			btn_next_question.setVisibility(View.VISIBLE);
			submit_btn.setVisibility(View.VISIBLE);
			toplayout.setVisibility(View.VISIBLE);
			radio_tableRow.setVisibility(View.VISIBLE);

		}
		if (whichButtonClick.equalsIgnoreCase("previous_btn")) {

			model_paper_id = db.getTaskCount_prev_test(model_paper_name);
			btn_prev_question.setVisibility(View.VISIBLE);
			btn_next_question.setVisibility(View.VISIBLE);
			submit_btn.setVisibility(View.VISIBLE);
			toplayout.setVisibility(View.VISIBLE);
			radio_tableRow.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * check is the chosen letter, correct_option the index 0 to 3 of the right option and
	 * given_option the chosen index, or -1 for none. -1 hides the mark image and leaves the answer
	 * empty, a match shows the check image, and anything else shows the cross with both letters.
	 */
	protected void showdialog(String check, int correct_option,
			int given_option) {

		final Dialog vdialog = new Dialog(this);
		vdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		vdialog.setContentView(R.layout.parsemain_dialog);
		// The dialog closes only through its button.
		vdialog.setCanceledOnTouchOutside(false);
		vdialog.setCancelable(false);

		TextView correct = (TextView) vdialog
				.findViewById(R.id.correct_option);
		TextView incorrect = (TextView) vdialog
				.findViewById(R.id.incorrect_option);
		ImageView img_check = (ImageView) vdialog
				.findViewById(R.id.image_check);
		if (given_option == -1) {
			img_check.setVisibility(View.GONE);
			switch (correct_option) {
			case 0:

				correct.setText("Correct(a)");
				incorrect.setText("your answer( )");
				break;
			case 1:
				correct.setText("Correct(b)");
				incorrect.setText("your answer( )");
				break;
			case 2:
				correct.setText("Correct(c)");
				incorrect.setText("your answer( )");
				break;
			case 3:
				correct.setText("Correct(d)");
				incorrect.setText("your answer( )");
				break;
			default:
				break;
			}
		} else if (correct_option == given_option) {
			img_check.setBackgroundResource(R.drawable.check);
			correct.setText("Correct(" + check + ")");
			incorrect.setText("your answer(" + check + ")");

		} else {
			switch (correct_option) {
			case 0:
				img_check.setBackgroundResource(R.drawable.cross);
				correct.setText("Correct(a)");
				incorrect.setText("your answer(" + check + ")");
				break;
			case 1:
				img_check.setBackgroundResource(R.drawable.cross);
				correct.setText("Correct(b)");
				incorrect.setText("your answer(" + check + ")");
				break;
			case 2:
				img_check.setBackgroundResource(R.drawable.cross);
				correct.setText("Correct(c)");
				incorrect.setText("your answer(" + check + ")");
				break;
			case 3:
				img_check.setBackgroundResource(R.drawable.cross);
				correct.setText("Correct(d)");
				incorrect.setText("your answer(" + check + ")");
				break;
			default:
				break;
			}
		}
		correct.setTypeface(style, Typeface.BOLD);
		incorrect.setTypeface(style, Typeface.BOLD);

		correct.setTextColor(Color.BLACK);
		incorrect.setTextColor(Color.BLACK);

		Button no = (Button) vdialog.findViewById(R.id.rusurebtn1);
		no.setTypeface(style, Typeface.BOLD);
		no.setTextColor(Color.BLACK);
		no.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				vdialog.dismiss();

			}
		});

		vdialog.show();

	}

	private void createDatabaseObject() {

		db = new MySqliteHelper(ParseMainActivity.this);
		barchart_db = new BarChartDataBaseHelper(ParseMainActivity.this);

	}

	/**
	 * Finds every view that onCreate and the listeners use, loads the typeface every dialog uses,
	 * and creates the empty question list; it has to run before any of those fields is touched.
	 */
	private void intializeLayout() {
		toptitle = (TextView) findViewById(R.id.tv_title);
		submit_btn = (Button) findViewById(R.id.button_submit);
		toplayout = (RelativeLayout) findViewById(R.id.toplayout);

		style = Typeface.createFromAsset(getAssets(), "Fertigo_PRO.otf");
		btn_next_question = (Button) findViewById(R.id.btn_forward);

		check_practice_btn = (Button) findViewById(R.id.btn_check_practice);
		prev_practice_btn = (Button) findViewById(R.id.btn_backward_practice);
		next_practice_btn = (Button) findViewById(R.id.btn_forward_practice);

		btn_prev_question = (Button) findViewById(R.id.btn_backward);
		ll = (TableLayout) findViewById(R.id.myL);

		qno_tableRow = (TableRow) findViewById(R.id.tableRow1);
		radio_tableRow = (TableRow) findViewById(R.id.tableRow2);

		webView_Question = (WebView) findViewById(R.id.webView_parse);

		rg = (RadioGroup) findViewById(R.id.rg_question);

		rbtn_a = (RadioButton) findViewById(R.id.rbtn_a);
		rbtn_b = (RadioButton) findViewById(R.id.rbtn_b);
		rbtn_c = (RadioButton) findViewById(R.id.rbtn_c);
		rbtn_d = (RadioButton) findViewById(R.id.rbtn_d);

		tv_question = (TextView) findViewById(R.id.tv_qno);
		tv_test_duration = (TextView) findViewById(R.id.test_duration);

		imageView1 = (ImageView) findViewById(R.id.imageView1);
		questions = new ArrayList<Question>();

	}

	// alert dialog shown when the test time is over

	protected void showAlertForTestOver() {
		final Dialog vdialog = new Dialog(this);
		vdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		vdialog.setContentView(R.layout.test_over);
		vdialog.setCanceledOnTouchOutside(false);
		vdialog.setCancelable(false);

		TextView tv = (TextView) vdialog
				.findViewById(R.id.textView_surewanttoexit);
		tv.setText("Test Over");
		tv.setTypeface(style);
		Button yes = (Button) vdialog.findViewById(R.id.rusurebtn1);
		yes.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Past question 1 the report screen opens for this attempt; a test that never left
				// question 1 just closes.
				if (show_Qno > 1) {
					Intent report_item = new Intent(v.getContext(),
							ChartofReport.class);
					// model_paper_id + 1 matches the paper id under which this attempt's rows were
					// stored.
					report_item.putExtra("paper_id", model_paper_id + 1);
					report_item.putExtra("chapter_name", model_paper_name);
					report_item.putExtra("test_type_btn", whichButtonClick);
					report_item.putExtra("no_of_question", number_of_question);

					startActivity(report_item);
					finish();

					vdialog.dismiss();
				} else {
					finish();

					vdialog.dismiss();
				}

			}
		});
		yes.setTypeface(style);
		yes.setTextColor(Color.BLACK);

		vdialog.show();

	}

	/**
	 * Shared by showradioCheck, onClick and the Back listener: key is the last map entry scanned
	 * and value its stored index. value starts at 4, which no switch case accepts, and so means no
	 * choice.
	 */
	int key;
	int value = 4;

	// checking prev checkedRatio Button

	protected void showradioCheck() {

		// Restores the choice stored for show_Qno, clearing the group when the entry is -1, when
		// no choice was ever stored, or when show_Qno has no entry. Example: map {2=1} with
		// show_Qno 2 checks b; with show_Qno 3 the scan ends on key 2 and the group is cleared.
		for (Iterator<Integer> radiocheckedkey = backwarradiochecked.keySet()
				.iterator(); radiocheckedkey.hasNext();) {
			key = radiocheckedkey.next();
			value = backwarradiochecked.get(key);
			if (key == show_Qno) {
				break;
			}
		}
		switch (value) {
		case 0:
			rg.check(R.id.rbtn_a);
			break;
		case 1:
			rg.check(R.id.rbtn_b);
			break;
		case 2:
			rg.check(R.id.rbtn_c);
			break;
		case 3:
			rg.check(R.id.rbtn_d);
			break;
		default:
			break;
		}

		if (value == 4 || value == -1) {
			rg.clearCheck();
		}

		if (!(key == show_Qno)) {

			rg.clearCheck();
		}

	}

	// alert dialog for submission

	public void checkShow(View v) {
		// The View parameter is unused; the call only opens the submit or exit dialog.
		this.showAlertForSubmitTest();

	}

	// alert dialog to submit test

	private void showAlertForSubmitTest() {

		// show_Qno above 1 means the user got past the first question, so confirming leads to the
		// report; otherwise the dialog only offers to leave.
		if (show_Qno > 1) {

			final Dialog vdialog = new Dialog(this);
			vdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			vdialog.setContentView(R.layout.areusuredialog);
			vdialog.setCanceledOnTouchOutside(false);
			vdialog.setCancelable(false);

			TextView tv = (TextView) vdialog
					.findViewById(R.id.textView_surewanttoexit);
			tv.setText("Sure! want to Submit  Test ?");
			tv.setTypeface(style);
			Button yes = (Button) vdialog.findViewById(R.id.rusurebtn1);
			Button no = (Button) vdialog.findViewById(R.id.rusurebtn2);
			yes.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent report_item = new Intent(v.getContext(),
							ChartofReport.class);

					report_item.putExtra("paper_id", model_paper_id + 1);
					report_item.putExtra("chapter_name", model_paper_name);
					report_item.putExtra("Subject_name", subject_name);
					report_item.putExtra("no_of_question", number_of_question);

					// finish removes this screen, so Back from the report does not return to the
					// finished test.
					startActivity(report_item);
					finish();

					vdialog.dismiss();
				}
			});
			yes.setTypeface(style);
			yes.setTextColor(Color.BLACK);
			no.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					vdialog.dismiss();

				}
			});
			no.setTypeface(style);
			no.setTextColor(Color.BLACK);

			vdialog.show();
		} else {
			final Dialog vdialog = new Dialog(this);
			vdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			vdialog.setContentView(R.layout.areusuredialog);
			vdialog.setCanceledOnTouchOutside(false);
			vdialog.setCancelable(false);

			TextView tv = (TextView) vdialog
					.findViewById(R.id.textView_surewanttoexit);
			tv.setText("sure you want to exit?");
			tv.setTypeface(style);
			Button yes = (Button) vdialog.findViewById(R.id.rusurebtn1);
			Button no = (Button) vdialog.findViewById(R.id.rusurebtn2);
			yes.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					finish();
					vdialog.dismiss();

				}
			});
			yes.setTypeface(style);
			yes.setTextColor(Color.BLACK);
			no.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					vdialog.dismiss();

				}
			});
			no.setTypeface(style);
			no.setTextColor(Color.BLACK);

			vdialog.show();

		}

	}

	// inserting data into database

	private void insertDataintoDatabase(int question_no, String useranswer,
			String correctanswer, int attempted, int correct_status,
			int timetaken) {
		// Picks the current mode's table; in any other mode only the bar chart row below is
		// written.
		if (whichButtonClick.equalsIgnoreCase("general_test")) {

			db.InsertDetail_general_test(model_paper_name, model_paper_id + 1,
					question_no, useranswer, correctanswer, attempted, correct_status,
					timetaken, subject_name, number_of_question);
		}

		else if (whichButtonClick.equalsIgnoreCase("mocktest_btn")) {

			db.InsertDetail_mock_test(model_paper_name, model_paper_id + 1,
					question_no, useranswer, correctanswer, attempted, correct_status,
					timetaken, subject_name, number_of_question);
		} else if (whichButtonClick.equalsIgnoreCase("previous_btn")) {

			db.InsertDetail_prev_test(model_paper_name, model_paper_id + 1,
					question_no, useranswer, correctanswer, attempted, correct_status,
					timetaken, subject_name, number_of_question);
		}
		// test_submit_table sums answer_status as the right answers, so a skipped question's 2
		// goes in as 0.
		barchart_db.InsertDetail(model_paper_name, model_paper_id + 1, question_no, useranswer,
				correctanswer, attempted, correct_status == 1 ? 1 : 0, timetaken, subject_name);
	}

	@Override
	public void onClick(View view) {

		// Next records the question being left and moves on; this first scan leaves in key and
		// value that question's earlier stored choice, which the answered branch uses at its end.
		for (Iterator<Integer> radiocheckedkey = backwarradiochecked.keySet()
				.iterator(); radiocheckedkey.hasNext();) {
			key = radiocheckedkey.next();
			value = backwarradiochecked.get(key);
			if (key == show_Qno) {
				break;
			}
		}
		// Nothing checked gives -1 and a null view, so a skip is stored in the map as -1.
		int selectedId = rg.getCheckedRadioButtonId();

		// find the radiobutton by returned id
		RadioButton checked_radiobutton = (RadioButton) findViewById(selectedId);

		// The chronometer text is turned into whole seconds: "02:30" gives 150 and "1:02:30" gives
		// 3750.
		String chronoText = timer.getText().toString();
		String array[] = chronoText.split(":");
		// A reading split into any other number of parts leaves elapsedSeconds at its previous
		// value.
		if (array.length == 2) {
			elapsedSeconds = Integer.parseInt(array[0]) * 60
					+ Integer.parseInt(array[1]);
		} else if (array.length == 3) {
			elapsedSeconds = Integer.parseInt(array[0]) * 60 * 60
					+ Integer.parseInt(array[1]) * 60
					+ Integer.parseInt(array[2]);
		}

		// Time on this question is the current reading minus the reading at the previous Next,
		// whether this question is answered or skipped; readings of 150 then 210 give 60. time
		// then holds this reading for the next question.
		timetaken = (elapsedSeconds - time);
		Log.d("timetaken==", "" + timetaken);
		Log.d("elapsedSeconds==", "" + elapsedSeconds);
		time = elapsedSeconds;

		// Skip: -1 goes into the map for the question being left, and the next question is shown.
		if (!rbtn_a.isChecked() && !rbtn_b.isChecked() && !rbtn_c.isChecked()
				&& !rbtn_d.isChecked()) {
			backwarradiochecked.put(show_Qno, rg.indexOfChild(checked_radiobutton));
			show_Qno++;
			// Skipping the last question opens the submit dialog without writing a row for it.
			if (show_Qno <= number_of_question) {

				displayOutput(show_Qno);

				for (int i = 0; i < flagvalue.size(); i++) {
					if (flagvalue.get(i) == show_Qno) {
						color = true;
						imageView1.setBackgroundResource(R.drawable.ic_menu_flag);
						mlastresourceid = R.drawable.ic_menu_flag;
					}
				}

				// The cursor comes from the current mode's table; the last row it returns for this
				// paper and the left question's number fills the check_ fields.
				Cursor check_cursor = null;
				if (whichButtonClick.equalsIgnoreCase("general_test")) {
					check_cursor = db.getQuestionUpdate_general_test(
							model_paper_name, model_paper_id + 1,
							show_Qno - 1);
				} else if (whichButtonClick.equalsIgnoreCase("mocktest_btn")) {
					check_cursor = db.getQuestionUpdate_mock_test(
							model_paper_name, model_paper_id + 1,
							show_Qno - 1);
				} else if (whichButtonClick.equalsIgnoreCase("previous_btn")) {
					check_cursor = db.getQuestionUpdate_prev_test(
							model_paper_name, model_paper_id + 1,
							show_Qno - 1);
				}

				if (check_cursor.moveToFirst()) {
					do {

						check_modelpaper = check_cursor.getString(0);
						check_modelpaper_id = check_cursor.getInt(1);
						check_qno = check_cursor.getInt(2);

					} while (check_cursor.moveToNext());

				}
				check_cursor.close();
				// A skipped question is stored with a null user answer, attempted 0,
				// correct_status 2 and its own correct option, whether its row is new or not.
				for (int i = 0; i < 4; i++)
					if (Constants.question.get(show_Qno - 1).getAnswer().getFraction(i).equalsIgnoreCase("100"))
						correctanswer = String.valueOf((char) ('a' + i));
				// A matching row is updated, otherwise a new row is inserted, so pressing Next
				// again on the same question replaces its row instead of adding a second one.
				if (check_modelpaper != null && check_modelpaper_id != 0
						&& check_qno == show_Qno - 1) {
					if (whichButtonClick.equalsIgnoreCase("general_test")) {

						db.updateDetail_general_test(model_paper_name,
								model_paper_id + 1, show_Qno - 1, null,
								correctanswer, 0, 2,
								(int) timetaken, subject_name);
					}

					else if (whichButtonClick.equalsIgnoreCase("mocktest_btn")) {

						db.updateDetail_mock_test(model_paper_name,
								model_paper_id + 1, show_Qno - 1, null,
								correctanswer, 0, 2,
								(int) timetaken, subject_name, number_of_question);
					} else if (whichButtonClick
							.equalsIgnoreCase("previous_btn")) {

						db.updateDetail_prev_test(model_paper_name,
								model_paper_id + 1, show_Qno - 1, null,
								correctanswer, 0, 2,
								(int) timetaken, subject_name, number_of_question);
					}
					// The bar chart copy stores status 0 for a skip, as insertDataintoDatabase
					// does.
					barchart_db.updateDetail(model_paper_name, model_paper_id + 1,
							show_Qno - 1, null, correctanswer, 0, 0, (int) timetaken, subject_name);
				} else {

					insertDataintoDatabase(show_Qno - 1, null, correctanswer,
							0, 2, (int) timetaken);
				}
				// As after an answer, the next question shows its earlier choice.
				showradioCheck();

			}

			else {

				this.showAlertForSubmitTest();

			}
		}

		// This never runs after the branch above in the same click, although that branch may check
		// the next question's earlier choice.
		else if (rbtn_a.isChecked() || rbtn_b.isChecked() || rbtn_c.isChecked()
				|| rbtn_d.isChecked()) {

			// Is answer correct?

			if (show_Qno <= number_of_question) {
				// The option whose fraction is "100" is the correct one. Its index 0 to 3 follows
				// the radio order a to d. If no option has "100", correct_option keeps its previous
				// value.
				for (int i = 0; i < 4; i++) {
					if (Constants.question.get(show_Qno).getAnswer()
							.getFraction(i).equalsIgnoreCase("100")) {
						correct_option = i;

						// compare the selected option with the correct one
						if (correct_option == rg.indexOfChild(checked_radiobutton)) {
							// The status comes from comparing the right option's index with the
							// child index of the checked radio.
							correct_status = 1;
						} else {
							correct_status = 0;
						}
						break;
					}
				}

				// Indexes 0 to 3 become the letters a to d; any other value leaves the letter from
				// an earlier click.
				switch (correct_option) {
				case 0:
					correctanswer = "a";
					break;
				case 1:
					correctanswer = "b";

					break;
				case 2:
					correctanswer = "c";

					break;
				case 3:
					correctanswer = "d";
					break;

				default:
					break;
				}
				switch (rg.indexOfChild(checked_radiobutton)) {
				case 0:
					useranswer = "a";
					break;
				case 1:
					useranswer = "b";

					break;
				case 2:
					useranswer = "c";

					break;
				case 3:
					useranswer = "d";
					break;

				default:
					break;
				}

				// Stored before show_Qno moves, so it is keyed by the question being answered.
				backwarradiochecked.put(show_Qno,
						rg.indexOfChild(checked_radiobutton));

				// Marks the answered question's radio in the top row, found by its number + 100.
				rz = (RadioButton) findViewById(show_Qno + 100);

				rz.setChecked(true);

				show_Qno++;
				// Past the last question nothing is shown, but the row below is still written and
				// the submit dialog follows.
				if (show_Qno <= number_of_question) {

					displayOutput(show_Qno);

					for (int j = 0; j < flagvalue.size(); j++) {

						if (flagvalue.get(j) == show_Qno) {
							color = true;
							imageView1.setBackgroundResource(R.drawable.ic_menu_flag);
							mlastresourceid = R.drawable.ic_menu_flag;
						}
					}
				}

					// Same update-or-insert lookup as the skipped branch, this time for an
					// answered question, the last one included.
					Cursor check_cursor = null;
					if (whichButtonClick.equalsIgnoreCase("general_test")) {
						check_cursor = db.getQuestionUpdate_general_test(
								model_paper_name, model_paper_id + 1,
								show_Qno - 1);
					} else if (whichButtonClick.equalsIgnoreCase("mocktest_btn")) {
						check_cursor = db.getQuestionUpdate_mock_test(
								model_paper_name, model_paper_id + 1,
								show_Qno - 1);
					} else if (whichButtonClick.equalsIgnoreCase("previous_btn")) {
						check_cursor = db.getQuestionUpdate_prev_test(
								model_paper_name, model_paper_id + 1,
								show_Qno - 1);
					}
					if (check_cursor.moveToFirst()) {
						do {

							check_modelpaper = check_cursor.getString(0);
							check_modelpaper_id = check_cursor.getInt(1);
							check_qno = check_cursor.getInt(2);

						} while (check_cursor.moveToNext());

					}
					check_cursor.close();

					if (check_modelpaper != null && check_modelpaper_id != 0
							&& check_qno == show_Qno - 1) {
						if (whichButtonClick.equalsIgnoreCase("general_test")) {

							db.updateDetail_general_test(model_paper_name,
									model_paper_id + 1, show_Qno - 1,
									useranswer, correctanswer, 1,
									correct_status, (int) timetaken,
									subject_name);
						}

						else if (whichButtonClick
								.equalsIgnoreCase("mocktest_btn")) {

							db.updateDetail_mock_test(model_paper_name,
									model_paper_id + 1, show_Qno - 1,
									useranswer, correctanswer, 1,
									correct_status, (int) timetaken,subject_name,number_of_question);
						} else if (whichButtonClick
								.equalsIgnoreCase("previous_btn")) {

							db.updateDetail_prev_test(model_paper_name,
									model_paper_id + 1, show_Qno - 1,
									useranswer, correctanswer, 1,
									correct_status, (int) timetaken,subject_name,number_of_question);
						}
						// The bar chart row takes the same status, which is already 1 or 0 here.
						barchart_db.updateDetail(model_paper_name, model_paper_id + 1, show_Qno - 1,
								useranswer, correctanswer, 1, correct_status, (int) timetaken, subject_name);
					} else {

						insertDataintoDatabase(show_Qno - 1, useranswer,
								correctanswer, 1, correct_status,
								(int) timetaken);

					}

				// show_Qno beyond the count means the last question was just answered.
				if (show_Qno > number_of_question) {

					this.showAlertForSubmitTest();

				}
				Log.d("key==" + key, "after po==" + show_Qno);

				// key and value still describe the question just left, from the scan at the top;
				// these checks clear the group so the next question starts empty.
				if (value == 4 || value == -1) {
					rg.clearCheck();
				}

				if (!(key == show_Qno)) {

					rg.clearCheck();
				}

				// key + 1 equals show_Qno only when that scan found the left question, which was
				// answered before; then the next question gets its own earlier choice back.
				// Example: answering question 3 again gives key 3, show_Qno 4 and a restore for 4.
				if (key + 1 == show_Qno) {
					showradioCheck();
				}

			} else {

				this.showAlertForSubmitTest();

			}
		}

	}

	/**
	 * display the given question on screen
	 * 
	 * @param question_no question number
	 */

	private void displayOutput(int question_no) {

		// Numbers above the count are ignored. The HTML from the question's toString is loaded
		// with no base URL, and each call resets the flag icon to green and color to false;
		// callers turn it red afterwards for flagged questions.
		if (question_no <= number_of_question) {
			tv_question.setText("Question: " + question_no + "/" + number_of_question);
			webView_Question.loadDataWithBaseURL(null,
					Constants.question.get(question_no).toString(), "text/html",
					"UTF-8", null);
			color = false;
			if (!color) {
				imageView1.setBackgroundResource(R.drawable.ic_menu_flag_green);
				mlastresourceid = R.drawable.ic_menu_flag_green;
			}
			if (color) {
				imageView1.setBackgroundResource(R.drawable.ic_menu_flag);
				mlastresourceid = R.drawable.ic_menu_flag_green;
			}
		}
	}

	@Override
	public void onBackPressed() {

		// The mode is read from preferences again; practice closes at once, and every other mode
		// goes through the submit or exit dialog.
		SharedPreferences prefs = getSharedPreferences("MyPrefs",
				Context.MODE_PRIVATE);
		whichButtonClick = prefs.getString("click_button", "ddd");
		if (whichButtonClick.equalsIgnoreCase("practice_btn")) {
			finish();
		} else {
			showAlertForSubmitTest();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	/**
	 * Runs on the background thread of MyAsyncTask. It clears the list, reads the paper's XML into
	 * nodeList, builds one Question per question element and publishes the list as
	 * Constants.question. On an IOException it returns early, leaving nodeList and
	 * Constants.question as they were.
	 */
	public void parsexml(String chaptername) {
		if (questions.size() > 0) {
			questions.clear();
		}

		XMLDOMParser parser = new XMLDOMParser();


		AssetManager am = getAssets();
		// Only these paper names are read from the app's assets as "<name>.xml"; every other paper
		// is read from external storage.
		if (model_paper_name.equalsIgnoreCase("SET-I")
				|| model_paper_name.equalsIgnoreCase("English SET-I")
				|| model_paper_name.equalsIgnoreCase("Social SET-I")
				|| model_paper_name.equalsIgnoreCase("English 2011 paper")
				|| model_paper_name.equalsIgnoreCase("Science 2011 paper")
				|| model_paper_name
						.equalsIgnoreCase("Environmental 2011 paper")
				|| model_paper_name.equalsIgnoreCase("Social SET-I")
				|| model_paper_name.equalsIgnoreCase("Science SET-I")
				|| model_paper_name.equalsIgnoreCase("Social 2011 paper")
				|| model_paper_name.equalsIgnoreCase("Environmental SET-I")
				|| model_paper_name.equalsIgnoreCase("2011 paper")
				|| model_paper_name
						.equalsIgnoreCase("Environmental 2011 paper")) {
			try {
				 // Extracting from a Asset file

				InputStream is2 = am.open(model_paper_name + "." + "xml");
				Document doc = parser.getDocument(is2);
				is2.close();
				nodeList = doc
 .getElementsByTagName(ParseMainActivity.NODE_QUESTION);

				} catch (IOException e) {

				e.printStackTrace();
				// onPostExecute tells the user, on the UI thread
				return;
				}
			 

		} else {
			try {
				// Extracting data from a file

				String trimedchapname = model_paper_name
						.replace(" ", "");
				trimedchapname = trimedchapname.replace(",", "");
				String file_path = Environment.getExternalStorageDirectory() + "/JEEMain/"
						+ subject_name + "/" + trimedchapname + "/";
				File myData = new File(file_path, trimedchapname + ".xml");
				InputStream dataStream = new FileInputStream(myData);
				Document doc = parser.getDocument(dataStream);
				dataStream.close();
				nodeList = doc.getElementsByTagName(NODE_QUESTION);

			}

				catch(IOException e){
					e.printStackTrace();
					return;
				
			}

		}

		// getElementsByTagName searches all descendants, so question elements nested at any depth
		// are matched as well.
		for (int i = 0; i < nodeList.getLength(); i++) {

			Element e = (Element) nodeList.item(i);
			Question question = new Question();

			question.setType(e.getAttribute(ATTR_TYPE));

			Name name = new Name();
			NodeList nodes = e.getElementsByTagName(NODE_NAME);
			// When several elements match, each later one overwrites the value set from the one
			// before.
			for (int j = 0; j < nodes.getLength(); j++) {
				if (nodes.item(j).getNodeType() == Node.ELEMENT_NODE) {
					Element el = (Element) nodes.item(j);
					name.setName(parser.getValue(el, NODE_NAME_TEXT));

				}
			}

			QuestionText question_text = new QuestionText();
			NodeList nl = e.getElementsByTagName(NODE_QUESTION_CHILD);
			for (int j = 0; j < nl.getLength(); j++) {
				if (nl.item(j).getNodeType() == Node.ELEMENT_NODE) {
					Element el = (Element) nl.item(j);
					question_text.setQuestionText(parser.getValue(el,
							NODE_QUESTION_TEXT));
					question_text.setFormat(el.getAttribute(ATTR_QFORMAT));

					question_text.setBase64string(parser.getValue(el,
							NODE_QUESTION_TEXT_FILE));
				}
			}

			GeneralFeedback gf = new GeneralFeedback();
			NodeList ngl = e.getElementsByTagName(NODE_GENERAL_FEEDBACK);
			for (int j = 0; j < ngl.getLength(); j++) {
				if (ngl.item(j).getNodeType() == Node.ELEMENT_NODE) {
					Element el = (Element) ngl.item(j);
					gf.setGeneralFeedback(parser.getValue(el,
							NODE_GENERAL_FEEDBACK_TEXT));
					gf.setGformat(el.getAttribute(ATTR_GFORMAT));

					gf.setGBase64string(parser.getValue(el,
							NODE_GENERAL_FEEDBACK_FILE));

					gf.setGFname(el.getAttribute(ATTR_GENERAL_FEEDBACK_FILE_NAME));
					gf.setGFencoding(el
							.getAttribute(ATTR_GENERAL_FEEDBACK_FILE_ENCODING));

				}
			}

			question.setDefaultGrade(parser.getValue(e, NODE_DEFAULT_GRADE));
			question.setPenalty(parser.getValue(e, NODE_PENALTY));
			question.setSingle(parser.getValue(e, NODE_SINGLE));

			question.setAnswerNumbering(parser.getValue(e,
					NODE_ANSWER_NUMBERING));
			// One Answer receives the setters once for each answer element, in document order; its
			// fractions are later read back by index 0 to 3, which scoring treats as options a to
			// d.
			Answer answer = new Answer();
			NodeList ns1 = e.getElementsByTagName(NODE_ANSWER);

			for (int j = 0; j < ns1.getLength(); j++) {
				if (ns1.item(j).getNodeType() == Node.ELEMENT_NODE) {
					Element el = (Element) ns1.item(j);
					answer.setAnswer(parser.getValue(el, NODE_ANSWER_TEXT));
					answer.setFraction(el.getAttribute(ATTR_ANSWER_FRACTION));
					answer.setAformat(el.getAttribute(ATTR_ANSWER_FORMAT));

					answer.setABase64string(parser.getValue(el, NODE_ANSWER_FILE));

					answer.setAFname(el.getAttribute(ATTR_ANSWER_FILE_NAME));
					answer.setAFencoding(el
							.getAttribute(ATTR_ANSWER_FILE_ENCODING));

				}
			}

			question.setName(name);
			question.setAnswer(answer);
			question.setGeneralFeedback(gf);
			question.setQuestionText(question_text);
			questions.add(question);
		}
		// The static Constants.question is what displayOutput, the practice check and Next read.
		Constants.question = questions;

	}

	public void starttimer() {

		// The base is now, so the chronometer counts up from 00:00.
		timer.setBase(SystemClock.elapsedRealtime());
		timer.start();

		timer.setOnChronometerTickListener(new OnChronometerTickListener() {

			@Override
			public void onChronometerTick(Chronometer chronometer) {
				
				 // The test ends when the chronometer text equals "<minutes>:00", minutes in two
				 // digits as the chronometer shows them: 20 gives "20:00", 5 gives "05:00". In
				 // practice mode the timer is never stopped here.
				 String testtimer_complete=String.format("%02d:00", test_duration);
				
				if (timer.getText().equals(testtimer_complete)) {
					if(!whichButtonClick.equalsIgnoreCase("practice_btn")){
					
					timer.stop();
					showAlertForTestOver();
					}

				}
			}
		});

	}
	
	
	/**
	 * Parses the paper off the UI thread between a progress dialog and its result; the paper name
	 * is its only parameter.
	 */
	public class MyAsyncTask extends AsyncTask <String,Void,String>
	{
		
		@Override
		protected String doInBackground(String... params) {
		
			parsexml(params[0]);
			// nodeList stays null when the paper's file could not be read
			return nodeList != null ? "done" : "not found";
		}
		
		
			@Override
			protected void onPreExecute() {
				// Kept in a field so onPostExecute can dismiss it on either result.
				mProgressDialog = ProgressDialog.show(ParseMainActivity.this,
						"Loading...", "Data is Loading...");
			}

		@Override
		protected void onPostExecute(String s) {
			// The comparison ignores case, so "done" matches; only after a successful parse is
			// question 1 shown and the timer started.
			if (s.equalsIgnoreCase("DONE")) {
				mProgressDialog.dismiss();

				displayOutput(1);
				starttimer();

			} else {
				// without its file the paper cannot be taken, so it closes with the alert
				mProgressDialog.dismiss();
				UtilityFunction.showAlertAndFinish(ParseMainActivity.this, R.string.filenotfound_msg);
			}
		}
	}
	

}
