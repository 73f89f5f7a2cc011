/*
 * Builds a two-level list from the download database: one group per subject table and, under it,
 * one child per row of that table or of its _Prev twin when the dashboard's clicked button was
 * previous_btn. Tapping a paper starts ParseMainActivity with the paper name and the subject its
 * answers are stored under, looked up by group position.
 */
package com.valnevan.dashboard;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.SimpleExpandableListAdapter;
import android.widget.TextView;

import com.valnevan.database.DownloadandpPathMySqliteHelper;
import com.valnevan.parsexml.ParseMainActivity;
import com.valnevan.tab.DashboardActivity;
import com.velsavan.ctet.noida.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Lists the papers of each subject for the test chosen on the dashboard (general test or previous
 * year) and opens the tapped one.
 */
public class ExpandableListMainActivity extends Activity {
	/** The subject tables of subject_detail_db, in the order AttemptedPaper shows them. */
	static final String[] SUBJECT_TABLES = { "Child_Development_and_Pedagogy", "Language_English",
			"Social_Studies_Science", "Science_Math_Matics", "Environmental_Studies" };
	/**
	 * The subject each table's answers are stored under: MySqliteHelper and the dashboard read the
	 * first three as Chemistry, Mathematics and Physics, the tables DownloadandpPathMySqliteHelper
	 * names for them.
	 */
	static final String[] STORED_SUBJECTS = { "Chemistry", "Mathematics", "Physics",
			"Science_Math_Matics", "Environmental_Studies" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.practice_activity_revision);

		// Falls back to general_test when no button was recorded, so the general tables are read.
		String test_type = getSharedPreferences(DashboardActivity.MyPREFERENCES, MODE_PRIVATE)
				.getString(DashboardActivity.ClickedButton, "general_test");
		// Compared ignoring case; any value other than previous_btn selects the general tables.
		boolean previous = test_type.equalsIgnoreCase("previous_btn");
		((TextView) findViewById(R.id.tv_title)).setText(previous ? "Previous Year Test" : "General Test");

		DownloadandpPathMySqliteHelper download_db = new DownloadandpPathMySqliteHelper(this);
		try {
			// A failure here is only printed; the queries below still run.
			download_db.createDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}

		List<Map<String, String>> subjects = new ArrayList<Map<String, String>>();
		final List<List<Map<String, String>>> papers = new ArrayList<List<Map<String, String>>>();
		for (String table : SUBJECT_TABLES) {
			subjects.add(Collections.singletonMap("name", table));
			List<Map<String, String>> tablePapers = new ArrayList<Map<String, String>>();
			// E.g. Language_English becomes Language_English_Prev for the previous-year list.
			Cursor c = download_db.getAlltablevalueCursor(previous ? table + "_Prev" : table);
			while (c.moveToNext()) {
				// Column 1 of each row is taken as the paper name; groups are added in
				// SUBJECT_TABLES order, so group position N matches SUBJECT_TABLES[N].
				tablePapers.add(Collections.singletonMap("name", c.getString(1)));
			}
			c.close();
			papers.add(tablePapers);
		}

		ExpandableListView lvExp1 = (ExpandableListView) findViewById(R.id.lvExp1);
		lvExp1.setAdapter(new SimpleExpandableListAdapter(this, subjects, R.layout.parent_view,
				new String[] { "name" }, new int[] { android.R.id.text1 }, papers,
				R.layout.child_view_report, new String[] { "name" }, new int[] { R.id.textViewChild }));
		lvExp1.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
					int childPosition, long id) {
				Intent paper = new Intent(ExpandableListMainActivity.this, ParseMainActivity.class);
				paper.putExtra("model_paper_name", papers.get(groupPosition).get(childPosition).get("name"));
				// Relies on STORED_SUBJECTS having the same order and length as SUBJECT_TABLES;
				// e.g. group 1, Language_English, sends Mathematics.
				paper.putExtra("subject_name", STORED_SUBJECTS[groupPosition]);
				startActivity(paper);
				// Returning true marks the click as handled.
				return true;
			}
		});
	}
}
