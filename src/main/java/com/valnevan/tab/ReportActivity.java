/*
 * Shows a summary screen with the counts of tests taken and questions attempted, read from the
 * local database, and a points total from a static value. One button opens the statistics screen
 * and one opens the purchase screen. A third opens a two-choice dialog, and the choice is saved to
 * shared preferences before the attempted-paper screen opens. Views must be bound before the
 * database reads, because those reads write straight into the bound TextViews.
 */
package com.valnevan.tab;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.appnext.appnextsdk.Appnext;
import com.valnevan.dashboard.Constants;
import com.valnevan.database.MySqliteHelper;
import com.valnevan.report.AttemptedPaper;
import com.valnevan.report.PurchasePackage;
import com.velsavan.ctet.noida.R;

public class ReportActivity extends Activity {
	private MySqliteHelper db;
	Button btn_report;
	Button btn_purchase;
	Button btn_analysis;
	int total_test;
	int total_question_attempted;
	TextView tv_test_given;
	TextView total_question;
	TextView tex_analy;
	SharedPreferences sharedpreferences;
	public PopupWindow popupWindow;
	TextView total_points_given;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report);
		// AttemptedPaper is expected to read "click_button" from this same "MyPrefs" file.
		sharedpreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
		// This must run before createDatabase, because getTotalQuestion and getTotalTestAttempted
		// set text on views found here, which would otherwise still be null.
		intializeId();
		createDatabase();

		Appnext appnext = new Appnext(this);
		appnext.setAppID("YOUR_APPNEXT_APP_ID");
		appnext.showBubble();
		appnext.cacheAd();
		// Constants.points is read once here, so a change made while this screen stays open is not
		// shown until the activity is recreated.
		total_points_given.setText("Total Points: "
				+ Constants.points);
		btn_analysis.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(getBaseContext(), StatisticsPaper.class));
			}
		});
		btn_purchase.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(getBaseContext(), PurchasePackage.class));
			}
		});
		btn_report.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				forPopupmenu(v);

			}
		});

	}

	/**
	 * Builds a fresh single-choice dialog each time the report button is tapped. The view argument
	 * is not used.
	 */
	private void forPopupmenu(View v) {

		AlertDialog.Builder builderSingle = new AlertDialog.Builder(this);
		builderSingle.setIcon(R.drawable.log_mcrawhill);
		builderSingle.setTitle("Select any one");
		final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
				this, android.R.layout.select_dialog_singlechoice);
		arrayAdapter.add("General Test");

		arrayAdapter.add("Previous Year");
		builderSingle.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		// The adapter position picks the stored value. Position 0 ('General Test') saves
		// 'general_test' and position 1 ('Previous Year') saves 'previous_btn'. commit() writes
		// synchronously, so the value is stored before the next activity starts.
		builderSingle.setAdapter(arrayAdapter,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						SharedPreferences.Editor editor = sharedpreferences.edit();
						if (which == 0) {

							editor.putString("click_button", "general_test");
							editor.commit();

						}
						if (which == 1) {

							editor.putString("click_button", "previous_btn");
							editor.commit();

						}

						Intent report_intent = new Intent(getBaseContext(),
								AttemptedPaper.class);
						startActivity(report_intent);
					}
				});
		builderSingle.show();

	}

	/**
	 * Creates the helper, then fills both count labels. The helper stays in db for the activity's
	 * lifetime.
	 */
	private void createDatabase() {
		db = new MySqliteHelper(this);
		getTotalQuestion();
		getTotalTestAttempted();

	}

	private void intializeId() {
		tv_test_given = (TextView) findViewById(R.id.tvtotaltesttaken);
		total_question = (TextView) findViewById(R.id.tvtotalquestion);

		btn_report = (Button) findViewById(R.id.button_report);
		btn_purchase = (Button) findViewById(R.id.btn_purchase);
		btn_analysis = (Button) findViewById(R.id.btn_analysis);
		tex_analy = (TextView) findViewById(R.id.tex_analy);
		total_points_given = (TextView) findViewById(R.id.total_points_gain);

	}

	private void getTotalTestAttempted() {
		total_test = db.getTestCount_prev_test();
		tv_test_given.setText("Total Test Taken: " + total_test);

	}

	private void getTotalQuestion() {

		total_question_attempted = db.getQuestionCount_prev_test();
		total_question.setText("Total Question Attempted: "
				+ total_question_attempted);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_report, menu);
		return true;
	}

}
