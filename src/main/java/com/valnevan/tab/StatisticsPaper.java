/*
 * Lets the user pick Physics, Chemistry or Mathematics and queries the chart database for that
 * subject's per-chapter correct and total question counts. Each chapter becomes a percentage, and
 * PercentageGraph opens with the chapter names and percentages. All three click handlers run the
 * same steps with a different subject string and share the activity's array fields, which each
 * click replaces. When the query returns no rows, a toast is shown instead.
 */
package com.valnevan.tab;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.valnevan.database.BarChartDataBaseHelper;
import com.velsavan.ctet.noida.R;

import java.util.ArrayList;

public class StatisticsPaper extends Activity {
	float[] percentage;
	String subject_name = "";
	int[] count_total_ques;
	int[] count_correct;
	int attempted_value;
	private BarChartDataBaseHelper db;
	String[] chapter_name_data;
	ArrayList<String> chapter = new ArrayList<String>();
	Button btn_st_open_chem, btn_st_open_math, btn_st_open_phy;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.stastistics);

		// createDataBase must run before any query. A failure is only printed and swallowed, and
		// the buttons stay active.
		db = new BarChartDataBaseHelper(this);
		try {
			db.createDataBase();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Button ids do not follow subject order: btn_st_open is Chemistry, btn_st_open1 is
		// Physics and btn_st_open2 is Mathematics.
		btn_st_open_chem = (Button) findViewById(R.id.btn_st_open);
		btn_st_open_math = (Button) findViewById(R.id.btn_st_open2);
		btn_st_open_phy = (Button) findViewById(R.id.btn_st_open1);
		btn_st_open_phy.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The shared subject_name field is overwritten on every click. The subject string
				// must match the subject values stored in the database.
				subject_name = "Physics";

				// Each row is read as column 0 chapter name, column 1 correct count and column 2
				// total questions. The three arrays are sized from the row count and filled in row
				// order, which sets the bar order in the graph.
				Cursor c = db.getPaperGraphCount(subject_name);

				if (c.getCount() > 0) {
					chapter_name_data = new String[c.getCount()];
					count_total_ques = new int[c.getCount()];
					count_correct = new int[c.getCount()];
					if (c.moveToFirst()) {
						for (int i = 0; i < c.getCount(); i++) {
							chapter_name_data[i] = c.getString(0);
							count_correct[i] = c.getInt(1);
							count_total_ques[i] = c.getInt(2);
							c.moveToNext();
						}
					}
					// The cursor is closed once its rows are copied, and it is also closed in the
					// else branch, so both paths release it.
					c.close();

					// Casting to float before dividing keeps the fraction: 3 correct of 4 gives
					// 0.75 × 100 = 75.0, where int division would give 0.
					percentage = new float[chapter_name_data.length];
					for (int i = 0; i < chapter_name_data.length; i++) {
						percentage[i] = ((float) count_correct[i] / count_total_ques[i]) * 100;

					}
					if (count_total_ques.length == 0) {

						Toast.makeText(getBaseContext(),
								"Please attempt Chapter 3", Toast.LENGTH_SHORT)
								.show();
						return;
					}
					// Only subject, names and percentages are sent. PercentageGraph's 'Attempted'
					// extra is not set here, so it reads its default of 0.
					Intent intent_st_open = new Intent(StatisticsPaper.this,
							PercentageGraph.class);
					intent_st_open.putExtra("subject", subject_name);
					intent_st_open.putExtra("Chaptername", chapter_name_data);
					intent_st_open.putExtra("percentagevalue", percentage);

					startActivity(intent_st_open);

				} else {
					c.close();
					Toast.makeText(getBaseContext(), "No Data  Found",
							Toast.LENGTH_SHORT).show();
				}

			}
		});

		btn_st_open_chem.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// These are the same steps as the Physics handler, for 'Chemistry'.
				subject_name = "Chemistry";

				Cursor c = db.getPaperGraphCount(subject_name);
				
				if (c.getCount() > 0) {
					chapter_name_data = new String[c.getCount()];
					count_total_ques = new int[c.getCount()];
					count_correct = new int[c.getCount()];
					if (c.moveToFirst()) {
						for (int i = 0; i < c.getCount(); i++) {
							chapter_name_data[i] = c.getString(0);
							count_correct[i] = c.getInt(1);
							count_total_ques[i] = c.getInt(2);

							c.moveToNext();
						}
					}
					c.close();
					percentage = new float[chapter_name_data.length];
					for (int i = 0; i < chapter_name_data.length; i++) {
						percentage[i] = ((float) count_correct[i] / count_total_ques[i]) * 100;

					}
					if (count_total_ques.length == 0) {

						Toast.makeText(getBaseContext(),
								"Please attempt Chapter 3", Toast.LENGTH_SHORT)
								.show();
						return;
					}
					Intent intent_st_open = new Intent(StatisticsPaper.this,
							PercentageGraph.class);
					intent_st_open.putExtra("subject", subject_name);
					intent_st_open.putExtra("Chaptername", chapter_name_data);
					intent_st_open.putExtra("percentagevalue", percentage);

					startActivity(intent_st_open);

				} else {
					c.close();
					Toast.makeText(getBaseContext(), "No Data  Found",
							Toast.LENGTH_SHORT).show();
				}

			}
		});

		btn_st_open_math.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// These are the same steps again, for 'Mathematics'.
				subject_name = "Mathematics";

				Cursor c = db.getPaperGraphCount(subject_name);
				if (c.getCount() > 0) {
					chapter_name_data = new String[c.getCount()];
					count_total_ques = new int[c.getCount()];
					count_correct = new int[c.getCount()];
					if (c.moveToFirst()) {
						for (int i = 0; i < c.getCount(); i++) {
							chapter_name_data[i] = c.getString(0);
							count_correct[i] = c.getInt(1);
							count_total_ques[i] = c.getInt(2);

							c.moveToNext();
						}
					}
					c.close();
					percentage = new float[chapter_name_data.length];
					for (int i = 0; i < chapter_name_data.length; i++) {
						percentage[i] = ((float) count_correct[i] / count_total_ques[i]) * 100;

					}
					if (count_total_ques.length == 0) {

						Toast.makeText(getBaseContext(),
								"Please attempt Chapter 3", Toast.LENGTH_SHORT)
								.show();
						return;
					}
					Intent intent_st_open = new Intent(StatisticsPaper.this,
							PercentageGraph.class);
					intent_st_open.putExtra("subject", subject_name);
					intent_st_open.putExtra("Chaptername", chapter_name_data);
					intent_st_open.putExtra("percentagevalue", percentage);

					startActivity(intent_st_open);

				} else {
					c.close();
					Toast.makeText(getBaseContext(), "No Data  Found",
							Toast.LENGTH_SHORT).show();
				}

			}
		});

	}
}
