/*
 * Lists test papers under five fixed subjects in an expandable list. When a paper is tapped, it
 * opens ShowAttemptQuestion if MySqliteHelper counts attempted records for that paper; otherwise
 * it shows an alert. The "click_button" value in "MyPrefs" picks the test type. That type sets the
 * header, chooses which download_db tables supply the paper names (the "_Prev" tables for
 * previous-year tests, the plain subject tables for general and mock tests), and chooses which
 * count query decides whether a paper has records. parentItems must be filled before setChildData,
 * because the child lists are keyed by its entries. The adapter reads the same collections the
 * activity filled.
 */
package com.valnevan.report;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.tordera.util.UtilityFunction;
import com.valnevan.database.DownloadandpPathMySqliteHelper;
import com.valnevan.database.MySqliteHelper;
import com.velsavan.ctet.noida.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AttemptedPaper extends Activity {
	private MySqliteHelper db;
	DownloadandpPathMySqliteHelper download_db;

	/**For model, prev and general test **/
	TextView headertext;
	/**
	 * Data for the expandable list: 1. Parent items
	 * 2. Parent item images
	 * 3. Child items per parent
	 */
	private ArrayList<String> parentItems = new ArrayList<String>();
	/**
	 * Parallel to parentItems: entry i is the icon for group i, and getGroupView looks it up by
	 * position, so both lists must keep the same order and length.
	 */
	private ArrayList<Integer> parentimage = new ArrayList<Integer>();
	/**
	 * Keys are the subject names from parentItems; it is filled only for the three recognised test
	 * types.
	 */
	HashMap<String, List<String>> listDataChild = new HashMap<String, List<String>>();;
	public String subjectName, ChapterName;
	ExpandableListView lvExp1;
	String test_type;
	String no_f_question = "30";
	SharedPreferences chaptername_shared_pref;
	private static final String SHARED_PREFERENCE_CHAPTER_NAME = "chapter_name_sf";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.practice_activity_revision);
		
		lvExp1 = (ExpandableListView) findViewById(R.id.lvExp1);
		download_db = new DownloadandpPathMySqliteHelper(AttemptedPaper.this);
		headertext = (TextView) findViewById(R.id.tv_title);
		chaptername_shared_pref= getSharedPreferences(SHARED_PREFERENCE_CHAPTER_NAME, MODE_PRIVATE);

		
		/** Get the button type name */
		SharedPreferences spf = getSharedPreferences("MyPrefs",MODE_PRIVATE);
		// With no stored value, the screen behaves as the previous-year list.
		test_type = spf.getString("click_button", "previous_btn");

		/** create the Database */
		db = new MySqliteHelper(AttemptedPaper.this);

		/**Hide the default group indicator**/
		lvExp1.setGroupIndicator( null );
		/**Make the Expandable Link Clicable**/
		lvExp1.setClickable(true);
		/**Call the set GroupParents Method **/
		setGroupParents();
		// Must follow setGroupParents, since the child lists are stored under parentItems.get(0)
		// to get(4).
		setChildData();
		
		/**Set the Adapter to a Expandable**/
		MyExpandableAdapter adapter = new MyExpandableAdapter(parentItems,listDataChild);
		// Must be called before the list draws rows, because getGroupView and getChildView inflate
		// through this inflater.
		adapter.setInflater((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE),AttemptedPaper.this);
		lvExp1.setAdapter(adapter);
	}

	/**
	 * Group Parent Method Used
	 */
	public void setGroupParents() {
		parentItems.add("Child_Development_and_Pedagogy");
		parentItems.add("Language_English");
		parentItems.add("Social_Studies_Science");
		parentItems.add("Science_Math_Matics");
		parentItems.add("Environmental_Studies");

		parentimage.add(R.drawable.chem);
		parentimage.add(R.drawable.lang);
		parentimage.add(R.drawable.scie);
		parentimage.add(R.drawable.math);
		parentimage.add(R.drawable.envi);
	}

	/**Set the header and paper names for the selected test type**/
	public void setChildData() {
		// Comparisons ignore case. Any other value sets neither the header nor any child list.
		if (test_type.equalsIgnoreCase("general_test")) {
			headertext.setText("General Test");
			setGeneralTestPaperlist();
		} else if (test_type.equalsIgnoreCase("previous_btn")) {
			setPreviousYearpaperlist();
			headertext.setText("Previous Year Test");
		} else if (test_type.equalsIgnoreCase("mocktest_btn")) {
			headertext.setText("Mock Test");
			// mock tests are taken on the general papers, as the paper list offers them
			setGeneralTestPaperlist();

		}
	}

	/**Set The Previous Year Test The paper name
	 * Inflate from the  database
	 */
	private void setPreviousYearpaperlist() {

		// Creating the  to store child data
		List<String> chemistryPrevChildItem = new ArrayList<String>();
		// Each table yields one paper name per row in column 1. The "_Prev" suffix picks the
		// previous-year table for the group of the same name.
		Cursor chemcursor = download_db.getAlltablevalueCursor("Child_Development_and_Pedagogy_Prev");

		Cursor mathcursor = download_db.getAlltablevalueCursor("Language_English_Prev");

		Cursor physcicursor = download_db.getAlltablevalueCursor("Social_Studies_Science_Prev");

		Cursor scicursor = download_db.getAlltablevalueCursor("Science_Math_Matics_Prev");

		Cursor envicursor = download_db.getAlltablevalueCursor("Environmental_Studies_Prev");

		// Reading with do/while after moveToFirst adds every row; an empty table gives an empty
		// list, so that subject shows no papers.
		if (chemcursor.moveToFirst()) {
			do {
				chemistryPrevChildItem.add(chemcursor.getString(1));
			} while (chemcursor.moveToNext());
		}
		List<String> mathsPrevChildItem = new ArrayList<String>();
		if (mathcursor.moveToFirst()) {
			do {
				mathsPrevChildItem.add(mathcursor.getString(1));
			} while (mathcursor.moveToNext());
		}
		List<String> physicsPrevChildItem = new ArrayList<String>();
		if (physcicursor.moveToFirst()) {
			do {
				physicsPrevChildItem.add(physcicursor.getString(1));
			} while (physcicursor.moveToNext());
		}
		List<String> sciPrevChildItem = new ArrayList<String>();
		if (scicursor.moveToFirst()) {
			do {
				sciPrevChildItem.add(scicursor.getString(1));
			} while (scicursor.moveToNext());
		}

		List<String> enviPrevChildItem = new ArrayList<String>();
		if (envicursor.moveToFirst()) {
			do {
				enviPrevChildItem.add(envicursor.getString(1));
			} while (envicursor.moveToNext());
		}
		// The cursors are closed only after all five lists are built.
		chemcursor.close();
		mathcursor.close();
		physcicursor.close();
		scicursor.close();
		envicursor.close();

		// put replaces any list already stored for the key, so filling again does not add
		// duplicates.
		listDataChild.put(parentItems.get(0), chemistryPrevChildItem);
		listDataChild.put(parentItems.get(1), mathsPrevChildItem);
		listDataChild.put(parentItems.get(2), physicsPrevChildItem);
		listDataChild.put(parentItems.get(3), sciPrevChildItem);
		listDataChild.put(parentItems.get(4), enviPrevChildItem);
	}

	/** Set the General Test paper names
	 * Inflate from the  database
	 */
	private void setGeneralTestPaperlist() {
		// Creating the  to store child data
		List<String> chemistry = new ArrayList<String>();
		// These tables are named exactly as the group entries.
		Cursor chemcursor = download_db.getAlltablevalueCursor("Child_Development_and_Pedagogy");
		Cursor mathcursor = download_db.getAlltablevalueCursor("Language_English");
		Cursor physcicursor = download_db.getAlltablevalueCursor("Social_Studies_Science");
		Cursor scicursor = download_db.getAlltablevalueCursor("Science_Math_Matics");
		Cursor envicursor = download_db.getAlltablevalueCursor("Environmental_Studies");
		if (chemcursor.moveToFirst()) {
			do {
				chemistry.add(chemcursor.getString(1));
			} while (chemcursor.moveToNext());
		}
		List<String> maths = new ArrayList<String>();
		if (mathcursor.moveToFirst()) {
			do {
				maths.add(mathcursor.getString(1));
			} while (mathcursor.moveToNext());
		}
		List<String> physics = new ArrayList<String>();
		if (physcicursor.moveToFirst()) {
			do {
				physics.add(physcicursor.getString(1));
			} while (physcicursor.moveToNext());
		}
		List<String> Science = new ArrayList<String>();
		if (scicursor.moveToFirst()) {
			do {
				Science.add(scicursor.getString(1));
			} while (scicursor.moveToNext());
		}

		List<String> Enviornmental = new ArrayList<String>();
		if (envicursor.moveToFirst()) {
			do {
				Enviornmental.add(envicursor.getString(1));
			} while (envicursor.moveToNext());
		}
		chemcursor.close();
		mathcursor.close();
		physcicursor.close();
		scicursor.close();
		envicursor.close();

		// Adding child data
		listDataChild.put(parentItems.get(0), chemistry);
		listDataChild.put(parentItems.get(1), maths);
		listDataChild.put(parentItems.get(2), physics);
		listDataChild.put(parentItems.get(3), Science);
		listDataChild.put(parentItems.get(4), Enviornmental);
	}

	/**Adapter Class**/
	public class MyExpandableAdapter extends BaseExpandableListAdapter {

		/**
		 * Null until setInflater is called.
		 */
		private LayoutInflater inflater;
		private ArrayList<String> parentItems;
		private Activity activity;
		private HashMap<String, List<String>> _listChildData;

		/** A  Constructor */
		public MyExpandableAdapter(ArrayList<String> parents,HashMap<String, List<String>> childern) {
			this.parentItems = parents;
			this._listChildData = childern;
		}

		/** Returns the child item of a group */
		public Object getChild(int groupPosition, int childPosition) {
			// Finds the group's subject name first, then the paper at the child index in that
			// subject's list.
			return this._listChildData.get(this.parentItems.get(groupPosition)).get(childPosition);
		}

		/** A method to get the id of child Positon */
		public long getChildId(int groupPosition, int childPosition) {
			// Ids are plain positions, which is consistent with hasStableIds returning false.
			return childPosition;
		}

		/** getChildView */
		public View getChildView(int groupPosition, final int childPosition,boolean isLastChild, View convertView, ViewGroup parent) {
			final String childText = (String) getChild(groupPosition,childPosition);
			final String groupText = (String) getGroup(groupPosition);
			
			// Rows are recycled, but a new click listener is set on every call, so a reused row
			// opens the paper it now shows.
			if (convertView == null)
				convertView = inflater.inflate(R.layout.child_view_report, null);
			
			TextView textView = (TextView) convertView.findViewById(R.id.textViewChild);
			textView.setText(childText);
			// These are set on every draw, so they hold the last row rendered. The click handler
			// sets them again from the captured childText and groupText before using them.
			ChapterName =childText;
			subjectName = groupText;
			/** Onclick on child text view */
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int model_paper_exist=0;
					ChapterName =childText;
					subjectName = groupText;
					// Each test type has its own count query. An unmatched type leaves the count
					// at 0, which leads to the alert.
					if (test_type.equalsIgnoreCase("general_test")) {
						model_paper_exist= db.getTaskCount_general_test(ChapterName);
						
					} else if (test_type.equalsIgnoreCase("previous_btn")){
						model_paper_exist= db.getTaskCount_prev_test(ChapterName);
					}else if (test_type.equalsIgnoreCase("mocktest_btn")){
						model_paper_exist= db.getTaskCount_mock_test(ChapterName);
					}

					if (model_paper_exist > 0) {
						/** Set the Subject and paper name */
						chaptername_shared_pref.edit().putString("papername", ChapterName).commit();
						chaptername_shared_pref.edit().putString("subject", subjectName).commit();
						/** Open the attempted questions screen */
						Intent intent =new Intent(AttemptedPaper.this,ShowAttemptQuestion.class);
						Bundle bundle1=new Bundle();
						bundle1.putString("subject",subjectName);
						bundle1.putString("papername",ChapterName);
						intent.putExtras(bundle1);
						startActivity(intent);
					}else{
						UtilityFunction.showAlert(AttemptedPaper.this, R.string.no_record_found);
					}
				}
			});
			return convertView;
		}

		/** getChildrenCount */
		public int getChildrenCount(int groupPosition) {
			// Uses the same two-step lookup as getChild, by subject name and then list size.
			return this._listChildData.get(this.parentItems.get(groupPosition)).size();

		}

		/** getGroup */
		public Object getGroup(int groupPosition) {
			return this.parentItems.get(groupPosition);
		}

		/** getGroupCount */
		public int getGroupCount() {
			return this.parentItems.size();
		}

		/** onGroupCollapsed */
		public void onGroupCollapsed(int groupPosition) {
			super.onGroupCollapsed(groupPosition);
		}

		/** onGroupExpanded */
		public void onGroupExpanded(int groupPosition) {
			super.onGroupExpanded(groupPosition);
		}

		/** getGroupId */
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		/** getGroupView */
		public View getGroupView(int groupPosition, boolean isExpanded,View convertView, ViewGroup parent) {
			// Overwritten on each group draw; the child click handler does not rely on this value.
			subjectName = parentItems.get(groupPosition);
			if (convertView == null) {
				// The root of parent_view must be a CheckedTextView, as the casts below require.
				convertView = inflater.inflate(R.layout.parent_view, null);
			}
			((CheckedTextView) convertView).setText(parentItems.get(groupPosition));
			((CheckedTextView) convertView).setCompoundDrawablesWithIntrinsicBounds(parentimage.get(groupPosition), 0, R.drawable.downward, 0);

			((CheckedTextView) convertView).setChecked(isExpanded);
			return convertView;
		}

		/** hasStableIds */
		public boolean hasStableIds() {
			return false;
		}

		/** isChildSelectable */
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			// Returning false means the list does not treat children as selectable items; taps are
			// handled by the click listener set on each child view in getChildView.
			return false;
		}
		/**
		 * Call this before the adapter is given to the list. The activity reference is stored with
		 * the inflater.
		 */
		public void setInflater(LayoutInflater inflater, Activity act) {
			this.inflater = inflater;
			this.activity = act;
		}
	}

}
