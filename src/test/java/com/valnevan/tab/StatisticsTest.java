/*
 * Robolectric tests for the statistics screen and the percentage graph it opens, plus the paper
 * viewers, the revision screen and the main screen. The statistics screen reads the stored answer
 * rows from MySqliteHelper and either shows a "No Data  Found" toast or starts PercentageGraph
 * with paper names and percentages as extras. Papers are taken through AppSupport first so that
 * there are rows to graph.
 */
package com.valnevan.tab;

import static com.velsavan.ctet.noida.AppSupport.answer;
import static com.velsavan.ctet.noida.AppSupport.app;
import static com.velsavan.ctet.noida.AppSupport.nextStarted;
import static com.velsavan.ctet.noida.AppSupport.openPaper;
import static com.velsavan.ctet.noida.AppSupport.right;
import static com.velsavan.ctet.noida.AppSupport.testType;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import com.valnevan.database.MySqliteHelper;
import com.valnevan.learn.ShowPaper;
import com.valnevan.parsexml.ParseMainActivity;
import com.valnevan.revision.RevisionPaperShow;
import com.velsavan.ctet.noida.R;
import com.velsavan.updatediit.MainActivity;

import org.achartengine.GraphicalView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {
	private static final String PAGE = "file:///android_asset/FAQ/Blue_Business/FAQ1.html";

	@Test
	public void statisticsOpensBeforeAnyPaperAndTheTestTablesStillWork() {
		// The count is read first, so the tables must already be usable before the statistics
		// screen has opened.
		assertEquals(0, new MySqliteHelper(app()).getTaskCount("SET-I"));
		StatisticsPaper statistics = Robolectric.buildActivity(StatisticsPaper.class).setup().get();

		statistics.findViewById(R.id.btn_st_open1).performClick();
		// With no stored rows, the button only shows a toast and starts nothing.
		assertEquals("No Data  Found", ShadowToast.getTextOfLatestToast());
		MySqliteHelper tests = new MySqliteHelper(app());
		// An insert after the statistics screen has opened still succeeds and is counted.
		tests.InsertDetail_general_test("SET-I", 1, 1, "a", "a", 1, 1, 5, "Chemistry", 30);
		assertEquals(1, tests.getattemtedchem());
	}

	/** Each paper's bar is its share of right answers among its stored questions. */
	@Test
	public void takenPapersBecomePercentageBars() {
		testType("general_test");
		// SET-I stores right, wrong and skipped: 1 of 3 right, so 33.33 percent.
		answer(openPaper("Social SET-I", "Physics"), right(1), (right(2) + 1) % 4, -1);
		testType("previous_btn");
		ParseMainActivity paper = openPaper("Social 2011 paper", "Physics");
		// The 2011 paper's wrong second answer is changed to right, so 2 of 2 are right, or 100
		// percent.
		answer(paper, right(1), (right(2) + 1) % 4);
		paper.findViewById(R.id.btn_backward).performClick();
		answer(paper, right(2));
		StatisticsPaper statistics = Robolectric.buildActivity(StatisticsPaper.class).setup().get();

		statistics.findViewById(R.id.btn_st_open1).performClick();

		Intent graph = nextStarted();
		assertEquals(PercentageGraph.class.getName(), graph.getComponent().getClassName());
		// The 2011 paper comes before SET-I, and the values follow the same order.
		assertArrayEquals(new String[] { "Social 2011 paper", "Social SET-I" }, graph.getStringArrayExtra("Chaptername"));
		assertArrayEquals(new float[] { 100, 100 / 3f }, graph.getFloatArrayExtra("percentagevalue"), 0.01f);
		Activity bars = Robolectric.buildActivity(PercentageGraph.class, graph).setup().get();
		assertTrue(((LinearLayout) bars.findViewById(R.id.ll_barchart)).getChildAt(0) instanceof GraphicalView);
		// The other button finds no data for these papers and shows the same toast.
		statistics.findViewById(R.id.btn_st_open).performClick();
		assertEquals("No Data  Found", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aGraphOfNoChaptersIsAnEmptyChart() {
		// Empty arrays still build a chart view rather than failing.
		Intent none = new Intent().putExtra("Chaptername", new String[0]).putExtra("percentagevalue", new float[0]);
		Activity bars = Robolectric.buildActivity(PercentageGraph.class, none).setup().get();
		assertTrue(((LinearLayout) bars.findViewById(R.id.ll_barchart)).getChildAt(0) instanceof GraphicalView);
	}

	@Test
	public void paperPagesLoadTheirUrl() {
		// Both viewers load the URL passed in the "ModelPaperData" extra unchanged.
		Intent page = new Intent().putExtra("ModelPaperData", PAGE);
		Activity learn = Robolectric.buildActivity(ShowPaper.class, page).setup().get();
		assertEquals(PAGE, shadowOf((WebView) learn.findViewById(R.id.webView1)).getLastLoadedUrl());
		Activity revision = Robolectric.buildActivity(RevisionPaperShow.class, page).setup().get();
		assertEquals(PAGE, shadowOf((WebView) revision.findViewById(R.id.webView_revision)).getLastLoadedUrl());
	}

	@Test
	public void revisionAndMainScreensOpen() {
		Activity revision = Robolectric.buildActivity(RevisionActivity.class).setup().get();
		revision.findViewById(R.id.btn_st_open1).performClick();
		// A PopupMenu supplies a real Menu for the activity to inflate its options into.
		Menu menu = new PopupMenu(revision, revision.findViewById(R.id.btn_st_open)).getMenu();
		assertTrue(revision.onCreateOptionsMenu(menu));
		assertTrue(menu.findItem(R.id.menu_settings) != null);
		assertFalse(Robolectric.buildActivity(MainActivity.class).setup().get().isFinishing());
	}
}
