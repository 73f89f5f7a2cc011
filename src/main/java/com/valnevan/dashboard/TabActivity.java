/*
 * Hosts the app's main screen as five tabs, each running its own activity through an Intent with
 * an icon and label. onCreate loads a bundled font, sets up the tab dividers and adds the tabs in
 * a fixed order. Pressing back shows a non-cancelable confirm dialog styled with that font; one
 * button finishes the activity and the other only closes the dialog.
 */
package com.valnevan.dashboard;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.valnevan.profile.ProfileActivity;
import com.valnevan.report.PurchasePackage;
import com.valnevan.tab.AboutActivity;
import com.valnevan.tab.DashboardActivity;
import com.valnevan.tab.ReportActivity;
import com.velsavan.ctet.noida.R;

public class TabActivity extends android.app.TabActivity{
	private Typeface style;        
	@SuppressLint("NewApi")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_activity);
        
        // Turns off StrictMode thread checks for the main thread, so disk or network work done
        // there is not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        	  // The asset font is loaded once here and reused for the exit dialog's text and
        	  // buttons in onBackPressed.
        	  style= Typeface.createFromAsset(getAssets(), "Fertigo_PRO.otf");
          // Initializing TabHost
          TabHost tabHost = getTabHost();
          tabHost.getTabWidget().setDividerDrawable(R.drawable.divider);
          // setShowDividers only exists from API 11, so older devices keep just the divider
          // drawable.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {        	   
        	    tabHost.getTabWidget().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        	}
          
          // Creating tab menu Dashboard.
          Intent intent1 = new Intent().setClass(this, DashboardActivity.class);
          // Each tab intent gets FLAG_ACTIVITY_CLEAR_TOP.
          intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
          // The tag string identifies the tab in the TabHost; the indicator gives the visible
          // label and icon.
          TabHost.TabSpec dashboardTab = tabHost
          .newTabSpec("Dashboard")
          .setIndicator("Dashboard", getResources().getDrawable(R.drawable.dashboard))
          .setContent(intent1);
               
          // Creating Report tab.
          Intent intent2 = new Intent().setClass(this, ReportActivity.class);
          intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
          TabHost.TabSpec reportTab = tabHost
          .newTabSpec("Report")
          .setIndicator("Report", getResources().getDrawable(R.drawable.report))
          .setContent(intent2);

          // Creating Profile tab.
          Intent intent3 = new Intent().setClass(this, ProfileActivity.class);
          intent3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
          TabHost.TabSpec profileTab = tabHost
          .newTabSpec("Profile")
          .setIndicator("Profile", getResources().getDrawable(R.drawable.man))
          .setContent(intent3);
     
          // Creating Purchase tab.
          Intent intent4 = new Intent().setClass(this, PurchasePackage.class);
          intent4.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
          TabHost.TabSpec purchaseTab = tabHost
          .newTabSpec("Purchase")
          .setIndicator("Purchase", getResources().getDrawable(R.drawable.revision))
          .setContent(intent4);
          
          // Creating About Tab.
          Intent intent5 = new Intent().setClass(this, AboutActivity.class);
          intent5.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
          TabHost.TabSpec aboutTab = tabHost
          .newTabSpec("About")
          .setIndicator("About", getResources().getDrawable(R.drawable.about_modify))
          .setContent(intent5);

          // Tabs appear in the order added: Dashboard, Report, Profile, Purchase, About.
          tabHost.addTab(dashboardTab);
          tabHost.addTab(reportTab);
          tabHost.addTab(profileTab);
          tabHost.addTab(purchaseTab);
          tabHost.addTab(aboutTab);
          }
    
	@Override
	public void onBackPressed() {
		// The dialog cannot be cancelled by back or an outside touch, so it closes only through
		// its two buttons.
		final Dialog vdialog=new Dialog(this);
		vdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        vdialog.setContentView(R.layout.areusuredialog);
        vdialog.setCanceledOnTouchOutside(false);
        vdialog.setCancelable(false);
        TextView tv = (TextView) vdialog.findViewById(R.id.textView_surewanttoexit);
		// The prompt text is set in code rather than taken from the layout.
		tv.setText("Sure want to exit ?");
		tv.setTypeface(style);
        Button  btn1=(Button)vdialog.findViewById(R.id.rusurebtn1);
        Button  btn2=(Button)vdialog.findViewById(R.id.rusurebtn2);
        btn1.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
            	 // Finishes the tab host itself, then closes the dialog.
            	 finish();
            	 vdialog.dismiss();
             }
        });
        btn1.setTypeface(style);
        btn1.setTextColor(Color.BLACK);
        btn2.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
            	 // Only closes the dialog, leaving the tabs as they were.
            	 vdialog.dismiss();
             }
       });
        btn2.setTypeface(style);
        btn2.setTextColor(Color.BLACK);
        vdialog.show();
	  	}     
}
