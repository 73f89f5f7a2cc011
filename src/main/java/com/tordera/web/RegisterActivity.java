/*
 * Shows the sign-up form and checks its fields in a fixed order. On success it saves the user to
 * the local database, remembers the email in the "Registration" preferences and opens TabActivity
 * in place of this screen. onCreate binds the views, seeds the date-of-birth text with today's
 * date and wires the buttons. The year, month and day fields are shared by that seeding, the
 * DatePickerDialog built in onCreateDialog, and pickerListener, which writes the picked date back.
 * attemptRegister reads the date only from the dobOutput text, so whatever was last written there
 * is what gets stored.
 */
package com.tordera.web;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.valnevan.dashboard.TabActivity;
import com.valnevan.database.DataBaseHelper;
import com.velsavan.ctet.noida.R;

import java.io.IOException;
import java.util.Calendar;

public class RegisterActivity extends FragmentActivity {
	 Button btnRegister;
	 EditText inputFullName;
	 EditText inputEmail;
	 EditText inputPassword;
	 TextView registerErrorMsg;
	 EditText city;
	 EditText college;
	 EditText country;
	 EditText mobile;
	 TextView termsOfAgreement;
	 CheckBox check_agreement;
	 private Button changeDate;
	 private TextView dobOutput;
     private int year;
     private int month;
     private int day;
     RadioGroup rg_sex;
     WebView wv_agreement;
     SharedPreferences prefs;
	 SharedPreferences.Editor editor;
     
 	public static String email;
    /**
     * This id is passed to showDialog and matched in onCreateDialog.
     */
    static final int DATE_PICKER_ID = 1111;
	 
	// JSON Response node names
	private static String KEY_ERROR = "error";
	private static String KEY_ERROR_MSG = "error_msg";
	private static String KEY_SUCCESS = "success";
	private static String KEY_UID = "uid";
	private static String KEY_NAME = "name";
	private static String KEY_EMAIL = "email";
	private static String KEY_COLLEGE = "college_name";
	private static String KEY_CITY = "city";
	private static String KEY_COUNTRY = "country";
	private static String KEY_SEX = "sex";
	private static String KEY_DOB = "dob";
	private static String KEY_DEVICE = "app_device";
	private static String KEY_IMAGEPATH = "hell boy";
	

	@Override
        @SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The calendar is read once so its current year, month and day can seed both the date text
		// and the picker's starting date.
		final Calendar c = Calendar.getInstance();
        
        // permitAll lifts StrictMode checks on this thread, so disk or network work on the UI
        // thread, such as the database calls in attemptRegister, is not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
		
		setContentView(R.layout.register);
		
		inputFullName = (EditText) findViewById(R.id.reg_fullname);
		inputEmail = (EditText) findViewById(R.id.reg_email);
		inputPassword = (EditText) findViewById(R.id.reg_password);
		city = (EditText) findViewById(R.id.reg_city);
		mobile = (EditText) findViewById(R.id.reg_contact_no);
		college = (EditText) findViewById(R.id.reg_college);
		country = (EditText) findViewById(R.id.reg_country);
		btnRegister = (Button) findViewById(R.id.btnRegister);
		registerErrorMsg = (TextView) findViewById(R.id.register_error);
		TextView loginScreen = (TextView) findViewById(R.id.link_to_login);
		termsOfAgreement = (TextView) findViewById(R.id.termsOfAgreement);
		check_agreement = (CheckBox) findViewById(R.id.checkBox_agreement);
		// The view is cast to EditText but held as a TextView; only its text is read and written.
		dobOutput = (EditText) findViewById(R.id.et_date);
        changeDate = (Button) findViewById(R.id.change_date_btn);
        
        rg_sex = (RadioGroup) findViewById(R.id.rg_sex);	
		
        
		
		year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        // Calendar months are zero-based, hence month+1. The addition is int math because it comes
        // before any string, so month index 2 and day 9 give "3-9-", then the year and a trailing
        // space, and that space stays in the stored dob.
        dobOutput.setText(month+1+"-"+day+"-"+year+" ");
        changeDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The Activity framework calls onCreateDialog with this id on first use and reuses
                // that dialog afterwards.
                showDialog(DATE_PICKER_ID);
            }
        });
        
		
	    loginScreen.setOnClickListener(new View.OnClickListener(){

			public void onClick(View arg0) {
				Intent i = new Intent(getApplicationContext(), LoginActivity.class);
				startActivity(i);

				// Finishing removes the registration screen, so going back from login does not
				// return here.
				finish();
			}
	    	
	    });
	    
	    btnRegister.setOnClickListener(new View.OnClickListener(){
			
	    	@Override
			public void onClick(View v) {
			
	    		attemptRegister();
			
			}
	    });
	    
	    termsOfAgreement.setOnClickListener(new View.OnClickListener() {
      
         @Override
         public void onClick(View v) {

        	 // A new Dialog is built on every tap. Its WebView shows the bundled agreement.html
        	 // asset and replaces the previous wv_agreement reference.
        	 final Dialog dialog = new Dialog(v.getContext());
                 dialog.setContentView(R.layout.licenceagreement);
                 dialog.setTitle("Licence Agreement");

                 wv_agreement = (WebView) dialog.findViewById(R.id.wv_agreemant);
                 wv_agreement.loadUrl("file:///android_asset/agreement.html");

                 Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
                 // if button is clicked, close the custom dialog
                 dialogButton.setOnClickListener(new View.OnClickListener(){
            	 
                	 @Override
                	 public void onClick(View v) {
                		 
                		 dialog.dismiss();
                    }
         		
            });
                 dialog.show(); 
         }
      });
	}

	public void attemptRegister(){
		String name = inputFullName.getText().toString();
		String email = inputEmail.getText().toString();
		String password = inputPassword.getText().toString();
		String userCity = city.getText().toString();
		String userCollege = college.getText().toString();
		String userCountry = country.getText().toString();
		String userMobile = mobile.getText().toString();
		// The checked radio button is mapped to its position in the group: 0 is Male, 1 is Female
		// and 2 is Others. Any other index, as when nothing is checked, leaves the default Male.
		int radioButtonID = rg_sex.getCheckedRadioButtonId();
        View radioButton = rg_sex.findViewById(radioButtonID);
        int idx = rg_sex.indexOfChild(radioButton);
        String sex="Male";
        
        if(idx==0)sex="Male";
        if(idx==1)sex="Female";
        if(idx==2)sex="Others";
        
        String dob = dobOutput.getText().toString();
		
		// Errors from the previous attempt are cleared first, so only the field that fails this
		// time is marked.
		inputFullName.setError(null);
        inputEmail.setError(null);
        inputPassword.setError(null);
        city.setError(null);
        mobile.setError(null);
        college.setError(null);
        country.setError(null);
        View focusView = null;

              
        // The checks run as one else-if chain, so only the first failing field gets an error. For
        // example, an empty city together with a 5-digit mobile shows only the city error.
        if (TextUtils.isEmpty(name)) { 
        	inputFullName.setError(getString(R.string.reg_name_error));
            focusView = inputFullName;
        }
        else if(TextUtils.isEmpty(email)){
			inputEmail.setError(getString(R.string.login_email_error));
		    focusView = inputEmail;                                         
		}
		else if(!email.contains("@")){
			inputEmail.setError(getString(R.string.login_valid_email_error));
		    focusView = inputEmail;                                         
		}
		else if(TextUtils.isEmpty(password)){
			inputPassword.setError(getString(R.string.login_password_error));
		    focusView = inputPassword;                                 
		}else if(password.length()<4){
			inputPassword.setError(getString(R.string.reg_pass_valid));
		    focusView = inputPassword;   
		}else if(TextUtils.isEmpty(userCity)){
			city.setError(getString(R.string.reg_address_error));
			focusView = city;
		}
		else if(TextUtils.isEmpty(userCollege)){
			college.setError(getString(R.string.reg_college_error));
			focusView = college;
		}else if(TextUtils.isEmpty(userCountry)){
			country.setError(getString(R.string.reg_country_error));
			focusView = country;
		}
		else if(TextUtils.isEmpty(userMobile)){
			mobile.setError(getString(R.string.reg_mobile_error));
			focusView = mobile;
		}else if(userMobile.length() < 10){
			mobile.setError(getString(R.string.reg_mobile_valid_error));
			focusView = mobile;
		}else if(!check_agreement.isChecked()){
			Toast.makeText(RegisterActivity.this, "please accept licence agreement", Toast.LENGTH_SHORT).show();
		}
		else{
			DataBaseHelper db_user = new DataBaseHelper(RegisterActivity.this);

			// A failure in createDataBase is only printed, and updateContactSignup still runs
			// afterwards.
			try {
				db_user.createDataBase();
			} catch (IOException e) {
				e.printStackTrace();
			}

			// The argument order here is name, email, college, city, password, country, mobile,
			// sex, dob, which differs from the order the fields were read above.
			db_user.updateContactSignup(name, email, userCollege, userCity, password, userCountry, userMobile, sex, dob);

			// The email is stored under the key "Name". commit writes synchronously, before the
			// next screen starts.
			prefs = this.getSharedPreferences("Registration", MODE_PRIVATE);
			editor = prefs.edit();
			editor.putString("Name", email);
			editor.commit();

			Intent dashboard = new Intent(getApplicationContext(), TabActivity.class);
			// TabActivity receives a "login" extra set to true.
			dashboard.putExtra("login", true);
			startActivity(dashboard);

			// Close Screen After validation
			finish();

		} 
	}

	 /**
	  * Only DATE_PICKER_ID produces a dialog; any other id returns null.
	  */
	 @Override
	    protected Dialog onCreateDialog(int id) {
	        Dialog dialog = null;
	        switch (id) {
	        case DATE_PICKER_ID:

	            // The picker opens on the stored year, month and day, which start at today and
	            // then follow the last selection.
	            dialog = new DatePickerDialog(this, pickerListener, year, month, day);
	        }
	        return dialog;
	    }
	 
	   
	    private DatePickerDialog.OnDateSetListener pickerListener = new DatePickerDialog.OnDateSetListener() {

	        
	        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
	            
	            // Saving the pick into the fields means a re-created picker starts on it.
	            year  = selectedYear;
	            month = selectedMonth;
	            day   = selectedDay;

	           //Show selected date in text view
	            dobOutput.setText(month+1+"-"+day +"-"+year+" ");

	        }
	    };

            
            
}
