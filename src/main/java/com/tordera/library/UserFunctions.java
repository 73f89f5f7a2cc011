/*
 * Builds tagged form-parameter lists for the app's login, registration, purchase and feedback
 * server calls and hands each to JSONParser.getJSONFromUrl, returning whatever JSONObject that
 * produces. The remaining methods read or clear the local profile tables through
 * ProfileDatabaseHandler. A constructor must run before any request, because it loads the endpoint
 * URLs from string resources into static fields and creates the parser. Login state is judged only
 * by whether the profile table has rows, so the table reset in logoutUser is what makes
 * isUserLoggedIn return false.
 */
package com.tordera.library;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.velsavan.ctet.noida.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class UserFunctions {
	private JSONParser jsonParser;

	 /**
	  * The URL fields are static, so every construction rewrites them for all instances. Login and
	  * register both read server_url_old and so share one endpoint, told apart only by the tag
	  * parameter.
	  */
	 private static String loginURL;
	 private static String registerURL;
	 private static String feedBackURL;
	 private Activity contextAct;
	 /**
	  * Only the FragmentActivity constructor sets this; the Activity constructor leaves it null.
	  * Code needing a context therefore uses contextAct, which both constructors set.
	  */
	 private FragmentActivity context;
	 private static String purchaseURL;

	/**
	 * These values are sent as the "tag" parameter that selects the server action.
	 */
	private static String login_tag = "login";
    private static String register_tag = "register";
    private static String purchase_tag = "purchase";
    
    private static String result_tag = "result";
    

	public UserFunctions(FragmentActivity act) {
		
		context = act;
		contextAct = act;
		
		loginURL = context.getResources().getString(R.string.server_url_old);
		registerURL = context.getResources().getString(R.string.server_url_old);
		purchaseURL = context.getResources().getString(R.string.server_purchase_url);
		feedBackURL = context.getResources().getString(R.string.server_feedback_url);
		jsonParser = new JSONParser();
	}
	public UserFunctions(Activity activity) {
		
		contextAct = activity;
		
		loginURL = contextAct.getResources().getString(R.string.server_url_old);
		registerURL = contextAct.getResources().getString(R.string.server_url_old);
		purchaseURL = contextAct.getResources().getString(R.string.server_purchase_url);
		feedBackURL = contextAct.getResources().getString(R.string.server_feedback_url);
		
		jsonParser = new JSONParser();
	}
	
	/**
	 * Function to Login
	 **/
	public JSONObject loginUser(String email, String password){
	
		// Building Parameters
		List<NameValuePair> params = new ArrayList<>();
		// The tag goes first in every request so the shared endpoint can tell login from register.
		params.add(new BasicNameValuePair("tag", login_tag));
		params.add(new BasicNameValuePair("email", email));
		params.add(new BasicNameValuePair("password", password));
		return jsonParser.getJSONFromUrl(loginURL, params);
	}
	
	public JSONObject registerUser(String name, String email, String password,String college,String userCountry,String userCity,String userMobile,String sex,String dob){
		
		List<NameValuePair> params = new ArrayList<>();
		params.add(new BasicNameValuePair("tag", register_tag));
		params.add(new BasicNameValuePair("name", name));
		params.add(new BasicNameValuePair("email", email));
		params.add(new BasicNameValuePair("password", password));
		params.add(new BasicNameValuePair("city", userCity));
		params.add(new BasicNameValuePair("country", userCountry));
		params.add(new BasicNameValuePair("mobile", userMobile));
		params.add(new BasicNameValuePair("college_name", college));
		params.add(new BasicNameValuePair("sex", sex));
		params.add(new BasicNameValuePair("dob", dob));
		// The device type is fixed to Android here, whereas userFeedback takes it from the caller.
		params.add(new BasicNameValuePair("app_device", "Android"));
		
		// getting JSON Object
		
		return jsonParser.getJSONFromUrl(registerURL, params);
		
		
	}
	
/**
 * The email is sent under the user_id key, together with the purchase details, to the purchase
 * URL.
 */
public JSONObject userPurchase(String email, String subjectName, String chapterName, String purchaseAmt, String purchaseDate) {

		
		List<NameValuePair> params = new ArrayList<>();
		params.add(new BasicNameValuePair("tag", purchase_tag));
		params.add(new BasicNameValuePair("user_id", email));
		params.add(new BasicNameValuePair("subject_name", subjectName));
		params.add(new BasicNameValuePair("chapter_name", chapterName));
		params.add(new BasicNameValuePair("purchase_amount", purchaseAmt));
		params.add(new BasicNameValuePair("date_time", purchaseDate));
		
		return jsonParser.getJSONFromUrl(purchaseURL, params);
		
		
	
	}
	
public JSONObject userFeedback(String username, String useremail, String usermobile, String usersubject, String usercomment, String apptype, String appdevice){	
		
		List<NameValuePair> params = new ArrayList<>();
		
		// This method uses a literal tag instead of one of the static tag fields.
		params.add(new BasicNameValuePair("tag", "feedback"));
		params.add(new BasicNameValuePair("name", username));
		params.add(new BasicNameValuePair("email", useremail));
		params.add(new BasicNameValuePair("mobile", usermobile));
		params.add(new BasicNameValuePair("subject", usersubject));
		params.add(new BasicNameValuePair("comment", usercomment));
		params.add(new BasicNameValuePair("app_type", apptype));
		params.add(new BasicNameValuePair("app_device", appdevice));
		
		return jsonParser.getJSONFromUrl(feedBackURL, params);
		
		
	}
	
	/**
	 *Function to logout 
	 * resets the database tables related to"profile" table in local database
	 * */
	public boolean logoutUser(Context context){
		// Each call opens its own handler on the given context and clears the profile data that
		// isUserLoggedIn counts. The method returns true once resetTables returns.
		ProfileDatabaseHandler db = new ProfileDatabaseHandler(context);
		db.resetTables();
		return true;
	}
	
	public boolean isUserLoggedIn(Context context){
		ProfileDatabaseHandler db = new ProfileDatabaseHandler(context);
		// Any stored profile row counts as logged in; zero rows, as after logoutUser, means logged
		// out.
		int count = db.getRowCount();
		if(count > 0){
			// user logged in
			return true;
		}
		return false;
	}
	
	public String getUserId(){
		// This reads through contextAct, so it works after either constructor.
		ProfileDatabaseHandler db = new ProfileDatabaseHandler(contextAct);
		return db.getUserId();
	}
	
	public HashMap<String, String> getUserDetails(){
		ProfileDatabaseHandler db = new ProfileDatabaseHandler(contextAct);
		return db.getUserDetails();
		
	}

}
