/*
 * Holds the steps the tests share: storing a registered profile and the chosen test type, opening
 * and answering a paper in ParseMainActivity, reading texts and started intents, and running
 * queued work. Every openPaper call goes through pauseBackground, which routes AsyncTask work to a
 * PausedExecutorService, so background parsing runs only inside idle, alongside the main looper.
 * right reads Constants.question, so right and answer assume that the paper last opened is the one
 * on screen.
 */
package com.velsavan.ctet.noida;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.valnevan.dashboard.Constants;
import com.valnevan.database.DataBaseHelper;
import com.valnevan.parsexml.ParseMainActivity;

import java.io.IOException;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import standin.AppServer;

/**
 * Shared steps of the tests: a registered user, a chosen test type, a paper being taken, the
 * server stand-in.
 */
public final class AppSupport {
	public static final String EMAIL = "asha@example.com";
	public static final String PASSWORD = "secret1";

	/**
	 * Null until the first pauseBackground call; each later call replaces it, and tasks still
	 * queued on the replaced executor are never run by idle.
	 */
	private static PausedExecutorService background;

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Runs the background work and the main looper until both are quiet. */
	public static void idle() {
		// Each round drains background tasks before the main looper, so results a task posts and
		// tasks the main thread starts both get run. Five rounds bound chains that hand work back
		// and forth.
		for (int i = 0; i < 5; i++) {
			if (background != null) {
				background.runAll();
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Background tasks then run only inside idle(). */
	public static void pauseBackground() {
		background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
	}

	/** The profile and preferences RegisterActivity leaves behind. */
	public static void registered() throws IOException {
		DataBaseHelper db = new DataBaseHelper(app());
		db.createDataBase();
		db.updateContactSignup("Asha Rao", EMAIL, "Govt College", "Noida", PASSWORD, "India",
				"9876543210", "Female", "1-15-2000");
		db.close();
		// The Name key holds the email, not the person's name.
		app().getSharedPreferences("Registration", 0).edit().putString("Name", EMAIL).commit();
	}

	/** The dashboard's or report's choice of test type. */
	public static void testType(String clickButton) {
		app().getSharedPreferences("MyPrefs", 0).edit().putString("click_button", clickButton).commit();
	}

	/** Opens a paper as the paper list does and waits until its first question shows. */
	public static ParseMainActivity openPaper(String paper, String subject) {
		return openPaper(paper, subject, false);
	}

	/**
	 * The same with the window on screen, as the window manager would tell it, so the paper's timer
	 * runs; the clock then moves through ShadowSystemClock.advanceBy.
	 */
	public static ParseMainActivity openTimedPaper(String paper, String subject) {
		return openPaper(paper, subject, true);
	}

	private static ParseMainActivity openPaper(String paper, String subject, boolean onScreen) {
		// The executor is swapped before the activity is built, so work that setup starts waits
		// for the idle() below instead of running on its own.
		pauseBackground();
		Intent intent = new Intent(app(), ParseMainActivity.class)
				.putExtra("model_paper_name", paper).putExtra("subject_name", subject);
		ParseMainActivity activity = Robolectric.buildActivity(ParseMainActivity.class, intent).setup().get();
		if (onScreen) {
			// frames then wait for the clock, so drawing that animates cannot keep idle() busy
			ShadowChoreographer.setPaused(true);
			// dispatchAppVisibility is hidden from the SDK, so it is reached by reflection through
			// the decor view's ViewRootImpl. The Choreographer stays paused after this method
			// returns.
			Object root = ReflectionHelpers.callInstanceMethod(activity.getWindow().getDecorView(), "getViewRootImpl");
			ReflectionHelpers.callInstanceMethod(root, "dispatchAppVisibility", ClassParameter.from(boolean.class, true));
		}
		idle();
		return activity;
	}

	/** The option, 0 to 3, that is right for question q of the open paper. */
	public static int right(int q) {
		for (int i = 0; i < 4; i++) {
			// q indexes Constants.question directly, so the tests pass 1 for the first question.
			// The option whose fraction reads "100" is the right one.
			if (Constants.question.get(q).getAnswer().getFraction(i).equals("100")) {
				return i;
			}
		}
		throw new AssertionError("no right answer for question " + q);
	}

	/** Answers the next questions in turn with the given options; -1 skips a question. */
	public static void answer(Activity paper, int... options) {
		int[] buttons = { R.id.rbtn_a, R.id.rbtn_b, R.id.rbtn_c, R.id.rbtn_d };
		for (int option : options) {
			if (option >= 0) {
				// An option of 4 or more throws ArrayIndexOutOfBoundsException. -1 still presses
				// forward, so the paper moves on with the question unanswered.
				paper.findViewById(buttons[option]).performClick();
			}
			paper.findViewById(R.id.btn_forward).performClick();
		}
	}

	public static String text(View root, int id) {
		// Throws ClassCastException when the view is not a TextView, and NullPointerException when
		// no view has the id.
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	public static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	public static Intent nextStarted() {
		// Each call removes the intent it returns from the queue of started activities, and gives
		// null once none are left.
		return shadowOf(app()).getNextStartedActivity();
	}

	public static AppServer startServer() throws IOException {
		// The caller owns the server and must stop it, as StartApp does in its finally block.
		AppServer server = new AppServer();
		server.start(AppServer.PORT);
		return server;
	}
}
