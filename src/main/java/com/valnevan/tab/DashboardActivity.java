/*
 * Main dashboard tab. onCreate prepares the databases, builds the layout, including a two-page
 * ViewPager whose indicator buttons follow the page, and pushes an unsynced local profile to the
 * server. onResume recomputes the purchased and attempted totals in the static Constants fields.
 * The test buttons store the chosen type in "MyPrefs", which later screens read back, before
 * opening the chapter list. Logout clears the local profile and returns to login.
 */
package com.valnevan.tab;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.tordera.library.ProfileDatabaseHandler;
import com.tordera.library.UserFunctions;
import com.tordera.web.LoginActivity;
import com.valnevan.dashboard.Constants;
import com.valnevan.dashboard.ExpandableListMainActivity;
import com.valnevan.database.DataBaseHelper;
import com.valnevan.database.DownloadandpPathMySqliteHelper;
import com.valnevan.database.MySqliteHelper;
import com.velsavan.ctet.noida.R;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONObject;

public class DashboardActivity extends Activity implements View.OnClickListener {

	/**
	 * File name and key shared with ShowAttemptQuestion, which reads the stored test type back.
	 */
	public static final String MyPREFERENCES = "MyPrefs";
	public static final String ClickedButton = "click_button";
	/**
	 * Static, and set only when a sync succeeds, from the server's user object.
	 */
	public static String email;
	ArrayList<String> paper_name = new ArrayList<String>();
	ArrayList<Integer> sum_paper_value = new ArrayList<Integer>();
	ArrayList<Integer> count_paper_value = new ArrayList<Integer>();

	Button prevoius_paper_btn, general_test_btn, mock_test_btn, btn_learn,
			practiceButton;

	SeekBar sb_physics, sb_chemistry, sb_math;
	TextView paper1, paper2, paper3;
	ProfileDatabaseHandler dbc;
	SharedPreferences sharedpreferences;
	float p_percent, c_percent, m_percent;
	MySqliteHelper db;
	DownloadandpPathMySqliteHelper download_db;
	DataBaseHelper prfldb;

	private static String KEY_SUCCESS = "success";

	private static String KEY_NAME = "name";
	private static String KEY_EMAIL = "email";
	private static String KEY_UID = "uid";
	SharedPreferences userlogshar;
	TextView error;
	Button user_btn_logout;
	EditText un;
	EditText pw;
	PopupWindow pwindo;
	private Animation animation;
	
	Button _btn1;
	Button _btn2;
	TextView marque_txt;
	TextView tc_points;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dashboard);
		marque_txt = (TextView) findViewById(R.id.mywidget);
		
       
		// Moves the text from one full width right of itself to one full width left, over 10
		// seconds and repeating forever, to scroll it right to left.
		animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f,
				Animation.RELATIVE_TO_SELF, -1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f

		);
		animation.setRepeatCount(Animation.INFINITE);
		animation.setDuration(10000);
		marque_txt.startAnimation(animation);
		prfldb = new DataBaseHelper(this);
		download_db = new DownloadandpPathMySqliteHelper(this);
		dbc = new ProfileDatabaseHandler(this);
		db = new MySqliteHelper(this);
		

		// Both databases are created before any query below; a failure is only logged.
		try {
			download_db.createDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			prfldb.createDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}

		
		// The returned count is discarded here.
		db.getQuestionCount_prev_test();
		
		
		// Views must be found before setonclickListener attaches listeners to them.
		intializeLayout();
		setonclickListener();
		sharedpreferences = getSharedPreferences(MyPREFERENCES,
				Context.MODE_PRIVATE);
		// syncData runs after sharedpreferences is set, and on every creation, but it does work
		// only while the stored sync status is 0.
		syncData();
		
		
	}

	
	/**
	 * onClick tells these three apart by view id.
	 */
	private void setonclickListener() {
		prevoius_paper_btn.setOnClickListener(this);
		user_btn_logout.setOnClickListener(this);
		general_test_btn.setOnClickListener(this);

	}

	private void intializeLayout() {

		prevoius_paper_btn = (Button) findViewById(R.id.btn_previous);
		general_test_btn = (Button) findViewById(R.id.btn_generaltest);
		user_btn_logout = (Button) findViewById(R.id.user_logout);
		sb_physics = (SeekBar) findViewById(R.id.seekBar1);
		sb_chemistry = (SeekBar) findViewById(R.id.seekBar2);
		sb_math = (SeekBar) findViewById(R.id.seekBar3);
		paper1 = (TextView) findViewById(R.id.textView14);
		paper2 = (TextView) findViewById(R.id.textView15);
		paper3 = (TextView) findViewById(R.id.textView16);
		// Resets the shared points value to 10 each time the dashboard layout is built.
		Constants.points = 10;
		
		RelativeLayout mylayout = (RelativeLayout) findViewById(R.id.myLayout);
		
		mylayout.addView(new MyView(this));

		ViewPager weakAreaPager = (ViewPager) findViewById(R.id.viewPager);
		weakAreaPager.setAdapter(new ViewPagerAdapter(this));
		initButton();
		weakAreaPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				btnAction(position);
			}
		});
	}
	
	

	/**
	 * The current page's button is drawn larger (25) with its page number; the other is smaller
	 * (22) and blank.
	 */
	private void initButton() {
		_btn1 = (Button) findViewById(R.id.btn1);
		_btn2 = (Button) findViewById(R.id.btn2);
		setButton(_btn1, "1", 25, 25);
		setButton(_btn2, "", 22, 22);
	}

	private void setButton(Button btn, String text, int h, int w) {
		btn.setWidth(w);
		btn.setHeight(h);
		btn.setText(text);
	}

	
	/**
	 * Only pages 0 and 1 are handled; any other position leaves both buttons as they are.
	 */
	private void btnAction(int action) {
		switch (action) {
		case 0:
			setButton(_btn1, "1", 25, 25);
			setButton(_btn2, "", 22, 22);
			break;
		case 1:
			setButton(_btn2, "2", 25, 22);
			setButton(_btn1, "", 22, 22);
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each count is scaled by a per-subject factor: 12 for chemistry, 17 for physics and 14
		// for maths. For example, 3 chemistry downloads give 36. Recomputed on every resume so the
		// values reflect downloads or attempts made in other screens.
		Constants.purchasedChemistry = download_db
				.getnumberofchemistrydownloads() * 12;
		Constants.purchasedPhysics = download_db.getnumberofphysicsdownloads() * 17;
		Constants.purchasedMaths = download_db.getnumberofmathsdownloads() * 14;

		Constants.attemptedChemistry = db.getattemtedchem() * 12;
		Constants.attemptedPhysics = db.getattemtedPhy() * 17;
		Constants.attemptedMaths = db.getattemtedmaths() * 14;

	}

	@Override
	public void onBackPressed() {
		// Hands the back press to the parent activity hosting this tab instead of finishing only
		// this one.
		getParent().onBackPressed();
	}

	@Override
	public void onClick(View v) {
		// commit writes synchronously, so the stored test type is in place before the next
		// activity starts and reads it.
		SharedPreferences.Editor editor = sharedpreferences.edit();
		Intent i = new Intent(DashboardActivity.this,
				ExpandableListMainActivity.class);

		if (v.getId() == R.id.btn_previous) {

			editor.putString(ClickedButton, "previous_btn");
			editor.commit();
			startActivity(i);
		}

		if (v.getId() == R.id.btn_generaltest) {
			editor.putString(ClickedButton, "general_test");
			editor.commit();
			startActivity(i);
		}

		if (v.getId() == R.id.user_logout) {

			logOut();
		}

	}

	
	/**
	 * Shows a confirmation dialog; Cancel just dismisses it. OK clears the profile tables, blanks
	 * "Name" in "Registration" only if that key already exists, opens LoginActivity and finishes
	 * this screen.
	 */
	private void logOut() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Warning");
		builder.setMessage(R.string.dreg_msg);

		builder.setNegativeButton("Cancel",
				null);
		builder.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog,
							int which) {
						dbc.resetTables();
						userlogshar = getSharedPreferences(
								"Registration", MODE_PRIVATE);
						if (userlogshar.contains("Name")) {
							SharedPreferences.Editor editor = userlogshar.edit();
							editor.putString("Name", "");
							editor.commit();
						}

						Intent intent = new Intent(
								DashboardActivity.this,
								LoginActivity.class);

						startActivity(intent);
						finish();

					}
				});

		builder.show();

	}

	/**
	 * Returns true as soon as any network reports CONNECTED, and false if there is no connectivity
	 * service or no network list.
	 */
	public boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager != null) {
			NetworkInfo[] netInfo = connectivityManager.getAllNetworkInfo();
			if (netInfo != null) {
				for (int i = 0; i < netInfo.length; i++)
					if (netInfo[i].getState() == NetworkInfo.State.CONNECTED)
						return true;

			}
		}
		return false;
	}

	/**
	 * Sends each locally stored user row to the server through registerUser, with nine columns in
	 * order. Only the last response is kept. On a "success" of 1, it logs out the current user,
	 * saves the returned name, email and uid in the profile database, and sets the sync status to
	 * 1, so later launches skip this step. Any other value shows a "not synced" toast, and the
	 * status stays 0 for the next try.
	 */
	private void syncData() {
		int sync_status = prfldb.getSyncStatus();
		if (sync_status == 0) {
			boolean networkAvailable = isNetworkAvailable(this);
			try {
				if (networkAvailable) {
					Cursor user_cursor = prfldb.getUserDetailSend();
					JSONObject json = null;
					UserFunctions userFunction = new UserFunctions(this);
					if (user_cursor.moveToFirst())
						do {
							// Send the locally stored profile to the server

							json = userFunction.registerUser(


							user_cursor.getString(0),
							user_cursor.getString(1),
							user_cursor.getString(2),
							user_cursor.getString(3),
							user_cursor.getString(4),
							user_cursor.getString(5),
							user_cursor.getString(6),
							user_cursor.getString(7),
							user_cursor.getString(8)
								

									
									);

						} while (user_cursor.moveToNext());
					user_cursor.close();

					try {
						// Name and email come from the nested "user" object, but the uid comes
						// from the top level of the response.
						if (json.getString(KEY_SUCCESS) != null) {
							String res = json.getString(KEY_SUCCESS);

							// A non-numeric "success" value makes parseInt throw, which the
							// surrounding catch only logs.
							if (Integer.parseInt(res) == 1) {
								// user successfully registered
								// Store user details in SQLite Database
								ProfileDatabaseHandler db = new ProfileDatabaseHandler(
										getApplicationContext());

								JSONObject json_user = json
										.getJSONObject("user");

								userFunction.logoutUser(getApplicationContext());

								email = json_user.getString(KEY_EMAIL);

								db.addUser(
										json_user.getString(KEY_NAME),
										json_user.getString(KEY_EMAIL),
										json.getString(KEY_UID)
								);

								prfldb.updateSync(1);

							} else {
								// Error in registration
								Toast.makeText(this, "Data not sync.. ",Toast.LENGTH_SHORT).show();

							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					


				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}
}
