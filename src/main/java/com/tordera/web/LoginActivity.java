/*
 * Decides on launch whether to skip straight to the tabs, and otherwise checks the typed email and
 * password and looks them up through DataBaseHelper. A match stores the email under Name in the
 * Registration preferences, which is what makes the next launch skip the form.
 */
package com.tordera.web;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valnevan.dashboard.TabActivity;
import com.valnevan.database.DataBaseHelper;
import com.velsavan.ctet.noida.R;

import java.io.IOException;

/**
 * The start screen. A user whose "Registration" preferences hold a name goes straight to the
 * tabs; anyone else signs in against the locally stored profile or opens the registration.
 */
public class LoginActivity extends Activity {
	Button btnLogin;
	EditText inputEmail;
	EditText inputPassword;
	TextView loginErrorMsg;
	SharedPreferences prefs;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		prefs = getSharedPreferences("Registration", MODE_PRIVATE);
		// The check runs before setContentView, so a returning user never inflates the login
		// layout and the view fields stay null.
		if (!TextUtils.isEmpty(prefs.getString("Name", ""))) {
			openTabs();
			return;
		}

		setContentView(R.layout.login);
		inputEmail = (EditText) findViewById(R.id.login_email);
		inputPassword = (EditText) findViewById(R.id.login_pass);
		btnLogin = (Button) findViewById(R.id.btnLogin);
		loginErrorMsg = (TextView) findViewById(R.id.login_error);
		TextView registerScreen = (TextView) findViewById(R.id.link_to_register);

		btnLogin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				attemptLogin();
			}
		});

		registerScreen.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(), RegisterActivity.class));
				// Finishing here takes login off the back stack, so back from registration does
				// not return to this screen.
				finish();
			}
		});
	}

	public void attemptLogin() {
		String email = inputEmail.getText().toString();
		String password = inputPassword.getText().toString();

		inputEmail.setError(null);
		inputPassword.setError(null);
		loginErrorMsg.setText("");

		// Each click sets only the first failing check's error; e.g. an empty email hides any
		// password problem until the email is fixed. Passwords need at least four characters, so
		// "abc" fails.
		if (TextUtils.isEmpty(email)) {
			inputEmail.setError(getString(R.string.login_email_error));
		} else if (!email.contains("@")) {
			inputEmail.setError(getString(R.string.login_valid_email_error));
		} else if (TextUtils.isEmpty(password)) {
			inputPassword.setError(getString(R.string.login_password_error));
		} else if (password.length() < 4) {
			inputPassword.setError(getString(R.string.login_password_valid_error));
		} else {
			DataBaseHelper db_user = new DataBaseHelper(LoginActivity.this);
			try {
				// An IOException here is only printed; the lookup below still runs.
				db_user.createDataBase();
			} catch (IOException e) {
				e.printStackTrace();
			}

			Cursor user = db_user.getUserLogin(email, password);
			boolean match = user.moveToFirst();
			user.close();
			if (match) {
				// commit writes synchronously, so the stored name is in place before the tabs
				// open.
				prefs.edit().putString("Name", email).commit();
				openTabs();
			} else {
				loginErrorMsg.setText(R.string.email_password_missmatch);
			}
		}
	}

	private void openTabs() {
		Intent dashboard = new Intent(getApplicationContext(), TabActivity.class);
		dashboard.putExtra("login", true);
		startActivity(dashboard);
		finish();
	}
}
