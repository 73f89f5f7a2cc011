/*
 * Uploads stored user details to a server in the background: onHandleIntent walks every row of the
 * cursor that db returns, posts columns 1 to 5 of each row as a form with the tag
 * "informationstore", and then sends a local broadcast. loginURL is read from resources at the
 * start of each intent, before any sendData call uses it.
 */
package com.valnevan.database;

import android.app.IntentService;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.velsavan.ctet.noida.R;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class MyIntentService extends IntentService
{

	private static String TAG= MyIntentService.class.getSimpleName();
	public MyIntentService()
	{
		super("MyIntentService");
	}
	String response = null;
	String res="15";
	final DataBaseHelper db = new DataBaseHelper(this);
	private String loginURL;

	
	@Override
	protected void onHandleIntent(Intent arg0) 
	{
		Log.i(TAG, "Intent Service started");
		loginURL = getString(R.string.server_url_old);
		
	    		Cursor c = db.getAlltablevalueCount();
	    		// On an empty cursor no request is sent and no broadcast goes out; the cursor is
	    		// closed either way.
	    		if (c.moveToFirst()) {
	    			do {

	    				ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
	    				nameValuePairs.add(new BasicNameValuePair("tag", "informationstore"));
	    				nameValuePairs.add(new BasicNameValuePair("u_name", c.getString(1)));
	    				nameValuePairs.add(new BasicNameValuePair("email_id", c.getString(2)));
	    				nameValuePairs.add(new BasicNameValuePair("college", c.getString(3)));
	    				nameValuePairs.add(new BasicNameValuePair("place", c.getString(4)));
	    				nameValuePairs.add(new BasicNameValuePair("user_picture", c.getString(5)));

	    				sendData(nameValuePairs);
						
					} while (c.moveToNext());
				// Sent once after the last row, and only when there was a first row.
				sendBroadcast();
	    		}
	    		c.close();
		
			
	}
	 
	 private void sendBroadcast()
	 {
	  // Receivers registered with LocalBroadcastManager for "myBroadcastIntent" get the extra
	  // someName set to "completed".
	  Intent intent = new Intent("myBroadcastIntent");
	  intent.putExtra("someName", "completed");
	  LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	 }
	 /**
	  * Each row goes in its own POST request, and any exception is logged and swallowed, so a
	  * failed row does not stop the loop in onHandleIntent.
	  */
	 private void sendData(ArrayList<NameValuePair> nameValuePairs){
			try {
				HttpClient httpclient = new DefaultHttpClient();
				HttpPost httppost = new HttpPost(loginURL);

				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				Log.i("postData", httpclient.execute(httppost).getStatusLine().toString());
			} catch (Exception e) {

				Log.e("log_tag", "Error:  " + e.toString());
			}
		}


}
