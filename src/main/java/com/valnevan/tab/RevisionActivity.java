/*
 * Inflates the stastistics layout, the same one StatisticsPaper uses, binds its three buttons by
 * id and gives each one a click listener. It also supplies an options menu from its own menu
 * resource.
 */
package com.valnevan.tab;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;

import com.velsavan.ctet.noida.R;

public class RevisionActivity extends Activity {
	Button open_revision, open_btn1, open_btn2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stastistics);
		open_revision = (Button) findViewById(R.id.btn_st_open);
		open_btn1 = (Button) findViewById(R.id.btn_st_open1);
		open_btn2 = (Button) findViewById(R.id.btn_st_open2);
		open_btn1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
		open_btn2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
		open_revision.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});

	}

	/**
	 * Returning true is what makes the inflated menu display.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.revision_activity, menu);
		return true;
	}

}
