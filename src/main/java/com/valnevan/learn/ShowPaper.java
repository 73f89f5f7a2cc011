/*
 * Shows a paper in a WebView by loading the "ModelPaperData" string extra as a URL.
 */
package com.valnevan.learn;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.velsavan.ctet.noida.R;

public class ShowPaper extends Activity {
	WebView mWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.learn_activity);

		// The starting intent must carry the page address in this extra.
		Intent i = getIntent();
		String dataToCollect=i.getStringExtra("ModelPaperData");
		mWebView =(WebView)findViewById(R.id.webView1);
		mWebView.loadUrl(dataToCollect);

	}

}
