/*
 * Builds a test result screen from per-question rows for a chapter and paper read through
 * MySqliteHelper. The rows are tallied into time, attempted, correct and incorrect counts, which
 * feed summary text, a pie chart and a pannable AChartEngine bar chart of time per question. The
 * test type saved under "click_button" in "MyPrefs" picks which of three bar chart queries
 * supplies the rows. onCreate must finish the tallies before calling openPieChart, because the pie
 * chart reads the count fields. Tapping the pie chart opens a popup with a newly built pie chart
 * of the same counts.
 */
package com.valnevan.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnevan.database.MySqliteHelper;
import com.velsavan.ctet.noida.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.BarChart;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.SeriesSelection;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class ResultofPieChart extends Activity{

	private GraphicalView mChart;
	private String[] code;
	LinearLayout chartview;
	TextView tv_model_papername,tv_total_question,tv_total_correct,tv_total_attempt,tv_total_unattempt,tv_total_wrong,tv_total_time;
	private String chapter_search;
	private int paper_id;
	private MySqliteHelper db;
	String gettest_type;
	int get_question_no;
	FrameLayout setvalue;
	/**
	 * Tallies that onCreate fills once from the lists below; all start at zero.
	 */
	private int unansweredcount =0;
	private int correctcount=0;
	private int incorrectcount=0;
	private int attempedcount=0;
	private int unattempedcount=0;
	private long total_time=0;

	private PopupWindow pwindo;
	/**
	 * Parallel lists with one entry per cursor row, in query order. The label, seconds taken,
	 * correctness code and attempted flag for a row share one index.
	 */
	private ArrayList<String> question_labels = new ArrayList<String>();
	private ArrayList<Integer> time_taken = new ArrayList<Integer>();
	private ArrayList<Integer> attempted = new ArrayList<Integer>();
	private ArrayList<Integer> correct = new ArrayList<Integer>();
	ArrayList<Integer> unattempt_list_result=new ArrayList<Integer>();
	ArrayList<Integer> attempt_list_result=new ArrayList<Integer>();
	ArrayList<Integer> correct_list_result=new ArrayList<Integer>();
	ArrayList<Integer> incorrect_list_result=new ArrayList<Integer>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.check);
		setvalue=(FrameLayout) findViewById(R.id.pie_char_data_frame);
		tv_model_papername=(TextView) findViewById(R.id.tv_model_papername1);
		tv_total_question=(TextView) findViewById(R.id.tv_total_question);
		tv_total_correct=(TextView) findViewById(R.id.tv_totalcorrect);
		tv_total_attempt=(TextView) findViewById(R.id.tv_tot_attempted);
		tv_total_unattempt=(TextView) findViewById(R.id.tv_tot_un_attempt);
		tv_total_wrong=(TextView) findViewById(R.id.tv_towrong_question);
		tv_total_time=(TextView) findViewById(R.id.tv_total_time);
		db = new MySqliteHelper(this);
		chartview = (LinearLayout) findViewById( R.id.ll_barchart);

		Intent search_chapter = getIntent();
		paper_id=search_chapter.getIntExtra("chapter_id", 0);
		chapter_search=search_chapter.getStringExtra("chapter_name");
		SharedPreferences prefs = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
		gettest_type = prefs.getString("click_button","ddd");
		// The default of 0 applies only when the extra is absent.
		get_question_no=search_chapter.getIntExtra("no_of_question", 0);
		Cursor c = null;

		// The stored type must be one of these three values; any other value leaves c null for the
		// read below.
		if(gettest_type.equalsIgnoreCase("general_test"))
		{
			c=db.getBarChart_general_test(chapter_search,paper_id);

		}
		if(gettest_type.equalsIgnoreCase("mocktest_btn"))
		{
			c=db.getBarChart_mock_test(chapter_search, paper_id);
		}
		if(gettest_type.equalsIgnoreCase("previous_btn"))
		{
			c=db.getBarChart_prev_test(chapter_search, paper_id);
		}

		// Columns are read by index: 1 is the question label, 3 the seconds taken, 4 the
		// correctness code and 5 the attempted flag. The query's column order must keep these
		// positions.
		if (c.moveToFirst()) {
			do {

			
				question_labels.add(c.getString(1));
				time_taken.add(c.getInt(3));
				correct.add(c.getInt(4));
				attempted.add(c.getInt(5));




			} while (c.moveToNext());
		}
		c.close();
		for(int timecount=0;timecount<time_taken.size();timecount++)
		{

			total_time=total_time+time_taken.get(timecount);	
		}
		// An attempted flag of 0 counts as unattempted, and any other value counts as attempted.
		for(int count=0;count<attempted.size();count++)
		{
			if(attempted.get(count)==0)
			{
				unattempedcount=unattempedcount+1;
			}
			else
			{
				attempedcount=attempedcount+1;
			}

		}
		// Correctness codes are 0 for incorrect, 1 for correct and 2 for unanswered. Any other
		// value is counted in none of the three.
		for(int count=0;count<correct.size();count++)
		{
			if(correct.get(count)==0)
			{
				incorrectcount=incorrectcount+1;
			}
			if(correct.get(count)==1)
			{
				correctcount=correctcount+1;
			}
			if(correct.get(count)==2)
			{
				unansweredcount =unansweredcount+1;
			}

		}

		// Formats the total seconds as minutes and remaining seconds without zero padding. For
		// example, 125 seconds gives 2 minutes and 125 - 120 = 5 seconds, shown as "2 : 5".
		String timeString = String.format("%d : %d", 
				TimeUnit.SECONDS.toMinutes(total_time),
				TimeUnit.SECONDS.toSeconds(total_time) - 
				TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(total_time))
				);
		// Names longer than 10 characters are cut to their first 10 plus "...", so "Mathematics
		// Paper" shows as "Mathematic...". The chapter name must be non-null here.
		if(chapter_search.length()>10)
			chapter_search=chapter_search.substring(0,10)+"...";
		tv_model_papername.setText(chapter_search);
		
		tv_total_correct.setText(String.valueOf(correctcount));
		tv_total_attempt.setText(String.valueOf(attempedcount));
		// Unattempted here is the question count minus the rows coded correct or incorrect, so
		// both unanswered-coded rows and missing rows count. For example, 30 questions with 18
		// correct and 7 incorrect show 5.
		tv_total_unattempt.setText(String.valueOf(get_question_no-(correctcount+incorrectcount)));
		tv_total_wrong.setText(String.valueOf(incorrectcount));
		tv_total_question.setText(String.valueOf(get_question_no));
		tv_total_time.setText(timeString);
		openPieChart();
		XYSeries timeSeries = new XYSeries("Qusestions");


		// Each bar sits at an x equal to its row index, which the text labels added below reuse.
		for(int in=0;in<time_taken.size();in++)
		{
			timeSeries.add(in, time_taken.get(in));
		}

		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		dataset.addSeries(timeSeries);
		XYSeriesRenderer timeRenderer = new XYSeriesRenderer();
		timeRenderer.setColor(Color.rgb(130, 130, 230));
		timeRenderer.setFillPoints(true);
		// the Y axis is scaled to the longest time taken on a question, 0 when none is stored
		double max=time_taken.isEmpty() ? 0 : Collections.max(time_taken);
		timeRenderer.setChartValuesTextSize(14);
		timeRenderer.setDisplayChartValues(true);

		XYMultipleSeriesRenderer multiRenderer = new XYMultipleSeriesRenderer();
		// Numeric X labels are turned off so that only the question labels added with
		// addXTextLabel appear.
		multiRenderer.setXLabels(0);
		multiRenderer.setChartTitle("Question Answer vs Time Taken");
		multiRenderer.setInScroll(true);
		multiRenderer.setXTitle("Questions");
		multiRenderer.setLabelsColor(Color.BLACK);
		multiRenderer.setAxesColor(Color.BLACK);
		multiRenderer.setXLabelsColor(Color.RED);
		multiRenderer.setYLabelsColor(0, Color.RED);
		multiRenderer.setLabelsTextSize(15);
		multiRenderer.setYLabelsPadding(10);
		multiRenderer.setZoomEnabled(false, false);
		// Panning is horizontal only and cannot go left of -1. With the X range fixed to -1..10,
		// bars 0 to 10 are visible at first, and later questions are reached by panning.
		multiRenderer.setPanLimits(new double[] {-1, Double.MAX_VALUE,0, Double.MAX_VALUE});
		multiRenderer.setPanEnabled(true, false);

		multiRenderer.setLegendTextSize(14);
		// Leaves 2 units of headroom above the tallest bar. For example, a longest time of 45 sets
		// the top of the Y axis to 47, and with no rows the axis runs from 0 to 2.
		multiRenderer.setYAxisMax(max+2);
		multiRenderer.setAxisTitleTextSize(16);
		multiRenderer.setChartTitleTextSize(22);
		multiRenderer.setMargins(new int[] { 30, 30, 0, 0 });
		multiRenderer.setTextTypeface("Arial", Typeface.BOLD);
		multiRenderer.setMarginsColor(Color.WHITE);
		multiRenderer.setYTitle("Time Taken");
		multiRenderer.setBarSpacing(0.1);

		multiRenderer.setXAxisMin(-1);
		multiRenderer.setXAxisMax(10);
		multiRenderer.setYAxisMin(0);
		for (int i = 0; i < question_labels.size(); i++){
			multiRenderer.addXTextLabel(i, question_labels.get(i));
		}


		multiRenderer.addSeriesRenderer(timeRenderer);


		View v = ChartFactory.getBarChartView(getBaseContext(), dataset, multiRenderer,BarChart.Type.DEFAULT);

		chartview.addView(v);




	}

	/**
	 * Builds the main pie chart into pie_chart_frame from the counters. The slices overlap,
	 * because attempted questions also appear as correct or incorrect, so each share is a fraction
	 * of their sum. For example, 25 attempted of 30 with 18 correct and 7 incorrect gives slices
	 * of 25, 5, 18 and 7 out of 55. The Unattempted slice is the question count minus the
	 * attempted count, a different formula from the summary text.
	 */
	private void openPieChart() {
		code= new String[]{ "Attempted","Unattempted", "Correct", "Incorrect" };
		

		double[] distribution= {  attempedcount,get_question_no-attempedcount,correctcount,incorrectcount };
		int[] colors = { Color.BLUE,Color.MAGENTA, Color.GREEN, Color.CYAN };

		CategorySeries distributionSeries = new CategorySeries("Question Answer");

		for( int i=0;i < distribution.length;i++) {
			distributionSeries.add(code[i], distribution[i]);
		}

		DefaultRenderer defaultRenderer = new DefaultRenderer();

		// Renderer i colours slice i, so code, distribution and colors must keep the same order
		// and length.
		for(int i = 0;i<distribution.length;i++) {
			SimpleSeriesRenderer seriesRenderer = new SimpleSeriesRenderer();
			seriesRenderer.setColor(colors[i]);
			seriesRenderer.setDisplayChartValues(true);
			//Adding colors to the chart
			defaultRenderer.addSeriesRenderer(seriesRenderer);
			defaultRenderer.setPanEnabled(false);
		}

		defaultRenderer.setChartTitle("Test Pie Chart");
		defaultRenderer.setChartTitleTextSize(20);
		defaultRenderer.setAxesColor(Color.BLACK);
		defaultRenderer.setLabelsColor(Color.BLACK);
		defaultRenderer.setZoomEnabled(false);
		FrameLayout chartContainer = (FrameLayout) findViewById(R.id.pie_chart_frame);
		//drawing pie chart
		mChart = ChartFactory.getPieChartView(getBaseContext(),distributionSeries, defaultRenderer);
		//enabling the clicking feature
		defaultRenderer.setClickEnabled(true);
		// Widens the area around a tap that still selects a slice.
		defaultRenderer.setSelectableBuffer(10);

		mChart.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				initiatePopupWindow();
				SeriesSelection seriesSelection =mChart.getCurrentSeriesAndPoint();
				if(seriesSelection != null) {
					// The point index follows the slice order, so it picks the slice's name from
					// code.
					int seriesIndex = seriesSelection.getPointIndex();
					String selectedSeries = code[seriesIndex];
					double value = seriesSelection.getXValue();

					DecimalFormat df = new DecimalFormat("#.#");

				}
			}

			private void initiatePopupWindow() {
				// Rebuilds the same four slices with new renderers and stores the new view in
				// mChart. After the first tap, mChart therefore no longer refers to the chart
				// added at the end of openPieChart.
				code = new String[]{ "Attempted","Unattempted", "Correct", "Incorrect" };
				
				double[] distribution= {  attempedcount,get_question_no-attempedcount,correctcount,incorrectcount };
				int[] colors = { Color.BLUE,Color.MAGENTA, Color.GREEN, Color.CYAN };


				CategorySeries distributionSeries = new CategorySeries("Question Answer");

				for( int i=0;i < distribution.length;i++) {
					distributionSeries.add(code[i], distribution[i]);
				}


				DefaultRenderer defaultRenderer = new DefaultRenderer();

				for( int i = 0;i<distribution.length;i++) {
					SimpleSeriesRenderer seriesRenderer = new SimpleSeriesRenderer();
					seriesRenderer.setColor(colors[i]);
					seriesRenderer.setDisplayChartValues(true);
					//Adding colors to the chart
					defaultRenderer.addSeriesRenderer(seriesRenderer);
					defaultRenderer.setPanEnabled(false);
				}
				defaultRenderer.setChartTitle("Question Answer vs Time Taken");
				defaultRenderer.setChartTitleTextSize(20);
				defaultRenderer.setAxesColor(Color.BLACK);

				defaultRenderer.setLabelsColor(Color.BLACK);
				defaultRenderer.setZoomEnabled(false);

				mChart = ChartFactory.getPieChartView(getBaseContext(),distributionSeries, defaultRenderer);
				try {


					LayoutInflater layoutInflater 
					= (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);  
					final View popupView = layoutInflater.inflate(R.layout.chart_screen_popup, (ViewGroup)findViewById(R.id.pop_element));             
					final RelativeLayout chartContainer = (RelativeLayout) popupView.findViewById(R.id.helperlayout);
					Button btn_closepopup=(Button) popupView.findViewById(R.id.btn_closePoppup);

					// The popup has a fixed size of 480 by 500 pixels and is focusable, so it
					// receives input while shown. It is placed at the centre, 40 pixels down.
					pwindo = new PopupWindow(popupView,480, 500, true);  
					pwindo.showAtLocation(popupView, Gravity.CENTER, 0, 40);
					chartContainer.addView(mChart);

					btn_closepopup.setOnClickListener(new View.OnClickListener() {  

						@Override
						public void onClick(View arg0) {  
							// Dismisses whichever popup pwindo holds at that moment, which is the
							// one most recently opened.
							pwindo.dismiss();
						}  
					});  

				} 
				catch (Exception e) {  
					e.printStackTrace();
				} 
			}
		});
		// Runs once while openPieChart builds the screen, before any tap, so the view added here
		// is the one created above at getPieChartView.
		chartContainer.addView(mChart);
	}

}
