/*
 * Builds a feedback form from the feedback_send layout and posts its five fields, plus a fixed
 * college name and device string, through UserFunctions.userFeedback. onCreateView binds the views
 * and wires the button to attemptFeedback. attemptFeedback clears old errors and marks only the
 * first field that fails, or else starts an AsyncTask. The task's reply is handled on the UI
 * thread by either a toast or a message in the error TextView.
 */
package com.velsavan.feedback;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tordera.library.UserFunctions;
import com.tordera.util.UtilityFunction;
import com.velsavan.ctet.noida.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Feedback form fragment. It checks the fields in a fixed order and sends the feedback in the
 * background when they all pass.
 */
public class AboutLayoutOnefeedback extends Fragment {
	public static String email;
    /**
     * Of these reply keys, only KEY_SUCCESS and KEY_ERROR_MSG are read from the feedback reply.
     */
    private static String KEY_ERROR = "error";
    private static String KEY_ERROR_MSG = "error_msg";
    private static String KEY_SUCCESS = "success";
	private static String KEY_UID = "uid";
	private static String KEY_NAME = "name";
	private static String KEY_EMAIL = "email";
	private static String KEY_COLLEGE = "college_name";
	private static String KEY_CITY = "city";
	private static String KEY_COUNTRY = "country";
	private static String KEY_SEX= "sex";
	private static String KEY_DOB= "dob";
	private static String KEY_DEVICE= "app_device";
	private static String KEY_IMAGEPATH= "hell boy";	
	/**
	 * These views are bound in onCreateView, so attemptFeedback relies on that having run first.
	 */
	EditText inputFullName,inputEmail,subject,userfeedback,mobile;
	TextView registerErrorMsg;
	Button btnFeedback;
	
	/**
	 * The context is ignored, and a fresh fragment with no arguments is returned.
	 */
	public static Fragment newInstance(Context context) {
		return new AboutLayoutOnefeedback();
	}
	@SuppressWarnings("null")
	@Override      
	public View onCreateView(LayoutInflater inflater, ViewGroup container,     
			Bundle savedInstanceState) { 
		// Passing a null parent leaves the inflated root unattached, so the fragment machinery
		// adds it to the container.
		ViewGroup root = (ViewGroup) inflater.inflate(
				R.layout.feedback_send, null);
		
		inputFullName = (EditText) root.findViewById(R.id.reg_fullname);
		inputEmail = (EditText) root.findViewById(R.id.reg_email);
		mobile = (EditText) root.findViewById(R.id.reg_contact_no);
		subject = (EditText) root.findViewById(R.id.reg_subject);
		userfeedback = (EditText) root.findViewById(R.id.reg_feedback);
		btnFeedback = (Button) root.findViewById(R.id.btnRegister);
		registerErrorMsg = (TextView) root.findViewById(R.id.register_error);
		
		btnFeedback.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
				attemptFeedback();	
			}
		}); 
		return root;
	}

	public void attemptFeedback(){

		// The text is read once per click, and the task captures these strings, so edits made
		// while the request runs are not sent.
		String name = inputFullName.getText().toString();
		String email = inputEmail.getText().toString();
		String userMobile = mobile.getText().toString();
		String userSubject = subject.getText().toString();
		String userFeedback = userfeedback.getText().toString();
		
		View focusView = null;
		boolean cancel = false;
		
		
		// Reset errors.
		inputFullName.setError(null);
		inputEmail.setError(null);
		subject.setError(null);
		mobile.setError(null);
		userfeedback.setError(null);
		

		// Checks run as name, email, subject, feedback, then mobile, and stop at the first
		// failure. With an empty subject and a 5-digit mobile, only subject gets an error.
		if (TextUtils.isEmpty(name)) {
			inputFullName.setError(getString(R.string.reg_name_error));
			focusView = inputFullName;
			cancel = true;
		}else if (TextUtils.isEmpty(email)) {
			inputEmail.setError(getString(R.string.login_email_error));
			focusView = inputEmail;
			cancel = true;
		}else if (!email.contains("@")) {
			inputEmail.setError(getString(R.string.login_valid_email_error));
			focusView = inputEmail;
			cancel = true;
		}else if(TextUtils.isEmpty(userSubject)){
			subject.setError(getString(R.string.feedback_subject_error));
			focusView = subject;
			cancel = true;
		}else if(TextUtils.isEmpty(userFeedback)){
			userfeedback.setError(getString(R.string.feedback_feedback_error));
			focusView = userfeedback;
			cancel = true;
		}else if(TextUtils.isEmpty(userMobile)){
			mobile.setError(getString(R.string.reg_mobile_error));
			focusView = mobile;
			cancel = true;
		}else if(userMobile.length()<10){
			mobile.setError(getString(R.string.reg_mobile_valid_error));
			focusView = mobile;
			cancel = true;
		}

		// On a failed check nothing is sent, and the error set above stays on that field.
		if(cancel){
			
		}else{
			UserFunctions userFunction = new UserFunctions(getActivity());
			// These values are the same for every feedback sent from this form.
			String college_name="IIM CAT";
			String device = "Android";
			// The request runs off the UI thread, and its reply is read back on it.
			new AsyncTask<Void, Void, JSONObject>() {
				@Override
				protected JSONObject doInBackground(Void... none) {
					// Runs on a worker thread, and its return value, null included, goes straight
					// to onPostExecute.
					return userFunction.userFeedback(name, email, userMobile, userSubject, userFeedback, college_name, device);
				}

				@Override
				protected void onPostExecute(JSONObject json) {
					// the form may have closed while the request ran
					if (!isAdded()) {
						// getActivity and the views are only usable while the fragment is
						// attached.
						return;
					}
					// check for feedback response
					try {
						// Success is the value 1. Any other reply shows the server's error_msg,
						// and a reply without one shows the network alert.
						if (json.optInt(KEY_SUCCESS) == 1) {
							// Clears any server error left by an earlier attempt.
							registerErrorMsg.setText("");
							// optInt also turns the string "1" into 1, so reading the value again
							// as a string and parsing it gives the same 1.
							String res = json.getString(KEY_SUCCESS);
							if(Integer.parseInt(res) == 1) {
								Toast.makeText(getActivity(), "Your feed back send successfully", Toast.LENGTH_LONG).show();
							}
						}else{
							// Error in sending feedback
							registerErrorMsg.setText(json.getString(KEY_ERROR_MSG));
						}
					} catch (JSONException e) {
						// Thrown when a failed reply has no error_msg.
						UtilityFunction.showAlert(getActivity(), R.string.network_error);
						e.printStackTrace();
					}catch (NullPointerException e) {
						// A null reply makes optInt throw here, which leads to the same alert.
						UtilityFunction.showAlert(getActivity(), R.string.network_error);
						e.printStackTrace();
					}
				}
			}.execute();
		}
	}
}
