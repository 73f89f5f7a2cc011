/*
 * Lists the recorded attempts of one chapter for the chosen test type and opens a chart report for
 * the tapped attempt. The chapter and subject come from the "chapter_name_sf" preferences. The
 * test type comes from "click_button" in "MyPrefs", which DashboardActivity writes. Each type
 * selects a matching trio of MySqliteHelper queries: one for the list and one, used on tap, for
 * the attempt's question count.
 */
package com.valnevan.report;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valnevan.dashboard.ChartofReport;
import com.valnevan.database.MySqliteHelper;
import com.velsavan.ctet.noida.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShowAttemptQuestion extends Activity {
	ListView listview;
	ArrayList<String> list;
	String chapter_name, Subject_name;
	int no_of_question;
	String test_type;
	TextView headerText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_attempt_qestion);
		// initialize views
		listview = (ListView) findViewById(R.id.listView1);
		headerText = (TextView) findViewById(R.id.tv_title);

		list = new  ArrayList<String>();

		Intent paper_name_intent = getIntent();
		SharedPreferences sp = getSharedPreferences(
				"chapter_name_sf", Activity.MODE_PRIVATE);

		chapter_name = sp.getString("papername",
				"Some Basic Concepts");
		Subject_name = sp.getString("subject", "subjectn");
		// Default of 5 when no extra was passed; a tap replaces it with the count stored for that
		// attempt.
		no_of_question = paper_name_intent.getIntExtra("no_of_question", 5);

		SharedPreferences sharedpreferencesclickbutton = getSharedPreferences(
				"MyPrefs", Context.MODE_PRIVATE);
		test_type = sharedpreferencesclickbutton.getString(
				"click_button", "general_test");

		final MySqliteHelper db = new MySqliteHelper(this);
		Cursor c = null;

		// The three accepted values match the strings DashboardActivity stores under click_button;
		// the header text follows the same choice.
		if (test_type.equalsIgnoreCase("general_test")) {
			c = db.populatelist_general_test(chapter_name);
			headerText.setText("General Test List");
		}

		if (test_type.equalsIgnoreCase("mocktest_btn")) {
			c = db.populatelist_mock_test(chapter_name);
			headerText.setText("Mock Test List");

		}

		if (test_type.equalsIgnoreCase("previous_btn")) {

			c = db.populatelist_prev_test(chapter_name);
			headerText.setText("Previous Year Test List");
		}

		try {

			// add each attempted paper with its attempt number to the list

			if (c.moveToFirst()) {
				do {

					// Row text joins column 0 and column 1; for example, "Paper" with attempt "2"
					// shows as "Paper (Attempt2)".
					list.add(c.getString(0) + " " + "(Attempt" + c.getString(1) + ")");

				} while (c.moveToNext());
			}
			// The cursor is closed once its rows have been copied into list, so the adapter
			// depends only on the strings.
			c.close();
			// populate list view
			displayAttempts(list);
			// when click on it go for next page
			listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int position, long arg3) {

						Intent report_item = new Intent(arg1.getContext(),
								ChartofReport.class);
						// pass values to report activity

						// the question count stored with the chosen attempt
						if (test_type.equalsIgnoreCase("general_test"))
							no_of_question = db.noOfQuestionCount_general_test(chapter_name, position + 1);
						if (test_type.equalsIgnoreCase("mocktest_btn"))
							no_of_question = db.noOfQuestionCount_mock_test(chapter_name, position + 1);
						if (test_type.equalsIgnoreCase("previous_btn"))
							no_of_question = db.noOfQuestionCount_prev_test(chapter_name, position + 1);
						report_item.putExtra("paper_id", position + 1);
						report_item.putExtra("Subject_name", Subject_name);
						report_item.putExtra("chapter_name", chapter_name);
						report_item
								.putExtra("no_of_question", no_of_question);

						startActivity(report_item);
					}
				});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void displayAttempts(ArrayList<String> list) {
		StableArrayAdapter adapter = new StableArrayAdapter(this,
				android.R.layout.simple_list_item_1, list);
		listview.setAdapter(adapter);
	}

	/**
	 * Maps each row string to its index; when two rows have the same text, the later index wins.
	 */
	private class StableArrayAdapter extends ArrayAdapter<String> {

		HashMap<String, Integer> mIdMap = new HashMap<String, Integer>();

		public StableArrayAdapter(Context context, int textViewResourceId,
				List<String> objects) {
			super(context, textViewResourceId, objects);
			for (int i = 0; i < objects.size(); ++i) {
				mIdMap.put(objects.get(i), i);
			}
		}

	}

}
