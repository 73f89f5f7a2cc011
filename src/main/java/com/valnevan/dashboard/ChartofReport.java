/*
 * Hosts two tabs over the same test result: a result list and a chart screen. onCreate reads the
 * paper id, subject, chapter and question count from the launching intent, and the test type from
 * the "MyPrefs" preferences. It copies these into one intent per tab and registers both tabs with
 * the TabHost.
 */
package com.valnevan.dashboard;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

import com.velsavan.ctet.noida.R;

public class ChartofReport extends TabActivity{
	int paper_id;
	String get_test_type;
	String subject_serach;
	String chapter_search;
	int get_no_of_question;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tabshowchart);
		Intent paper_name_intent = getIntent();
		paper_id=paper_name_intent.getIntExtra("paper_id", 0);
		subject_serach=paper_name_intent.getStringExtra("Subject_name");
		chapter_search=paper_name_intent.getStringExtra("chapter_name");
		SharedPreferences prefs = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
		get_test_type = prefs.getString("click_button","ddd");
		// Defaults to 30 when the caller sends no count. The value is then always forwarded, so
		// the chart tab's own default of 0 is not reached from here.
		get_no_of_question=paper_name_intent.getIntExtra("no_of_question",30);
		
		TabHost tabHost = getTabHost();

		// Tab for the result list

		Intent intent1 = new Intent().setClass(this, ResultofTestMainActivity.class);
		// Values are forwarded under different keys than they were received: "paper_id" becomes
		// "chapter_id" and "Subject_name" becomes "subject_name".
		intent1.putExtra("chapter_id", paper_id);
		intent1.putExtra("chapter_name", chapter_search);
		intent1.putExtra("test_type", get_test_type);
		intent1.putExtra("subject_name", subject_serach);
		intent1.putExtra("no_of_question", get_no_of_question);
		// The tab content is an Intent, so the TabHost starts ResultofTestMainActivity inside this
		// tab.
		TabSpec Result = tabHost.newTabSpec("Result").setIndicator("Result", getResources().getDrawable(R.drawable.result)).setContent(intent1);
		// Tab for the result charts
		
		Intent intent2 = new Intent().setClass(this, ResultofPieChart.class);
		intent2.putExtra("chapter_id", paper_id);
		intent2.putExtra("chapter_name", chapter_search);
		intent2.putExtra("test_type", get_test_type);
		intent1.putExtra("subject_name", subject_serach);
		intent2.putExtra("no_of_question",get_no_of_question );
		TabSpec ResultPieChart = tabHost.newTabSpec("Result Pie Chart").setIndicator("Result Pie Chart", getResources().getDrawable(R.drawable.result_pie_chart)).setContent(intent2);
		
		
		
		// Adding all TabSpec to TabHost
		tabHost.addTab(Result);
		tabHost.addTab(ResultPieChart);
		
		
	}

}
