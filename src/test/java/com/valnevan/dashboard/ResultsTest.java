/*
 * Robolectric tests that take a paper by clicking through ParseMainActivity, submit it, and read
 * the report that ChartofReport opens. They check the list tab with its all, right, wrong and
 * unanswered filters, and the chart tab with its counts, times and bar-chart axis. Time is moved
 * by the shadow system clock, so each question's time is exact to the second.
 */
package com.valnevan.dashboard;

import static com.velsavan.ctet.noida.AppSupport.answer;
import static com.velsavan.ctet.noida.AppSupport.app;
import static com.velsavan.ctet.noida.AppSupport.idle;
import static com.velsavan.ctet.noida.AppSupport.nextStarted;
import static com.velsavan.ctet.noida.AppSupport.openPaper;
import static com.velsavan.ctet.noida.AppSupport.right;
import static com.velsavan.ctet.noida.AppSupport.openTimedPaper;
import static com.velsavan.ctet.noida.AppSupport.testType;
import static com.velsavan.ctet.noida.AppSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.valnevan.database.BarChartDataBaseHelper;
import com.valnevan.parsexml.ParseMainActivity;
import com.velsavan.ctet.noida.R;

import java.time.Duration;
import java.util.Arrays;

import org.achartengine.GraphicalView;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ResultsTest {
	/**
	 * Option index 0 to 3 maps to the letter shown in the report.
	 */
	private static final String[] LETTERS = { "a", "b", "c", "d" };
	private ChartofReport results;
	/**
	 * Indexed by question number 1 to 4; slot 0 is never set.
	 */
	private int[] rightOption = new int[5];

	/**
	 * Advancing the clock before answering charges those seconds to the question on screen.
	 */
	private static void after(int seconds, ParseMainActivity paper, int option) {
		ShadowSystemClock.advanceBy(Duration.ofSeconds(seconds));
		idle();
		answer(paper, option);
	}

	/** Q1 right after 4 s, Q2 wrong after 6 s, Q3 skipped after 3 s, Q4 right after 5 s, then submit. */
	@Before
	public void takeAPaper() {
		testType("general_test");
		ParseMainActivity paper = openTimedPaper("Social SET-I", "Physics");
		for (int q = 1; q <= 4; q++) {
			rightOption[q] = right(q);
		}
		// Question 2 is answered wrong by shifting the right option by one, wrapping 3 round to 0.
		after(4, paper, rightOption[1]);
		after(6, paper, (rightOption[2] + 1) % 4);
		// Option -1 passes over the question without an answer.
		after(3, paper, -1);
		after(5, paper, rightOption[4]);
		results = submit(paper);
	}

	private static ChartofReport submit(ParseMainActivity paper) {
		paper.findViewById(R.id.button_submit).performClick();
		return confirm();
	}

	/** Yes on the submit prompt, then the results it opens. */
	private static ChartofReport confirm() {
		// rusurebtn1 is the yes button of the prompt; the activity it starts is rebuilt here from
		// the captured intent.
		ShadowDialog.getLatestDialog().findViewById(R.id.rusurebtn1).performClick();
		Intent submitted = nextStarted();
		ChartofReport results = Robolectric.buildActivity(ChartofReport.class, submitted).setup().get();
		ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
		idle();
		return results;
	}

	/** Question number, the user's answer, the right answer and the id of the mark drawn. */
	private static String[] row(ListAdapter rows, int position, ViewGroup parent) {
		View row = rows.getView(position, null, parent);
		// The mark is identified by the drawable resource its background was created from: check,
		// cross or error2.
		int mark = shadowOf(row.findViewById(R.id.tv_status).getBackground()).getCreatedFromResId();
		return new String[] { text(row, R.id.qno_result), text(row, R.id.useranswer_image),
				text(row, R.id.correctanswer_image), String.valueOf(mark) };
	}

	@Test
	public void theListShowsEachQuestionAndFiltersIt() {
		Activity list = results.getLocalActivityManager().getCurrentActivity();
		ListView rows = list.findViewById(R.id.list);

		// All 30 questions get a row, whether answered or not.
		assertEquals(30, rows.getAdapter().getCount());
		assertEquals("1 " + LETTERS[rightOption[1]] + " " + LETTERS[rightOption[1]] + " " + R.drawable.check,
				String.join(" ", row(rows.getAdapter(), 0, rows)));
		assertEquals("2 " + LETTERS[(rightOption[2] + 1) % 4] + " " + LETTERS[rightOption[2]] + " " + R.drawable.cross,
				String.join(" ", row(rows.getAdapter(), 1, rows)));
		// An unanswered question shows an empty user answer, hence the double space, and the
		// error2 mark.
		assertEquals("3  " + LETTERS[rightOption[3]] + " " + R.drawable.error2,
				String.join(" ", row(rows.getAdapter(), 2, rows)));

		// The right filter leaves questions 1 and 4, so position 1 holds question 4.
		list.findViewById(R.id.radio1).performClick();
		assertEquals(2, rows.getAdapter().getCount());
		assertEquals("4", row(rows.getAdapter(), 1, rows)[0]);
		list.findViewById(R.id.radio2).performClick();
		assertEquals(1, rows.getAdapter().getCount());
		assertEquals("2", row(rows.getAdapter(), 0, rows)[0]);
		// The unanswered filter keeps 27 rows: question 3 and questions 5 to 30.
		list.findViewById(R.id.radio3).performClick();
		assertEquals(27, rows.getAdapter().getCount());
		assertEquals("3 " + LETTERS[rightOption[3]], row(rows.getAdapter(), 0, rows)[0] + " " + row(rows.getAdapter(), 0, rows)[2]);
		assertEquals("5", row(rows.getAdapter(), 1, rows)[0]);
	}

	@Test
	public void eachQuestionIsChargedItsOwnTime() {
		results.getTabHost().setCurrentTab(1);
		idle();
		Activity charts = results.getLocalActivityManager().getCurrentActivity();

		// Seconds spent on each question, in the order they were left: 4, 6, 3 and 5.
		assertEquals(Arrays.asList(4, 6, 3, 5), ReflectionHelpers.getField(charts, "time_taken"));
		View bars = ((LinearLayout) charts.findViewById(R.id.ll_barchart)).getChildAt(0);
		XYMultipleSeriesRenderer axes = ReflectionHelpers.getField(ReflectionHelpers.getField(bars, "chart"), "renderer");
		// The bar chart's y axis tops out two above the longest time, 6 + 2 = 8.
		assertEquals(6 + 2, axes.getYAxisMax(), 0);
	}

	@Test
	public void answersOutOfOrderStayOnTheirOwnRows() {
		ParseMainActivity paper = openPaper("English SET-I", "Mathematics");
		int right1 = right(1), wrong5 = (right(5) + 1) % 4, right5 = right(5);
		answer(paper, right1);
		// View id 5 is clicked to jump to question 5, leaving questions 2 to 4 blank.
		paper.findViewById(5).performClick();
		answer(paper, wrong5);
		Activity list = submit(paper).getLocalActivityManager().getCurrentActivity();
		ListView rows = list.findViewById(R.id.list);

		assertEquals("1 " + LETTERS[right1] + " " + LETTERS[right1] + " " + R.drawable.check,
				String.join(" ", row(rows.getAdapter(), 0, rows)));
		// Question 2 still gets a row, with an empty user answer.
		assertEquals("2 ", row(rows.getAdapter(), 1, rows)[0] + " " + row(rows.getAdapter(), 1, rows)[1]);
		assertEquals("5 " + LETTERS[wrong5] + " " + LETTERS[right5] + " " + R.drawable.cross,
				String.join(" ", row(rows.getAdapter(), 4, rows)));
		// Under the wrong filter, question 5 is the first and only row.
		list.findViewById(R.id.radio2).performClick();
		assertEquals("5 " + LETTERS[wrong5] + " " + LETTERS[right5] + " " + R.drawable.cross,
				String.join(" ", row(rows.getAdapter(), 0, rows)));
	}

	@Test
	public void aChangedLastAnswerIsStoredOnceAndCounted() {
		// Runs once for a general-test paper and once for a previous-year paper.
		String[][] papers = { { "general_test", "English SET-I", "Mathematics" }, { "previous_btn", "2011 paper", "Chemistry" } };
		for (String[] taken : papers) {
			testType(taken[0]);
			ParseMainActivity paper = openPaper(taken[1], taken[2]);
			for (int q = 1; q < 30; q++) {
				answer(paper, right(q));
			}
			int right30 = right(30);
			// The last question is first answered wrong; the prompt is then dismissed with
			// rusurebtn2, the backward button brings question 30 back, and it is answered right.
			answer(paper, (right30 + 1) % 4);
			ShadowDialog.getLatestDialog().findViewById(R.id.rusurebtn2).performClick();
			paper.findViewById(R.id.btn_backward).performClick();
			answer(paper, right30);
			// Answering the last question again brings the prompt back, which confirm accepts.
			Activity list = confirm().getLocalActivityManager().getCurrentActivity();
			ListView rows = list.findViewById(R.id.list);

			assertEquals(30, rows.getAdapter().getCount());
			assertEquals("30 " + LETTERS[right30] + " " + LETTERS[right30] + " " + R.drawable.check,
					String.join(" ", row(rows.getAdapter(), 29, rows)));
			list.findViewById(R.id.radio1).performClick();
			// The change is counted once: all 30 are right and none wrong.
			assertEquals(30, rows.getAdapter().getCount());
			list.findViewById(R.id.radio2).performClick();
			assertEquals(0, rows.getAdapter().getCount());
			// The bar-chart table holds one row per question for this paper, 30, so the changed
			// answer did not add a duplicate.
			assertEquals(30, new BarChartDataBaseHelper(app()).getBarChart(taken[1], 1).getCount());
		}
	}

	@Test
	public void theChartsCountWhatWasAnswered() {
		results.getTabHost().setCurrentTab(1);
		idle();
		Activity charts = results.getLocalActivityManager().getCurrentActivity();

		// A long paper name is cut to its first ten characters plus three dots.
		assertEquals("Social SET...", text(charts, R.id.tv_model_papername1));
		assertEquals("30", text(charts, R.id.tv_total_question));
		// Only questions 1, 2 and 4 count as attempted; the skipped question 3 counts as
		// unattempted with the other 26.
		assertEquals("3", text(charts, R.id.tv_tot_attempted));
		assertEquals("27", text(charts, R.id.tv_tot_un_attempt));
		assertEquals("2", text(charts, R.id.tv_totalcorrect));
		assertEquals("1", text(charts, R.id.tv_towrong_question));
		// The total time is 4 + 6 + 3 + 5 = 18 seconds, shown as minutes : seconds.
		assertEquals("0 : 18", text(charts, R.id.tv_total_time));
		assertTrue(((LinearLayout) charts.findViewById(R.id.ll_barchart)).getChildAt(0) instanceof GraphicalView);

		View pie = ((FrameLayout) charts.findViewById(R.id.pie_chart_frame)).getChildAt(0);
		// Tapping the pie opens a popup that its close button dismisses.
		pie.performClick();
		PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		popup.getContentView().findViewById(R.id.btn_closePoppup).performClick();
		assertFalse(popup.isShowing());
	}
}
