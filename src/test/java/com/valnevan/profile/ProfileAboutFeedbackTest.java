/*
 * Robolectric tests for the profile screen, its photo picker, the about pages and the feedback
 * form. Where the app talks to the network, a local AppServer is started first and its maps
 * (profiles, users, feedback) show what was posted; @After stops it when a test started one.
 * Profile data is checked both on screen and in DataBaseHelper's contact row 1, where column 5
 * holds the saved image path. The test whose server refuses feedback binds its own HttpServer on
 * AppServer.PORT instead, and stops it in a finally block so the port is freed.
 */
package com.valnevan.profile;

import static com.velsavan.ctet.noida.AppSupport.EMAIL;
import static com.velsavan.ctet.noida.AppSupport.app;
import static com.velsavan.ctet.noida.AppSupport.idle;
import static com.velsavan.ctet.noida.AppSupport.nextStarted;
import static com.velsavan.ctet.noida.AppSupport.registered;
import static com.velsavan.ctet.noida.AppSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.tordera.web.RegisterActivity;
import com.valnevan.about.AboutMCGrawhillForm;
import com.valnevan.database.DataBaseHelper;
import com.valnevan.database.MyIntentService;
import com.valnevan.tab.AboutActivity;
import com.valnevan.tab.DashboardActivity;
import com.velsavan.ctet.noida.AppSupport;
import com.velsavan.ctet.noida.R;
import com.velsavan.feedback.AboutViewPagerStyle1feedbackActivity;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import standin.AppServer;

@RunWith(RobolectricTestRunner.class)
public class ProfileAboutFeedbackTest {
	/**
	 * Stays null in tests that need no server, which is why stopServer checks it.
	 */
	private AppServer server;

	@After
	public void stopServer() {
		if (server != null) {
			server.stop();
		}
	}

	/**
	 * Sets the text directly on the EditText, with no key events, before the activity reads it.
	 */
	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/**
	 * Reads contact row 1 and moves to it; callers read column 5, the stored image path.
	 */
	private static Cursor storedProfile() {
		Cursor profile = new DataBaseHelper(app()).getContact(1);
		profile.moveToFirst();
		return profile;
	}

	@Test
	public void profileShowsTheRegisteredUser() throws Exception {
		registered();
		ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();

		assertEquals("Asha Rao", text(profile, R.id.name));
		assertEquals(EMAIL, text(profile, R.id.emailid));
		assertEquals("Govt College", text(profile, R.id.college_name));
		assertEquals("Noida", text(profile, R.id.state));
		// The fields start disabled; only the edit button enables them.
		assertFalse(profile.findViewById(R.id.name).isEnabled());
		ImageView image = profile.findViewById(R.id.viewImage);
		assertEquals(R.drawable.man1, shadowOf(image.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void editThenSubmitSavesAndSendsTheProfile() throws Exception {
		server = AppSupport.startServer();
		registered();
		ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();

		// The first click turns the button into "Submit" and enables the fields; the second click
		// saves them, disables them again and starts MyIntentService.
		profile.findViewById(R.id.editButton).performClick();
		assertEquals("Submit", text(profile, R.id.editButton));
		assertTrue(profile.findViewById(R.id.place).isEnabled());
		type(profile, R.id.name, "Asha R.");
		type(profile, R.id.place, "Sector 62");
		profile.findViewById(R.id.editButton).performClick();

		assertEquals("Edit", text(profile, R.id.editButton));
		assertFalse(profile.findViewById(R.id.place).isEnabled());
		Intent service = shadowOf(app()).getNextStartedService();
		assertEquals(MyIntentService.class.getName(), service.getComponent().getClassName());
		// Robolectric does not run started services on its own, so the service is built from the
		// captured intent and handled here; only then does the server hold the new values.
		Robolectric.buildIntentService(MyIntentService.class, service).handleIntent();
		assertEquals("Asha R.", server.profiles.get(EMAIL).get("u_name"));
		assertEquals("Sector 62", server.profiles.get(EMAIL).get("place"));
		// A fresh activity shows the edited values, so the edit was saved locally and not only
		// sent.
		ProfileActivity reopened = Robolectric.buildActivity(ProfileActivity.class).setup().get();
		assertEquals("Asha R.", text(reopened, R.id.name));
		assertEquals("Sector 62", text(reopened, R.id.place));
	}

	/** The gallery's answer to a query for a picked image's file. */
	public static class Gallery extends ContentProvider {
		/**
		 * Static so that the test can set the path before the provider is registered; every query
		 * returns it.
		 */
		static String picture;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor row = new MatrixCursor(projection);
			row.addRow(new Object[] { picture });
			return row;
		}

		@Override
		public String getType(Uri uri) {
			return "image/png";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/**
	 * Clicking the image opens a chooser whose item 0 asks for the camera and item 1 for the
	 * gallery; returns the intent that was started for a result.
	 */
	private static Intent choosePhoto(ProfileActivity profile, int option) {
		profile.findViewById(R.id.viewImage).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option);
		return shadowOf(profile).getNextStartedActivityForResult().intent;
	}

	@Test
	public void aCameraOrGalleryImageBecomesTheProfileImage() throws Exception {
		registered();
		ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
		Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);

		Intent camera = choosePhoto(profile, 0);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// A camera result carries its bitmap in the "data" extra, and the app writes it to a .jpg
		// file whose path it stores.
		shadowOf(profile).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		String saved = storedProfile().getString(5);
		assertTrue(saved, saved.endsWith(".jpg") && new File(saved).isFile());

		// A real PNG is written so that the app can decode the file that the gallery query names.
		File picked = new File(app().getFilesDir(), "picked.png");
		try (FileOutputStream out = new FileOutputStream(picked)) {
			photo.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Gallery.picture = picked.getPath();
		// Registered under MediaStore.AUTHORITY so that the content URI below resolves to Gallery,
		// which ignores the id in the URI.
		ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new Gallery());
		Intent gallery = choosePhoto(profile, 1);
		assertEquals(Intent.ACTION_PICK, gallery.getAction());
		shadowOf(profile).receiveResult(gallery, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		assertEquals(picked.getPath(), storedProfile().getString(5));
		assertTrue(((ImageView) profile.findViewById(R.id.viewImage)).getDrawable() instanceof BitmapDrawable);
	}

	private static String takePhoto(ProfileActivity profile) {
		Intent camera = choosePhoto(profile, 0);
		shadowOf(profile).receiveResult(camera, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
		return storedProfile().getString(5);
	}

	private static void editPlace(ProfileActivity profile, String place) {
		profile.findViewById(R.id.editButton).performClick();
		type(profile, R.id.place, place);
		profile.findViewById(R.id.editButton).performClick();
	}

	@Test
	public void thePictureSurvivesAnEditAfterARestart() throws Exception {
		registered();
		// The photo and the edit run in separate activity instances, so the edit must keep the
		// path stored earlier rather than what the new screen holds.
		String saved = takePhoto(Robolectric.buildActivity(ProfileActivity.class).setup().get());

		editPlace(Robolectric.buildActivity(ProfileActivity.class).setup().get(), "Sector 62");

		assertEquals(saved, storedProfile().getString(5));
		ProfileActivity reopened = Robolectric.buildActivity(ProfileActivity.class).setup().get();
		assertTrue(((ImageView) reopened.findViewById(R.id.viewImage)).getDrawable() instanceof BitmapDrawable);
	}

	@Test
	public void aPhotoThatCannotBeSavedLeavesNoPath() throws Exception {
		registered();
		ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
		// File.delete only removes an empty directory, so the assertion also checks that external
		// storage is empty before the photo is taken.
		assertTrue(Environment.getExternalStorageDirectory().delete());

		// When the photo cannot be written, the stored path is the empty string.
		assertEquals("", takePhoto(profile));
	}

	@Test
	public void aNewRegistrationKeepsNothingOfTheLastUser() throws Exception {
		server = AppSupport.startServer();
		registered();
		DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
		ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
		editPlace(profile, "Sector 62");
		takePhoto(profile);
		// Logging out from the dashboard and confirming the alert comes before the new
		// registration.
		dashboard.findViewById(R.id.user_logout).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		// Values line up with the field ids below by index.
		String[] form = { "Meena", "meena@example.com", "secret2", "Agra", "City College", "India", "9123456780" };
		int[] fields = { R.id.reg_fullname, R.id.reg_email, R.id.reg_password, R.id.reg_city, R.id.reg_college,
				R.id.reg_country, R.id.reg_contact_no };
		for (int i = 0; i < form.length; i++) {
			type(register, fields[i], form[i]);
		}
		((CheckBox) register.findViewById(R.id.checkBox_agreement)).setChecked(true);
		register.findViewById(R.id.btnRegister).performClick();
		Robolectric.buildActivity(DashboardActivity.class).setup();

		ProfileActivity meena = Robolectric.buildActivity(ProfileActivity.class).setup().get();
		// The new user's profile keeps none of the earlier edit or photo: an empty place and the
		// default image; the server still holds both accounts.
		assertEquals("Meena", text(meena, R.id.name));
		assertEquals("", text(meena, R.id.place));
		ImageView image = meena.findViewById(R.id.viewImage);
		assertEquals(R.drawable.man1, shadowOf(image.getDrawable()).getCreatedFromResId());
		assertTrue(server.users.containsKey(EMAIL));
		assertTrue(server.users.containsKey("meena@example.com"));
	}

	@Test
	public void eachAboutButtonOpensItsPage() throws Exception {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		// Buttons and expected headings pair by index.
		int[] buttons = { R.id.btn_about1, R.id.btn_about_jee, R.id.btn_date_to_remember, R.id.button_syllabus };
		String[] headings = { "About Us", "About CTET", "FAQ", "Syllabus" };

		for (int i = 0; i < buttons.length; i++) {
			about.findViewById(buttons[i]).performClick();
			Intent page = nextStarted();
			assertEquals(AboutMCGrawhillForm.class.getName(), page.getComponent().getClassName());
			// The page intent is replayed into a real activity to check the heading and the URL it
			// loads.
			AboutMCGrawhillForm form = Robolectric.buildActivity(AboutMCGrawhillForm.class, page).setup().get();
			assertEquals(headings[i], text(form, R.id.tv_heading));
			WebView shown = (WebView) ((ScrollView) form.findViewById(R.id.rl_main_scroll)).getChildAt(0);
			String url = shadowOf(shown).getLastLoadedUrl();
			// Opening the asset named by the URL throws IOException if the page is missing, which
			// fails the test.
			app().getAssets().open(url.substring("file:///android_asset/".length())).close();
		}
		about.findViewById(R.id.btn_feedback).performClick();
		assertEquals(AboutViewPagerStyle1feedbackActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	/**
	 * AppSupport.pauseBackground is called before the form is built and idle after it; the send
	 * test depends on the request not reaching the server until a later idle.
	 */
	private static Activity feedbackForm() {
		AppSupport.pauseBackground();
		Activity feedback = Robolectric.buildActivity(AboutViewPagerStyle1feedbackActivity.class).setup().get();
		idle();
		return feedback;
	}

	/**
	 * Clicks send and returns the error set on the given field, which is null when that field
	 * passed.
	 */
	private static CharSequence send(Activity feedback, int field) {
		feedback.findViewById(R.id.btnRegister).performClick();
		return ((EditText) feedback.findViewById(field)).getError();
	}

	private static Activity filledFeedbackForm() {
		Activity feedback = feedbackForm();
		type(feedback, R.id.reg_fullname, "Asha Rao");
		type(feedback, R.id.reg_email, EMAIL);
		type(feedback, R.id.reg_subject, "Papers");
		type(feedback, R.id.reg_feedback, "More papers, please.");
		type(feedback, R.id.reg_contact_no, "9876543210");
		return feedback;
	}

	@Test
	public void feedbackChecksEachFieldThenReachesTheServer() throws Exception {
		Activity feedback = feedbackForm();

		// The checks run in a fixed order: name, email, subject, feedback, then mobile presence
		// and mobile validity; each field is filled in only after its error appears, so the next
		// check is reached.
		assertEquals(feedback.getString(R.string.reg_name_error), send(feedback, R.id.reg_fullname));
		type(feedback, R.id.reg_fullname, "Asha Rao");
		type(feedback, R.id.reg_email, "asha.example.com");
		assertEquals(feedback.getString(R.string.login_valid_email_error), send(feedback, R.id.reg_email));
		type(feedback, R.id.reg_email, EMAIL);
		assertEquals(feedback.getString(R.string.feedback_subject_error), send(feedback, R.id.reg_subject));
		type(feedback, R.id.reg_subject, "Papers");
		assertEquals(feedback.getString(R.string.feedback_feedback_error), send(feedback, R.id.reg_feedback));
		type(feedback, R.id.reg_feedback, "More papers, please.");
		assertEquals(feedback.getString(R.string.reg_mobile_error), send(feedback, R.id.reg_contact_no));
		type(feedback, R.id.reg_contact_no, "98765");
		assertEquals(feedback.getString(R.string.reg_mobile_valid_error), send(feedback, R.id.reg_contact_no));

		// The server starts only before the first valid send, so the earlier failed checks needed
		// none.
		server = AppSupport.startServer();
		type(feedback, R.id.reg_contact_no, "9876543210");
		send(feedback, R.id.reg_contact_no);
		// The feedback list is still empty right after the click, which shows the request runs in
		// the background until idle.
		assertTrue(server.feedback.isEmpty());
		idle();
		assertEquals("Your feed back send successfully", ShadowToast.getTextOfLatestToast());
		assertEquals("More papers, please.", server.feedback.get(0).get("comment"));
		assertEquals(EMAIL, server.feedback.get(0).get("email"));
	}

	@Test
	public void feedbackWithTheServerDownShowsTheNetworkAlert() {
		// No server is started here, so the request fails and the network alert appears.
		Activity feedback = filledFeedbackForm();

		send(feedback, R.id.reg_contact_no);
		idle();

		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(feedback.getString(R.string.network_error),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void feedbackTheServerRefusesShowsItsMessage() throws Exception {
		HttpServer refusing = HttpServer.create(new InetSocketAddress("localhost", AppServer.PORT), 0);
		// Replies to any path with success 0, error 1 and a message, which the form shows in its
		// error view.
		refusing.createContext("/", exchange -> {
			byte[] reply = "{\"success\":0,\"error\":1,\"error_msg\":\"Feedback is closed\"}".getBytes();
			exchange.sendResponseHeaders(200, reply.length);
			exchange.getResponseBody().write(reply);
			exchange.close();
		});
		refusing.start();
		try {
			Activity feedback = filledFeedbackForm();
			send(feedback, R.id.reg_contact_no);
			idle();
			assertEquals("Feedback is closed", text(feedback, R.id.register_error));
		} finally {
			refusing.stop(0);
		}
	}
}
