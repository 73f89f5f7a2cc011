/*
 * Sets up a pager whose adapter always reports a single page, so the feedback fragment is the only
 * page and swiping has nowhere to go.
 */
package com.velsavan.feedback;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.velsavan.ctet.noida.R;

/**
 * Shows the feedback form in a pager.
 */
public class AboutViewPagerStyle1feedbackActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutviewpager_feedback);

		ViewPager pager = (ViewPager) findViewById(R.id.viewPager);
		pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

			@Override
			public int getCount() {
				return 1;
			}

			@Override
			public Fragment getItem(int position) {
				// The position is ignored; every call builds a new fragment tied to this activity.
				return AboutLayoutOnefeedback.newInstance(AboutViewPagerStyle1feedbackActivity.this);
			}
		});
	}
}
