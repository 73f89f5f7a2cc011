/*
 * Shows two pages in a ViewPager, each inflated from the same layout with three seek bars and
 * three paper labels. When a page is built, it opens a database helper and wires the seek bars to
 * draw their progress number on the thumb and to ignore touches. It then fills them from
 * per-subject cursors: page 0 reads general-test data and page 1 reads mock-test data. Points are
 * summed from a matching cursor and published to Constants.points. The view and value fields are
 * shared and overwritten on each instantiateItem call, so they hold whichever page was built last.
 */
package com.valnevan.tab;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valnevan.dashboard.Constants;
import com.valnevan.database.MySqliteHelper;
import com.velsavan.ctet.noida.R;

public class ViewPagerAdapter extends PagerAdapter {
	/**
	 * The activity supplies resources for the thumb bitmaps and the context for the database
	 * helper.
	 */
	Activity activity;
	SeekBar sb_physics,sb_chemistry,sb_math;
	TextView paper1,paper2,paper3;
	/**
	 * Percentages for the three bars, reset to 0 before each page is loaded and truncated to int
	 * when passed to setProgress.
	 */
	float p_percent, c_percent, m_percent;
	MySqliteHelper db;
	/**
	 * Running total from column 4 of the points cursor, scaled by 10 before it is copied to
	 * Constants.points.
	 */
	int points = 0;
	TextView tc_points;
	
	/**
	 * These three fields receive each cursor row in turn, so after the loop they hold only the
	 * last row's paper name, sum and count.
	 */
	String phy_paper = null;
	int phy_sum_value = 0;
	int phy_count = 0;

	String chem_paper = null;
	int chem_sum_value = 0;
	int chem_count = 0;

	String math_paper = null;
	int math_sum_value = 0;
	int math_count = 0;

	public ViewPagerAdapter(Activity act) {
		activity = act;

	}

	@Override
	public int getCount() {
		// Two pages: position 0 is the general test and position 1 the mock test, matching the
		// switch in instantiateItem.
		return 2;
	}

	@Override
	public Object instantiateItem(View container, int position) {

		LayoutInflater inflater = (LayoutInflater) container.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent so that the pager itself attaches it on the next line.
		View view = inflater.inflate(R.layout.weak_area_layout,null);

		((ViewPager) container).addView(view, 0);

		// The lookup runs on the container, not on the new view; since the page was inserted at
		// index 0, the pager's children are searched starting with it.
		sb_physics = (SeekBar) container.findViewById(R.id.seekBar1);
		sb_chemistry = (SeekBar) container.findViewById(R.id.seekBar2);
		sb_math = (SeekBar) container.findViewById(R.id.seekBar3);

		paper1 = (TextView) container.findViewById(R.id.textView14);
		paper2 = (TextView) container.findViewById(R.id.textView15);
		paper3 = (TextView) container.findViewById(R.id.textView16);

		// Runs before the switch below, because every loader reads from db.
		createDatabase();
		sb_chemistry
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					public void onStopTrackingTouch(SeekBar seekBar) {
					}

					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {

						// Draw the current progress value onto the thumb image
						Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.thumbler_small);
						// The decoded resource bitmap is immutable, and Canvas needs a mutable
						// bitmap, so the text is drawn on a writable ARGB_8888 copy.
						Bitmap bmp = bitmap.copy(Bitmap.Config.ARGB_8888, true);
						
						Canvas c = new Canvas(bmp);
						String text = Integer.toString(seekBar.getProgress());
						Paint p = new Paint();
						p.setTypeface(Typeface.DEFAULT_BOLD);
						p.setTextSize(12);
						p.setColor(Color.WHITE);
						int width = (int) p.measureText(text);
						
						// Ascent is negative and descent positive, so subtracting half their sum
						// centres the glyphs on the middle line. With a 40-pixel thumb, ascent -11
						// and descent 3, yPos is 20 - (-8 / 2) = 24.
						int yPos = (int) ((c.getHeight() / 2) - ((p.descent() + p.ascent()) / 2)) ;
						  // Horizontal centring works the same way: a 30-pixel thumb and 14-pixel
						  // text start the text at x = 8.
						  c.drawText(text, (bmp.getWidth()-width) / 2, yPos, p);
						// A new drawable is built on every progress change, so the thumb always
						// shows the current value.
						seekBar.setThumb(new BitmapDrawable(activity.getResources(), bmp));
					}
				});
		
		
		// Same drawing as for the chemistry bar, applied to the math bar.
		sb_math.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {

				Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.thumbler_small);
				Bitmap bmp = bitmap.copy(Bitmap.Config.ARGB_8888, true);
				
				Canvas c = new Canvas(bmp);
				String text = Integer.toString(seekBar.getProgress());
				Paint p = new Paint();
				p.setTypeface(Typeface.DEFAULT_BOLD);
				p.setTextSize(12);
				p.setColor(Color.WHITE);
				int width = (int) p.measureText(text);
				
				int yPos = (int) ((c.getHeight() / 2) - ((p.descent() + p.ascent()) / 2)) ;
				  c.drawText(text, (bmp.getWidth()-width) / 2, yPos, p);
				seekBar.setThumb(new BitmapDrawable(activity.getResources(), bmp));
			}
		});
		
		sb_physics.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {

				Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.thumbler_small);
				Bitmap bmp = bitmap.copy(Bitmap.Config.ARGB_8888, true);
				
				Canvas c = new Canvas(bmp);
				String text = Integer.toString(seekBar.getProgress());
				Paint p = new Paint();
				p.setTypeface(Typeface.DEFAULT_BOLD);
				p.setTextSize(12);
				p.setColor(Color.WHITE);
				int width = (int) p.measureText(text);
				
				int yPos = (int) ((c.getHeight() / 2) - ((p.descent() + p.ascent()) / 2)) ;
				  c.drawText(text, (bmp.getWidth()-width) / 2, yPos, p);
				seekBar.setThumb(new BitmapDrawable(activity.getResources(), bmp));
			}
		});

		// Seek bars are display-only: consume all touch events
		sb_physics.setOnTouchListener(new View.OnTouchListener() {			
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true marks the event as handled, so the SeekBar never receives it and
				// cannot be dragged; setProgress from code still moves it.
				return true;
			}
		});
		sb_chemistry.setOnTouchListener(new View.OnTouchListener() {			
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		sb_math.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		// The listeners are attached above before this switch runs. The setProgress calls it leads
		// to then fire onProgressChanged and draw the number on the thumb. Each page starts from 0,
		// so it shows only its own test type's figures.
		p_percent = c_percent = m_percent = 0;
		// Positions other than 0 and 1 load nothing and leave all three bars at 0; getCount never
		// asks for them.
		switch(position){
		case 0:
			getChapterPercentage();
			getPoints();
			break;
		case 1:
			getChapterPercentage_mocktest();
			getPoints_mocktest();
			break;
		}
		
		
		return view;
	}

	
	private void getPoints_mocktest() {
		points = 0;
		// Column 4 of every row is added, then the total is multiplied by 10: values 1, 0 and 1
		// give 2 and then 20. With no rows, Constants.points is left unchanged while the field
		// stays 0.
		Cursor c = db.pointsCount_mock_test(1);
		if (c.getCount() != 0) {
			if (c.moveToFirst()) {
				do {
					points += c.getInt(4);
				} while (c.moveToNext());
			}
			points = points * 10;
			Constants.points = points;
		}
		c.close();
		
	}


private void getChapterPercentage_mocktest() {
	// Reads the mock-test cursors for physics, chemistry and math in that order; each fills its
	// label and percentage only when it has rows.
	Cursor cp = db.getSeekbarValuePhy_mock_test();
	Log.d("cp==", "" + cp.getCount());
	if (cp.getCount() != 0) {
		if (cp.moveToFirst()) {
			do {
				phy_paper = cp.getString(0);
				phy_sum_value = cp.getInt(1);
				phy_count = cp.getInt(2);
				Log.d("phy_paper====",phy_paper);
				Log.d("phy_sum_value==",""+phy_sum_value);
				Log.d("phy_count==",""+phy_count);
			} while (cp.moveToNext());
		}
		if (cp.getCount() != 0) {
			paper1.setText(phy_paper);
			
			// The cast forces float division. A sum of 7 over a count of 10 gives 70.0. With an
			// empty cursor, p_percent stays 0.
			p_percent = ((float) phy_sum_value / phy_count) * 100f;
				
			
		}
	}
	
	Cursor cchem = db.getSeekbarValueChem_mock_test();
	Log.d("cchem==", "" + cchem.getCount());
	if (cchem.getCount() != 0) {
		if (cchem.moveToFirst()) {
			do {
				chem_paper = cchem.getString(0);
				chem_sum_value = cchem.getInt(1);
				chem_count = cchem.getInt(2);
				Log.d("chwempaper====",chem_paper);
				Log.d("chemsumvalue==",""+chem_sum_value);
				Log.d("chem_count==",""+chem_count);
			} while (cchem.moveToNext());
		}
		if (cchem.getCount() != 0) {
			paper2.setText(chem_paper);
			
			c_percent = ((float) chem_sum_value / chem_count) * 100f;
			
		}
	}
	
	Cursor cmath = db.getSeekbarValueMath_mock_test();
	Log.d("cmath==", "" + cmath.getCount());
	if (cmath.getCount() != 0) {
		if (cmath.moveToFirst()) {
			do {
				 math_paper = cmath.getString(0);
				 math_sum_value = cmath.getInt(1);
				 math_count = cmath.getInt(2);
				 Log.d("mathpaper====",math_paper);
				 Log.d("math_sum_value==",""+math_sum_value);
				 Log.d("math_count==",""+math_count);
			} while (cmath.moveToNext());
		}
		if (cmath.getCount() != 0) {
			paper3.setText(math_paper);
			
			m_percent = ((float) math_sum_value / math_count) * 100f;
				}
	}
	// All three cursors are closed only here, after every subject has been read.
	cp.close();
	cchem.close();
	cmath.close();
	// The int cast drops the fraction, so 66.7 shows as 66. These calls trigger the thumb
	// listeners attached in instantiateItem.
	sb_physics.setProgress((int) p_percent);
	sb_chemistry.setProgress((int) c_percent);
	sb_math.setProgress((int) m_percent);
	}

private void createDatabase() {
	// Each call makes a new helper on the activity, replacing any earlier one held in db.
	db = new MySqliteHelper(activity);
}


	/**
	 * Same as getPoints_mocktest, but reads the general-test points cursor.
	 */
	private void getPoints() {
		points = 0;
		Cursor c = db.pointsCount_general_test(1);
		if (c.getCount() != 0) {
			if (c.moveToFirst()) {
				do {
					points += c.getInt(4);
				} while (c.moveToNext());
			}
			points = points * 10;
			Constants.points = points;
		}
		c.close();
	}

	/**
	 * Mirrors getChapterPercentage_mocktest for the general-test cursors; of the three, only the
	 * physics cursor is not logged.
	 */
	private void getChapterPercentage() {
		Cursor cp = db.getSeekbarValuePhy_general_test();
		if (cp.getCount() != 0) {
			if (cp.moveToFirst()) {
				do {
					phy_paper = cp.getString(0);
					phy_sum_value = cp.getInt(1);
					phy_count = cp.getInt(2);
				} while (cp.moveToNext());
			}
			if (cp.getCount() != 0) {
				paper1.setText(phy_paper);
				
				p_percent = ((float) phy_sum_value / phy_count) * 100f;
					
				
			}
		}
		
		Cursor cchem = db.getSeekbarValueChem_general_test();
		Log.d("cchem==", "" + cchem.getCount());
		if (cchem.getCount() != 0) {
			if (cchem.moveToFirst()) {
				do {
					chem_paper = cchem.getString(0);
					chem_sum_value = cchem.getInt(1);
					chem_count = cchem.getInt(2);
					Log.d("chwempaper====",chem_paper);
					Log.d("chemsumvalue==",""+chem_sum_value);
					Log.d("chem_count==",""+chem_count);
				} while (cchem.moveToNext());
			}
			if (cchem.getCount() != 0) {
				paper2.setText(chem_paper);
				
				c_percent = ((float) chem_sum_value / chem_count) * 100f;
				
			}
		}
		
		Cursor cmath = db.getSeekbarValueMath_general_test();
		Log.d("cmath==", "" + cmath.getCount());
		if (cmath.getCount() != 0) {
			if (cmath.moveToFirst()) {
				do {
					 math_paper = cmath.getString(0);
					 math_sum_value = cmath.getInt(1);
					 math_count = cmath.getInt(2);
					 Log.d("mathpaper====",math_paper);
					 Log.d("math_sum_value==",""+math_sum_value);
					 Log.d("math_count==",""+math_count);
				} while (cmath.moveToNext());
			}
			if (cmath.getCount() != 0) {
				paper3.setText(math_paper);
				
				m_percent = ((float) math_sum_value / math_count) * 100f;
					}
		}
		cp.close();
		cchem.close();
		cmath.close();
		sb_physics.setProgress((int) p_percent);
		sb_chemistry.setProgress((int) c_percent);
		sb_math.setProgress((int) m_percent);
	}

	/**
	 * The object is the view returned by instantiateItem, so removing it undoes the addView done
	 * there.
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as its key, so an identity comparison is
		// enough.
		return view == object;
	}

	@Override
	public Parcelable saveState() {
		// Returning null means the adapter keeps no state across recreation.
		return null;
	}
}
