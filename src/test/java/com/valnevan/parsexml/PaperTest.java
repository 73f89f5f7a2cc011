/*
 * Robolectric tests that drive the paper lists and the question screen through their views, then
 * read back what the app stored through MySqliteHelper cursors. Each test first calls testType to
 * pick the list mode, then opens a list or a paper, answers questions with AppSupport.answer and
 * checks the screen, the stored rows and the intents started. The answer rows are read by column
 * position: column 1 is the question number, column 2 the chosen letter, column 4 the status (1
 * right, 0 wrong, 2 skipped) and column 5 whether the question was attempted.
 */
package com.valnevan.parsexml;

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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.SystemClock;
import android.webkit.WebView;
import android.widget.ExpandableListAdapter;
import android.widget.Chronometer;
import android.widget.ExpandableListView;
import android.widget.RadioGroup;

import com.valnevan.dashboard.ChartofReport;
import com.valnevan.dashboard.Constants;
import com.valnevan.dashboard.ExpandableListMainActivity;
import com.valnevan.database.MySqliteHelper;
import com.velsavan.ctet.noida.R;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class PaperTest {
	private static final String PAPER = "Social SET-I";
	/**
	 * Maps an option index 0–3 to the letter the app stores and shows; for example, index 2 gives
	 * "c".
	 */
	private static final String[] LETTERS = { "a", "b", "c", "d" };

	/**
	 * Reads the first child of a subject group as a Map and returns its "name" entry, so the
	 * adapter's children must be maps that hold a "name" key.
	 */
	private static String paperIn(ExpandableListAdapter papers, int subject) {
		return ((Map<?, ?>) papers.getChild(subject, 0)).get("name").toString();
	}

	@Test
	public void generalTestListsTheSetIPapersAndOpensOne() {
		// The mode must be set before the activity is built, because the title and papers asserted
		// below depend on it.
		testType("general_test");
		ExpandableListMainActivity list = Robolectric.buildActivity(ExpandableListMainActivity.class).setup().get();
		ExpandableListView view = list.findViewById(R.id.lvExp1);
		ExpandableListAdapter papers = view.getExpandableListAdapter();

		assertEquals("General Test", text(list, R.id.tv_title));
		assertEquals(5, papers.getGroupCount());
		assertEquals("SET-I", paperIn(papers, 0));
		assertEquals("English SET-I", paperIn(papers, 1));
		assertEquals(PAPER, paperIn(papers, 2));
		assertEquals("Science SET-I", paperIn(papers, 3));
		assertEquals("Environmental SET-I", paperIn(papers, 4));

		// The group is expanded first so that its child has a flat position that performItemClick
		// can target.
		view.expandGroup(2);
		view.performItemClick(null, view.getFlatListPosition(ExpandableListView.getPackedPositionForChild(2, 0)), 0);
		// The Social group's paper is expected to open with "Physics" as its subject extra, which
		// is what later tests pass to openPaper.
		Intent paper = nextStarted();
		assertEquals(ParseMainActivity.class.getName(), paper.getComponent().getClassName());
		assertEquals(PAPER, paper.getStringExtra("model_paper_name"));
		assertEquals("Physics", paper.getStringExtra("subject_name"));
	}

	@Test
	public void previousYearListsThe2011Papers() {
		testType("previous_btn");
		ExpandableListMainActivity list = Robolectric.buildActivity(ExpandableListMainActivity.class).setup().get();
		ExpandableListAdapter papers = ((ExpandableListView) list.findViewById(R.id.lvExp1)).getExpandableListAdapter();

		assertEquals("Previous Year Test", text(list, R.id.tv_title));
		assertEquals("2011 paper", paperIn(papers, 0));
		assertEquals("English 2011 paper", paperIn(papers, 1));
		assertEquals("Environmental 2011 paper", paperIn(papers, 4));
	}

	@Test
	public void aPaperShowsItsFirstQuestionWithFourOptions() {
		testType("general_test");
		ParseMainActivity paper = openPaper(PAPER, "Physics");

		assertEquals(PAPER, text(paper, R.id.tv_title));
		assertEquals("Question: 1/30", text(paper, R.id.tv_qno));
		assertEquals("Total Time 20 Minute", text(paper, R.id.test_duration));
		String shown = shadowOf((WebView) paper.findViewById(R.id.webView_parse)).getLastLoadDataWithBaseURL().data;
		assertTrue(shown, shown.startsWith("<p>The Harappan city known for its Great Bath is:</p>"));
		// The four options are rendered into the same HTML as the question, each labelled "(A)"
		// through "(D)".
		assertTrue(shown, shown.contains("(A)   ") && shown.contains("(D)   "));
		assertEquals(31, Constants.question.size());
	}

	@Test
	public void aPaperWhoseFileIsMissingSaysSoAndCloses() {
		testType("general_test");
		// This paper name has no question file, so the screen shows the not-found alert and
		// finishes once it is confirmed.
		ParseMainActivity paper = openPaper("Physics Mock 1", "Physics");

		AlertDialog missing = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(paper.getString(R.string.filenotfound_msg), shadowOf(missing).getMessage().toString());
		missing.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Pending work runs before the check, so that the finish triggered by the button is
		// observed.
		idle();
		assertTrue(paper.isFinishing());
	}

	@Test
	public void practiceStopsAtTheLastQuestionAndChecksIt() {
		testType("practice_btn");
		ParseMainActivity paper = openPaper(PAPER, "Physics");
		// Thirty forward clicks from question 1 would overshoot, and the counter still reads
		// 30/30, which shows that forward stops at the last question.
		for (int q = 1; q <= 30; q++) {
			paper.findViewById(R.id.btn_forward_practice).performClick();
		}

		paper.findViewById(R.id.btn_check_practice).performClick();

		assertEquals("Question: 30/30", text(paper, R.id.tv_qno));
		Dialog check = ShadowDialog.getLatestDialog();
		assertEquals("Correct(" + LETTERS[right(30)] + ")", text(check.getWindow().getDecorView(), R.id.correct_option));
	}

	/**
	 * Reads the stored general-test rows for this paper with paper id 1, the same id that the
	 * results screen receives.
	 */
	private static Cursor rows() {
		return new MySqliteHelper(app()).getBarChart_general_test(PAPER, 1);
	}

	@Test
	public void answersAreStoredAsRightWrongOrSkipped() {
		testType("general_test");
		ParseMainActivity paper = openPaper(PAPER, "Physics");

		// Answers question 1 rightly, question 2 wrongly and skips question 3 with -1; (right(2) +
		// 1) % 4 always differs from the right index, for example 3 becomes 0.
		answer(paper, right(1), (right(2) + 1) % 4, -1);

		assertEquals("Question: 4/30", text(paper, R.id.tv_qno));
		Cursor rows = rows();
		assertEquals(3, rows.getCount());
		// Expected status and attempted flags for questions 1–3: right and attempted, wrong and
		// attempted, skipped and not attempted.
		int[] status = { 1, 0, 2 };
		int[] attempted = { 1, 1, 0 };
		for (int q = 1; q <= 3; q++) {
			rows.moveToPosition(q - 1);
			assertEquals(q, rows.getInt(1));
			assertEquals(status[q - 1], rows.getInt(4));
			assertEquals(attempted[q - 1], rows.getInt(5));
		}
		// This query's cursor for status 2 has no value in column 1 for the skipped question and
		// carries its right letter in column 2.
		Cursor skipped = new MySqliteHelper(app()).getInCorrectAnswerCount_general_test(PAPER, 1, 2);
		skipped.moveToFirst();
		assertNull(skipped.getString(1));
		assertEquals(LETTERS[right(3)], skipped.getString(2));
		assertEquals(1, new MySqliteHelper(app()).getattemtedPhy());
	}

	@Test
	public void goingBackRestoresAChoiceAndAChangeUpdatesIt() {
		testType("general_test");
		ParseMainActivity paper = openPaper(PAPER, "Physics");
		int wrong = (right(2) + 1) % 4;
		// Question 2 is stored as wrong before going back, so the restored choice can be told
		// apart from the right one.
		answer(paper, right(1), wrong);

		paper.findViewById(R.id.btn_backward).performClick();

		assertEquals("Question: 2/30", text(paper, R.id.tv_qno));
		RadioGroup options = paper.findViewById(R.id.rg_question);
		assertEquals(wrong, options.indexOfChild(paper.findViewById(options.getCheckedRadioButtonId())));
		// Answering question 2 again updates its existing row: the count stays 2 and the status
		// turns from 0 to 1.
		answer(paper, right(2));
		Cursor rows = rows();
		assertEquals(2, rows.getCount());
		rows.moveToPosition(1);
		assertEquals(1, rows.getInt(4));
	}

	@Test
	public void previousAfterAJumpLeavesAnUnansweredQuestionUnchecked() {
		testType("general_test");
		ParseMainActivity paper = openPaper(PAPER, "Physics");
		answer(paper, right(1));
		// The view with id 5 jumps ahead, so stepping back lands on question 4, which was never
		// answered, and no option may be checked.
		paper.findViewById(5).performClick();

		paper.findViewById(R.id.btn_backward).performClick();

		assertEquals("Question: 4/30", text(paper, R.id.tv_qno));
		assertEquals(-1, ((RadioGroup) paper.findViewById(R.id.rg_question)).getCheckedRadioButtonId());
	}

	@Test
	public void aSkippedQuestionSkippedAgainStaysSkippedAndTheNextKeepsItsChoice() {
		testType("general_test");
		ParseMainActivity paper = openPaper(PAPER, "Physics");
		answer(paper, right(1), right(2), -1, right(4));

		// The view with id 3 returns to the skipped question, and skipping it again moves on to
		// question 4 with its earlier choice still checked.
		paper.findViewById(3).performClick();
		answer(paper, -1);

		assertEquals("Question: 4/30", text(paper, R.id.tv_qno));
		RadioGroup options = paper.findViewById(R.id.rg_question);
		assertEquals(right(4), options.indexOfChild(paper.findViewById(options.getCheckedRadioButtonId())));
		answer(paper, right(4));
		// Four rows, not five: re-answering question 4 updates its row, and question 3 keeps a
		// null letter, status 2 and attempted 0.
		Cursor rows = rows();
		assertEquals(4, rows.getCount());
		rows.moveToPosition(2);
		assertNull(rows.getString(2));
		assertEquals(2, rows.getInt(4));
		assertEquals(0, rows.getInt(5));
		rows.moveToPosition(3);
		assertEquals(LETTERS[right(4)], rows.getString(2));
		assertEquals(1, rows.getInt(4));
		Cursor skipped = new MySqliteHelper(app()).getInCorrectAnswerCount_general_test(PAPER, 1, 2);
		skipped.moveToFirst();
		assertEquals(LETTERS[right(3)], skipped.getString(2));
	}

	@Test
	public void submitAsksFirstAndOpensTheResults() {
		testType("general_test");
		ParseMainActivity paper = openPaper(PAPER, "Physics");
		// With nothing answered, submit shows the exit prompt, and rusurebtn2 closes it without
		// leaving the paper.
		paper.findViewById(R.id.button_submit).performClick();
		Dialog exit = ShadowDialog.getLatestDialog();
		assertEquals("sure you want to exit?", text(exit.getWindow().getDecorView(), R.id.textView_surewanttoexit));
		exit.findViewById(R.id.rusurebtn2).performClick();

		answer(paper, right(1));
		// Once a question is answered, submit asks to submit instead, and rusurebtn1 confirms it,
		// starts the results screen and finishes the paper.
		paper.findViewById(R.id.button_submit).performClick();
		Dialog submit = ShadowDialog.getLatestDialog();
		assertEquals("Sure! want to Submit  Test ?", text(submit.getWindow().getDecorView(), R.id.textView_surewanttoexit));
		submit.findViewById(R.id.rusurebtn1).performClick();

		Intent results = nextStarted();
		assertEquals(ChartofReport.class.getName(), results.getComponent().getClassName());
		assertEquals(1, results.getIntExtra("paper_id", 0));
		assertEquals(PAPER, results.getStringExtra("chapter_name"));
		assertEquals("Physics", results.getStringExtra("Subject_name"));
		assertEquals(30, results.getIntExtra("no_of_question", 0));
		assertTrue(paper.isFinishing());
	}

	@Test
	public void theTimerEndingShowsTestOver() {
		testType("previous_btn");
		ParseMainActivity paper = openTimedPaper("2011 paper", "Chemistry");
		answer(paper, right(1));

		Chronometer timer = paper.findViewById(R.id.chronometer1);
		// Advances the clock exactly to base plus 20 minutes; for example, base 1000 and now 5000
		// advances 1,200,000 + 1000 − 5000 = 1,196,000 ms, and idle then lets the chronometer's
		// tick see the time is up.
		ShadowSystemClock.advanceBy(Duration.ofMillis(timer.getBase() + 20 * 60 * 1000 - SystemClock.elapsedRealtime()));
		idle();

		Dialog over = ShadowDialog.getLatestDialog();
		assertEquals("Test Over", text(over.getWindow().getDecorView(), R.id.textView_surewanttoexit));
		// Confirming the "Test Over" dialog opens the results screen for this paper, as a manual
		// submit does.
		over.findViewById(R.id.rusurebtn1).performClick();
		Intent results = nextStarted();
		assertEquals(ChartofReport.class.getName(), results.getComponent().getClassName());
		assertEquals("2011 paper", results.getStringExtra("chapter_name"));
	}
}
