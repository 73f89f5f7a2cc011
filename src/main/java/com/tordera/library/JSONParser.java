/*
 * Sends the parameters as a form-encoded HTTP POST and parses the whole reply body as one JSON
 * object. Any failure on the way, from the connection to the parse, ends as a logged error and a
 * null result, so callers must check for null.
 */
package com.tordera.library;

import android.util.Log;

import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class JSONParser {

	/**
	 * Posts the parameters as a form to the url and returns the reply as JSON, or null when the
	 * server cannot be reached or its reply is not JSON.
	 */
	public JSONObject getJSONFromUrl(String url, List<NameValuePair> params) {
		try {
			HttpPost httpPost = new HttpPost(url);
			// Both the request form and the reply body are read as UTF-8.
			httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			HttpResponse response = new DefaultHttpClient().execute(httpPost);
			return new JSONObject(EntityUtils.toString(response.getEntity(), "UTF-8"));
		} catch (Exception e) {
			Log.e("JSONParser", "No JSON from " + url + ": " + e);
			return null;
		}
	}
}
