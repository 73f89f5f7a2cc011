/*
 * Shows one of four bundled HTML pages and a matching heading, picked by the "about_string" extra
 * of the launching intent. onCreate binds the layout views and sets up a WebView with JavaScript
 * enabled. It then compares the extra case-insensitively with four fixed keys, and the matching
 * key adds the WebView to the scroll view and loads that key's asset page.
 */
package com.valnevan.about;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velsavan.ctet.noida.R;

public class AboutMCGrawhillForm extends Activity{

	RelativeLayout rl_main,toplayout;
	ScrollView rl_main_scroll;
	TextView tv_detail,tv_heading;
	WebView wv_main;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_mcgrawhill_activity);
		rl_main=(RelativeLayout) findViewById(R.id.rl_main);
		rl_main_scroll = (ScrollView) findViewById(R.id.rl_main_scroll);
		tv_heading=(TextView) findViewById(R.id.tv_heading);
		tv_detail=new TextView(this);
		toplayout=(RelativeLayout) findViewById(R.id.rl_top);
		RelativeLayout.LayoutParams param=new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		tv_detail.setLayoutParams(param);
		tv_detail.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_size));
		rl_main.setBackgroundResource(R.drawable.custom_edittext_selector);

		wv_main=new WebView(this);

		wv_main.clearCache(true);
		wv_main.clearHistory();
		wv_main.getSettings().setJavaScriptEnabled(true);
		wv_main.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		wv_main.setLayoutParams(param);
		// The launching intent must carry "about_string", because each check calls
		// equalsIgnoreCase on the extra directly. The four keys differ even ignoring case, so at
		// most one block runs. With no match the WebView is never attached and the heading keeps
		// its layout text.
		if(getIntent().getStringExtra("about_string").equalsIgnoreCase("about_mcg")){
			rl_main_scroll.addView(wv_main);
			wv_main.loadUrl("file:///android_asset/aboutmhe/aboutmh.html");
			tv_heading.setText(R.string.about_mcgrawhill);
		}
		if(getIntent().getStringExtra("about_string").equalsIgnoreCase("about_jee")){
			rl_main_scroll.addView(wv_main);
			wv_main.loadUrl("file:///android_asset/aboutjee/aboutjee.html");
			tv_heading.setText("About CTET");
		}
		// The "date_toremember" key opens the FAQ page, not a page of dates.
		if(getIntent().getStringExtra("about_string").equalsIgnoreCase("date_toremember")){
			rl_main_scroll.addView(wv_main);
			wv_main.loadUrl("file:///android_asset/FAQ/Blue_Business/FAQ1.html");
			tv_heading.setText("FAQ");
		}
		if(getIntent().getStringExtra("about_string").equalsIgnoreCase("syllabus")){
			rl_main_scroll.addView(wv_main);
			wv_main.loadUrl("file:///android_asset/syllubas/syllabus.html");
			tv_heading.setText("Syllabus");
		}
	}


}
