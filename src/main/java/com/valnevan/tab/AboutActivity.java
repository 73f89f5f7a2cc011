/*
 * About screen with five buttons. Four of them open AboutMCGrawhillForm, and each passes a
 * different "about_string" key that selects which content it shows. The fifth opens the feedback
 * screen. The four share one Intent, and each click overwrites the extra just before starting it,
 * so the new screen always receives the key of the button pressed.
 */
package com.valnevan.tab;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.valnevan.about.AboutMCGrawhillForm;
import com.velsavan.ctet.noida.R;
import com.velsavan.feedback.AboutViewPagerStyle1feedbackActivity;

public class AboutActivity extends Activity{
	
	Button btn_about_jee;
	Button btn_aboutmcg;
	Button btn_date_to_remember;
	Button btn_syllabus;
	Button btn_feedback;

	@Override
	protected void onCreate( Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_activity);
		
		btn_aboutmcg=(Button)findViewById(R.id.btn_about1);
		btn_about_jee=(Button)findViewById(R.id.btn_about_jee);
		btn_date_to_remember=(Button)findViewById(R.id.btn_date_to_remember);
        btn_syllabus=(Button)findViewById(R.id.button_syllabus);
        btn_feedback =(Button)findViewById(R.id.btn_feedback);
				
		
		 // Created once and reused by four listeners; putExtra replaces the same key each time, so
		 // no stale value survives.
		 final Intent aboutmcgIntent = new Intent(getBaseContext(), AboutMCGrawhillForm.class);
		 
		 
		 btn_aboutmcg.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					aboutmcgIntent.putExtra("about_string", "about_mcg");
					startActivity(aboutmcgIntent);
					
				}
			});
		
		
		 btn_about_jee.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					aboutmcgIntent.putExtra("about_string", "about_jee");
					startActivity(aboutmcgIntent);
					
				}
			});
		 
		 
			btn_date_to_remember.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					aboutmcgIntent.putExtra("about_string", "date_toremember");
					startActivity(aboutmcgIntent);
	
				}
			});
			
			btn_syllabus.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					aboutmcgIntent.putExtra("about_string", "syllabus");
					startActivity(aboutmcgIntent);
	
				}
			});
			
			
			btn_feedback.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
			      // Built fresh with the application context and no extras, unlike the shared
			      // about intent.
			      Intent feedback_intent =new Intent(getApplicationContext(), AboutViewPagerStyle1feedbackActivity.class);
			      startActivity(feedback_intent);
	
				}
			});
		 
		   
	}

	
    
	
	
}
