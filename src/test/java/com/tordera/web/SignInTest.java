/*
 * Robolectric tests that drive the sign-in and registration screens by typing into their fields
 * and clicking their buttons. They then check the next started activity, the Registration
 * preferences, the local databases and the replies of a local HTTP server. Tests that start the
 * server keep it in a field so the After method can stop it even when an assertion fails.
 */
package com.tordera.web;

import static com.velsavan.ctet.noida.AppSupport.EMAIL;
import static com.velsavan.ctet.noida.AppSupport.PASSWORD;
import static com.velsavan.ctet.noida.AppSupport.app;
import static com.velsavan.ctet.noida.AppSupport.idle;
import static com.velsavan.ctet.noida.AppSupport.nextStarted;
import static com.velsavan.ctet.noida.AppSupport.registered;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.tordera.library.ProfileDatabaseHandler;
import com.tordera.library.UserFunctions;
import com.valnevan.dashboard.TabActivity;
import com.valnevan.database.DataBaseHelper;
import com.valnevan.tab.DashboardActivity;
import com.velsavan.ctet.noida.AppSupport;
import com.velsavan.ctet.noida.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.AppServer;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
	/**
	 * Set only by tests that need the server; null otherwise.
	 */
	private AppServer server;

	@After
	public void stopServer() {
		if (server != null) {
			server.stop();
		}
	}

	private static void type(android.app.Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static CharSequence error(android.app.Activity activity, int id) {
		return ((EditText) activity.findViewById(id)).getError();
	}

	/**
	 * Reads the same preference file and key that LoginActivity writes; null means the key was
	 * never written, while an empty string is what logout leaves.
	 */
	private static String nameKept() {
		return app().getSharedPreferences("Registration", 0).getString("Name", null);
	}

	@Test
	public void newUserSeesTheLoginForm() {
		// With no stored name the activity stays open on its form and starts nothing.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

		assertFalse(login.isFinishing());
		assertTrue(login.findViewById(R.id.btnLogin).isShown());
		assertNull(nextStarted());
	}

	@Test
	public void loginChecksEachFieldInTurn() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

		// Each click reports only the first failing check, so the fields are fixed one at a time
		// in LoginActivity's order: empty email, email without @, empty password, password under
		// four characters.
		login.findViewById(R.id.btnLogin).performClick();
		assertEquals(login.getString(R.string.login_email_error), error(login, R.id.login_email));
		type(login, R.id.login_email, "asha.example.com");
		login.findViewById(R.id.btnLogin).performClick();
		assertEquals(login.getString(R.string.login_valid_email_error), error(login, R.id.login_email));
		type(login, R.id.login_email, EMAIL);
		login.findViewById(R.id.btnLogin).performClick();
		assertEquals(login.getString(R.string.login_password_error), error(login, R.id.login_pass));
		// Three characters is one short of the four-character minimum.
		type(login, R.id.login_pass, "abc");
		login.findViewById(R.id.btnLogin).performClick();
		assertEquals(login.getString(R.string.login_password_valid_error), error(login, R.id.login_pass));
		assertNull(nextStarted());
	}

	/**
	 * Fills every field with valid values except the password, which the caller chooses, and
	 * leaves the agreement box unchecked.
	 */
	private static RegisterActivity filledRegistration(String password) {
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		type(register, R.id.reg_fullname, "Asha Rao");
		type(register, R.id.reg_email, EMAIL);
		type(register, R.id.reg_password, password);
		type(register, R.id.reg_city, "Noida");
		type(register, R.id.reg_college, "Govt College");
		type(register, R.id.reg_country, "India");
		type(register, R.id.reg_contact_no, "9876543210");
		register.findViewById(R.id.female_id).performClick();
		return register;
	}

	@Test
	public void registerRejectsAShortPasswordThenOpensTheTabs() {
		// The agreement is accepted first, so the short password is the only failing check.
		RegisterActivity register = filledRegistration("abc");
		((CheckBox) register.findViewById(R.id.checkBox_agreement)).setChecked(true);
		register.findViewById(R.id.btnRegister).performClick();
		assertEquals(register.getString(R.string.reg_pass_valid), error(register, R.id.reg_password));
		assertNull(nextStarted());

		type(register, R.id.reg_password, PASSWORD);
		register.findViewById(R.id.btnRegister).performClick();

		// A success starts TabActivity, finishes registration and stores the email as the Name
		// preference, which LoginActivity checks on the next launch.
		assertEquals(TabActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(register.isFinishing());
		assertEquals(EMAIL, nameKept());
		Cursor user = new DataBaseHelper(app()).getUserDetailSend();
		user.moveToFirst();
		// Columns 0, 2 and 7 of the stored user row hold the full name, the password and the
		// gender picked with the female radio button.
		assertEquals("Asha Rao", user.getString(0));
		assertEquals(PASSWORD, user.getString(2));
		assertEquals("Female", user.getString(7));
	}

	@Test
	public void registerNeedsTheLicenceAcceptedAndAValidMobile() {
		RegisterActivity register = filledRegistration(PASSWORD);
		// The unticked agreement is reported by a toast rather than by a field error.
		register.findViewById(R.id.btnRegister).performClick();
		assertEquals("please accept licence agreement", ShadowToast.getTextOfLatestToast());

		((CheckBox) register.findViewById(R.id.checkBox_agreement)).setChecked(true);
		// Five digits are rejected as a mobile number.
		type(register, R.id.reg_contact_no, "98765");
		register.findViewById(R.id.btnRegister).performClick();
		assertEquals(register.getString(R.string.reg_mobile_valid_error), error(register, R.id.reg_contact_no));
		assertNull(nextStarted());
	}

	@Test
	public void registerShowsTheLicenceAndPicksADate() {
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();

		register.findViewById(R.id.termsOfAgreement).performClick();
		Dialog licence = ShadowDialog.getLatestDialog();
		WebView agreement = licence.findViewById(R.id.wv_agreemant);
		// The licence is loaded from the app's bundled assets.
		assertEquals("file:///android_asset/agreement.html", shadowOf(agreement).getLastLoadedUrl());
		licence.findViewById(R.id.dialogButtonOK).performClick();
		assertFalse(licence.isShowing());

		register.findViewById(R.id.change_date_btn).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from 0, so month 2 is shown as 3 in the field; the trailing
		// space is part of the text the screen writes.
		picker.updateDate(2001, 2, 9);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("3-9-2001 ", ((TextView) register.findViewById(R.id.et_date)).getText().toString());
	}

	@Test
	public void registeredUserGoesStraightToTheTabs() throws Exception {
		// After this setup a stored name exists, so LoginActivity finishes in onCreate and opens
		// the tabs without showing the form.
		registered();

		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

		assertTrue(login.isFinishing());
		assertEquals(TabActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void logoutReturnsToLogin() throws Exception {
		registered();
		DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
		// A profile row with a uid is added so the test can see logout empty the login table.
		new ProfileDatabaseHandler(app()).addUser("Asha Rao", EMAIL, "u1");

		dashboard.findViewById(R.id.user_logout).performClick();
		AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
		// Logout is confirmed through the warning's positive button.
		warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();

		assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
		// Logout leaves Name as an empty string rather than removing it; LoginActivity treats both
		// as no user, so the form shows again.
		assertEquals("", nameKept());
		assertEquals(0, new ProfileDatabaseHandler(app()).getRowCount());
		assertTrue(Robolectric.buildActivity(LoginActivity.class).setup().get().findViewById(R.id.btnLogin).isShown());
	}

	@Test
	public void loginMatchesTheStoredProfile() throws Exception {
		registered();
		// Clears the stored name so the form appears, while the registered user row stays for the
		// lookup.
		app().getSharedPreferences("Registration", 0).edit().putString("Name", "").commit();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.login_email, EMAIL);
		type(login, R.id.login_pass, "wrong-password");

		// A wrong password shows the mismatch text and starts nothing.
		login.findViewById(R.id.btnLogin).performClick();
		assertEquals(login.getString(R.string.email_password_missmatch), AppSupport.text(login, R.id.login_error));
		assertNull(nextStarted());

		type(login, R.id.login_pass, PASSWORD);
		login.findViewById(R.id.btnLogin).performClick();
		assertEquals(TabActivity.class.getName(), nextStarted().getComponent().getClassName());
		// A successful login writes the email back as Name.
		assertEquals(EMAIL, nameKept());
	}

	@Test
	public void dashboardSendsTheRegistrationOnce() throws Exception {
		server = AppSupport.startServer();
		registered();

		// Opening the dashboard posts the locally stored registration to the server, marks the row
		// as synced with status 1 and keeps the server's uid in the profile table.
		Robolectric.buildActivity(DashboardActivity.class).setup();

		assertEquals(PASSWORD, server.users.get(EMAIL).get("password"));
		assertEquals("Noida", server.users.get(EMAIL).get("city"));
		assertEquals(1, new DataBaseHelper(app()).getSyncStatus());
		assertEquals(server.users.get(EMAIL).get("uid"), new ProfileDatabaseHandler(app()).getUserId());

		// A second dashboard finds the row already synced: no toast appears and the server still
		// holds one user.
		Robolectric.buildActivity(DashboardActivity.class).setup();
		assertNull(ShadowToast.getTextOfLatestToast());
		assertEquals(1, server.users.size());
	}

	@Test
	public void userFunctionsAnswerFromTheServer() throws Exception {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		UserFunctions user = new UserFunctions(activity);
		// Before the server starts, login gets no JSON and returns null.
		assertNull(user.loginUser(EMAIL, PASSWORD));

		server = AppSupport.startServer();
		JSONObject registered = user.registerUser("Asha Rao", EMAIL, PASSWORD, "Govt College", "India",
				"Noida", "9876543210", "Female", "1-15-2000");
		assertEquals(1, registered.getInt("success"));
		assertEquals("Asha Rao", registered.getJSONObject("user").getString("name"));
		// A second registration with the same email is refused with success 0 and error 1.
		JSONObject twice = user.registerUser("Asha", EMAIL, "other", "", "", "", "", "", "");
		assertEquals(0, twice.getInt("success"));
		assertEquals(1, twice.getInt("error"));
		assertEquals(0, user.loginUser(EMAIL, "wrong-password").getInt("success"));
		JSONObject loggedIn = user.loginUser(EMAIL, PASSWORD);
		assertEquals(registered.getString("uid"), loggedIn.getString("uid"));

		// Logged-in state follows the local profile table, not the server: it turns true only once
		// a row is added here, and logoutUser clears it again.
		assertFalse(user.isUserLoggedIn(activity));
		new ProfileDatabaseHandler(activity).addUser("Asha Rao", EMAIL, loggedIn.getString("uid"));
		assertTrue(user.isUserLoggedIn(activity));
		assertEquals(loggedIn.getString("uid"), user.getUserId());
		assertEquals(EMAIL, user.getUserDetails().get("email"));
		// The Activity constructor reads the same profile table.
		assertEquals(EMAIL, new UserFunctions((Activity) activity).getUserDetails().get("email"));
		user.logoutUser(activity);
		assertFalse(user.isUserLoggedIn(activity));
	}
}
