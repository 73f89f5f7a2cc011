/*
 * Drives the tabbed home screen, the dashboard pager and the report screens under Robolectric,
 * checking what each one shows and which screen each button or list item starts. Each test first
 * lays down state through AppSupport: a registered profile, the stored test type, and papers
 * answered through ParseMainActivity, whose results the dashboard and report then read back.
 * Screens are built with Robolectric.buildActivity, AppSupport.idle runs their queued work, and
 * AppSupport.nextStarted pops the intents they start. This lets the report test follow one path
 * from the report tab through AttemptedPaper and ShowAttemptQuestion to the extras ChartofReport
 * receives.
 */
package com.valnevan.tab;

import static com.velsavan.ctet.noida.AppSupport.answer;
import static com.velsavan.ctet.noida.AppSupport.app;
import static com.velsavan.ctet.noida.AppSupport.idle;
import static com.velsavan.ctet.noida.AppSupport.nextStarted;
import static com.velsavan.ctet.noida.AppSupport.openPaper;
import static com.velsavan.ctet.noida.AppSupport.registered;
import static com.velsavan.ctet.noida.AppSupport.right;
import static com.velsavan.ctet.noida.AppSupport.testType;
import static com.velsavan.ctet.noida.AppSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TabWidget;

import com.valnevan.dashboard.ChartofReport;
import com.valnevan.dashboard.Constants;
import com.valnevan.dashboard.TabActivity;
import com.valnevan.database.MySqliteHelper;
import com.valnevan.parsexml.ParseMainActivity;
import com.valnevan.profile.ProfileActivity;
import com.valnevan.report.AttemptedPaper;
import com.valnevan.report.PurchasePackage;
import com.valnevan.report.ShowAttemptQuestion;
import com.velsavan.ctet.noida.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TabsAndReportTest {

	@Test
	public void theTabsOpenTheirScreens() throws Exception {
		// Gives the tab screens the stored profile and Registration preference that a signed-up
		// user has.
		registered();
		TabActivity tabs = Robolectric.buildActivity(TabActivity.class).setup().get();
		TabWidget widget = tabs.getTabHost().getTabWidget();
		String[] labels = { "Dashboard", "Report", "Profile", "Purchase", "About" };
		// labels and screens are parallel arrays: tab i must show labels[i] and open screens[i].
		Class<?>[] screens = { DashboardActivity.class, ReportActivity.class, ProfileActivity.class,
				PurchasePackage.class, AboutActivity.class };

		assertEquals(5, widget.getTabCount());
		for (int i = 0; i < 5; i++) {
			assertEquals(labels[i], text(widget.getChildTabViewAt(i), android.R.id.title));
			tabs.getTabHost().setCurrentTab(i);
			// Runs what the tab switch queued before the LocalActivityManager is asked which
			// activity is current.
			idle();
			assertEquals(screens[i], tabs.getLocalActivityManager().getCurrentActivity().getClass());
		}
	}

	@Test
	public void backAsksBeforeExiting() throws Exception {
		registered();
		TabActivity tabs = Robolectric.buildActivity(TabActivity.class).setup().get();

		// Each back press shows a new dialog, so getLatestDialog is read after every press.
		// rusurebtn2 must close it and leave the activity running; rusurebtn1 must finish the
		// activity.
		tabs.onBackPressed();
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("Sure want to exit ?", text(ask.getWindow().getDecorView(), R.id.textView_surewanttoexit));
		ask.findViewById(R.id.rusurebtn2).performClick();
		assertFalse(ask.isShowing());
		assertFalse(tabs.isFinishing());

		tabs.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.rusurebtn1).performClick();
		assertTrue(tabs.isFinishing());
	}

	/**
	 * Searches only the pages the ViewPager has attached, which with the first page current are
	 * the first two. A paper shown further along ends in the AssertionError.
	 */
	private static View page(ViewPager pager, String paper) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (text(pager.getChildAt(i), R.id.textView14).equals(paper)) {
				return pager.getChildAt(i);
			}
		}
		throw new AssertionError("no page shows " + paper);
	}

	/** A registered user's General Test of Physics: Q1 right, Q2 wrong, Q3 right. */
	private static void takeAGeneralPaper() throws Exception {
		registered();
		testType("general_test");
		ParseMainActivity paper = openPaper("Social SET-I", "Physics");
		// (right(2) + 1) % 4 never equals the right option (a right option of 3 gives 0), so
		// question 2 is wrong whatever the paper holds.
		answer(paper, right(1), (right(2) + 1) % 4, right(3));
	}

	@Test
	public void dashboardShowsAGeneralPaperTaken() throws Exception {
		takeAGeneralPaper();
		MySqliteHelper db = new MySqliteHelper(app());
		// The four rows differ only in the question number and the fifth and seventh arguments,
		// and only the first has matching answers and a 1. The 25 asserted below fits one right
		// out of four.
		db.InsertDetail_mock_test("Mock A", 1, 1, "a", "a", 1, 1, 20, "Physics", 30);
		for (int q = 2; q <= 4; q++) {
			db.InsertDetail_mock_test("Mock A", 1, q, "a", "b", 1, 0, 20, "Physics", 30);
		}

		DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
		idle();

		// An animation must already be running on mywidget once setup and idle() have finished.
		assertTrue(dashboard.findViewById(R.id.mywidget).getAnimation().hasStarted());
		assertEquals(17, Constants.attemptedPhysics);
		assertEquals(0, Constants.attemptedChemistry);
		assertEquals(0, Constants.purchasedPhysics);
		ViewPager pager = dashboard.findViewById(R.id.viewPager);
		// 66 fits two right answers out of three in takeAGeneralPaper: 2 × 100 / 3, cut down to a
		// whole number.
		assertEquals(66, ((SeekBar) page(pager, "Social SET-I").findViewById(R.id.seekBar1)).getProgress());
		assertEquals(25, ((SeekBar) page(pager, "Mock A").findViewById(R.id.seekBar1)).getProgress());
		// btn1 and btn2 act as page markers: only the current page's button shows its number.
		// Moving to page 1 therefore sets btn2 to "2" and blanks btn1.
		assertEquals("1", text(dashboard, R.id.btn1));
		pager.setCurrentItem(1);
		assertEquals("2", text(dashboard, R.id.btn2));
		assertEquals("", text(dashboard, R.id.btn1));

		// Both buttons store the chosen test type under the same MyPrefs key that testType writes.
		dashboard.findViewById(R.id.btn_generaltest).performClick();
		assertEquals("general_test", app().getSharedPreferences("MyPrefs", 0).getString("click_button", ""));
		dashboard.findViewById(R.id.btn_previous).performClick();
		assertEquals("previous_btn", app().getSharedPreferences("MyPrefs", 0).getString("click_button", ""));
	}

	@Test
	public void theMockTestPageShowsOnlyItsOwnFigures() throws Exception {
		// No mock rows exist here, so the page that is not the general paper's must stay blank and
		// at zero rather than repeat the general paper's name or score.
		takeAGeneralPaper();

		DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
		idle();

		ViewPager pager = dashboard.findViewById(R.id.viewPager);
		View general = page(pager, "Social SET-I");
		// With two pages attached, the other child is whichever index does not hold the general
		// page.
		View mock = pager.getChildAt(pager.getChildAt(0) == general ? 1 : 0);
		assertEquals("", text(mock, R.id.textView14));
		assertEquals(0, ((SeekBar) mock.findViewById(R.id.seekBar1)).getProgress());
	}

	@Test
	public void reportLeadsToAnAttemptsResults() throws Exception {
		// The test type is stored before either paper is taken, so both attempts fall under the
		// previous-year choice that the report selects later.
		testType("previous_btn");
		ParseMainActivity paper = openPaper("2011 paper", "Chemistry");
		// -1 leaves question 2 unanswered, so this paper adds two attempted questions and the next
		// adds one, giving the 3 asserted below.
		answer(paper, right(1), -1, right(3));
		answer(openPaper("Social 2011 paper", "Physics"), right(1));
		registered();
		TabActivity tabs = Robolectric.buildActivity(TabActivity.class).setup().get();
		tabs.getTabHost().setCurrentTab(1);
		idle();
		ReportActivity report = (ReportActivity) tabs.getLocalActivityManager().getCurrentActivity();

		assertEquals("Total Test Taken: 2", text(report, R.id.tvtotaltesttaken));
		assertEquals("Total Question Attempted: 3", text(report, R.id.tvtotalquestion));
		// The PopupMenu only supplies an empty Menu for onCreateOptionsMenu to fill; the popup is
		// never shown.
		Menu menu = new PopupMenu(report, report.findViewById(R.id.button_report)).getMenu();
		assertTrue(report.onCreateOptionsMenu(menu));
		assertNotNull(menu.findItem(R.id.menu_settings));

		report.findViewById(R.id.btn_analysis).performClick();
		// nextStarted consumes one started intent per call, so each click is checked straight
		// after it.
		assertEquals(StatisticsPaper.class.getName(), nextStarted().getComponent().getClassName());
		report.findViewById(R.id.btn_purchase).performClick();
		assertEquals(PurchasePackage.class.getName(), nextStarted().getComponent().getClassName());

		// Setting general_test first shows that choosing item 1 writes previous_btn itself, rather
		// than leaving the earlier value in place.
		testType("general_test");
		report.findViewById(R.id.button_report).performClick();
		AlertDialog choose = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(choose).clickOnItem(1);
		assertEquals("previous_btn", app().getSharedPreferences("MyPrefs", 0).getString("click_button", ""));
		Intent attempted = nextStarted();
		assertEquals(AttemptedPaper.class.getName(), attempted.getComponent().getClassName());

		AttemptedPaper papers = Robolectric.buildActivity(AttemptedPaper.class, attempted).setup().get();
		ExpandableListView list = papers.findViewById(R.id.lvExp1);
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		assertEquals("Previous Year Test", text(papers, R.id.tv_title));
		// getChildView with a null convertView builds a fresh row, and performClick fires that
		// row's own listener. Group 1's row must answer with the no_record_found alert.
		adapter.getChildView(1, 0, false, null, list).performClick();
		assertEquals(papers.getString(R.string.no_record_found),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		adapter.getChildView(0, 0, false, null, list).performClick();
		Intent attempts = nextStarted();
		assertEquals(ShowAttemptQuestion.class.getName(), attempts.getComponent().getClassName());

		ShowAttemptQuestion chosen = Robolectric.buildActivity(ShowAttemptQuestion.class, attempts).setup().get();
		ListView attemptList = chosen.findViewById(R.id.listView1);
		assertEquals("2011 paper (Attempt1)", attemptList.getAdapter().getItem(0));
		// Goes through the list's item click listener. The 30 checked below matches the thirty
		// questions BuildTest requires of every listed paper.
		attemptList.performItemClick(attemptList.getAdapter().getView(0, null, attemptList), 0, 0);
		Intent results = nextStarted();
		assertEquals(ChartofReport.class.getName(), results.getComponent().getClassName());
		assertEquals(30, results.getIntExtra("no_of_question", 0));
		assertEquals(1, results.getIntExtra("paper_id", 0));
		assertEquals("2011 paper", results.getStringExtra("chapter_name"));
	}
}
