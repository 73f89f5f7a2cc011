/*
 * Builds a single-series bar chart of per-chapter percentages passed in by the launching Intent
 * and places it in the layout's chart container. The float array becomes bar heights in order, and
 * the string array becomes text labels at the same x positions. The largest value sets the y-axis
 * ceiling. The chart pans sideways but does not zoom.
 */
package com.valnevan.tab;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.velsavan.ctet.noida.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.achartengine.ChartFactory;
import org.achartengine.chart.BarChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class PercentageGraph extends Activity {
	String[] chapter_names;
	float[] percentages;
	String modelpapername = "";
	int attempted = 0;
	ArrayList<Float> percent1 = new ArrayList<Float>();
	ArrayList<String> chapter_name_data1 = new ArrayList<String>();
	LinearLayout chartview;
	StringBuilder chapter_name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.percentege_graph);
		Intent get_paper = this.getIntent();
		// The 'percentagevalue' and 'Chaptername' extras are required. If either is absent, its
		// array is null and the .length calls in the logging below throw. 'Attempted' defaults to
		// 0.
		modelpapername = get_paper.getStringExtra("subject");
		chapter_names = get_paper.getStringArrayExtra("Chaptername");
		percentages = get_paper.getFloatArrayExtra("percentagevalue");
		Log.d("percentages" + percentages.length, "msg");
		Log.d("modelpapername" + modelpapername, "msg");
		Log.d("chapter_names name" + chapter_names.length, "msg");
		attempted = get_paper.getIntExtra("Attempted", 0);
		chartview = (LinearLayout) findViewById(R.id.ll_barchart);
		chapter_name = new StringBuilder();
		XYSeries percentageSeries = new XYSeries("");

		for (int i = 0; i < percentages.length; i++) {
			// Bar i sits at x = i, and its height is truncated to int, so 66.7 becomes 66. The
			// value labels show the truncated figure.
			percentageSeries.add(i, (int) percentages[i]);

		}
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		dataset.addSeries(percentageSeries);
		XYSeriesRenderer percentageRenderer = new XYSeriesRenderer();
		percentageRenderer.setColor(Color.rgb(130, 130, 230));
		percentageRenderer.setFillPoints(true);
		// The sort runs after the series is filled, so bar order is unaffected. It only finds the
		// largest value, and 4 is added to it as headroom for the value text. An empty array gives
		// 0.
		Arrays.sort(percentages);
		double max = percentages.length > 0 ? percentages[percentages.length - 1] : 0;
		percentageRenderer.setChartValuesTextSize(15);
		percentageRenderer.setDisplayChartValues(true);
		XYMultipleSeriesRenderer multipleRenderer = new XYMultipleSeriesRenderer();
		// Zero numeric x labels hides the default tick numbers, so only the chapter names added
		// with addXTextLabel appear.
		multipleRenderer.setXLabels(0);
		multipleRenderer.setChartTitle("Percentage Graph");
		multipleRenderer.setChartTitleTextSize(25);
		multipleRenderer.setInScroll(true);
		multipleRenderer.setXTitle("Chapter");
		multipleRenderer.setLabelsColor(Color.BLACK);
		multipleRenderer.setAxesColor(Color.BLACK);
		multipleRenderer.setXLabelsColor(Color.RED);
		multipleRenderer.setYLabelsColor(0, Color.RED);
		multipleRenderer.setLabelsTextSize(15);
		multipleRenderer.setYLabelsPadding(10);
		multipleRenderer.setXLabelsAngle(-80);
		multipleRenderer.setXLabelsAlign(Paint.Align.RIGHT);
		multipleRenderer.setZoomEnabled(false, false);
		multipleRenderer.setPanEnabled(true, false);
		// Pan limits are minX, maxX, minY, maxY. Panning stops left of x = -1 and has no bound to
		// the right.
		multipleRenderer.setPanLimits(new double[] { -1, Double.MAX_VALUE, 0,
				Double.MAX_VALUE });
		multipleRenderer.setShowLegend(false);
		multipleRenderer.setTextTypeface("Arial", Typeface.BOLD);
		multipleRenderer.setMarginsColor(Color.WHITE);
		multipleRenderer.setYTitle("Percentage");
		multipleRenderer.setYAxisMax(max + 4);
		multipleRenderer.setAxisTitleTextSize(20);
		// Margins are top, left, bottom, right. The 270 bottom margin leaves room for chapter
		// names rotated -80° under the axis.
		multipleRenderer.setMargins(new int[] { 40, 40, 270, 10 });
		multipleRenderer.setXLabelsPadding(10);
		multipleRenderer.setBarSpacing(0.5);
		// The visible x range of -1 to 15 fits about sixteen bars at once, and further chapters
		// are reached by panning.
		multipleRenderer.setXAxisMin(-1);
		multipleRenderer.setXAxisMax(15);
		multipleRenderer.setYAxisMin(0);

		// Labels match bars by index, so chapter_names[i] must name the chapter of percentages[i]
		// as it was sent.
		for (int i = 0; i < chapter_names.length; i++)
			multipleRenderer.addXTextLabel(i, chapter_names[i]);
		multipleRenderer.addSeriesRenderer(percentageRenderer);

		View v = ChartFactory.getBarChartView(this.getBaseContext(), dataset,
				multipleRenderer, BarChart.Type.DEFAULT);
		chartview.addView(v);

	}

}
