/*
 * Draws three ring gauges side by side across the view's vertical middle: a full light ring, two
 * coloured arcs on top of it, and one letter at the centre. The arc sweeps are static values in
 * Constants that are read on every onDraw, so a redraw after they change shows the new values.
 * Paints and rectangles are built fresh on each draw and sized from the current width.
 */
package com.valnevan.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;
import android.view.View;

import com.valnevan.dashboard.Constants;
import com.velsavan.ctet.noida.R;

/**
 * Only the context constructor exists, so the view can be created from code but not inflated from
 * XML layout attributes.
 */
class MyView extends View {

	public MyView(Context context) {
		super(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);
		int xcenter = getWidth();
		int ycenter = getHeight();

		Paint baseCircle = new Paint();
		Paint purchasedPaint = new Paint();
		Paint attemptedPaint = new Paint();
		Paint progressCircleMaths = new Paint();
		Paint letterPaint = new Paint();

		RectF Physics_rect = new RectF();
		RectF chemistry_rect = new RectF();
		RectF maths_rect = new RectF();
		RectF Physics_rect_text = new RectF();
		RectF chemistry_text = new RectF();
		RectF maths_text = new RectF();
		// Ring size is 50 px, or 40 px when the view is narrower than 450 px. Stroke widths and
		// letter offsets below all scale from it.
		int diameter = 50;
		Log.d("width==" + getWidth(), "getheight" + getHeight());
		if (getWidth() < 450)
			diameter = 40;

		// Ring centres sit at width/3.8, width/1.9 and width/1.29, about 26%, 53% and 78% across.
		// For example, width 400 and diameter 40 give a centre x of about 105.3 and bounds from
		// about 65.3 to 145.3.
		Physics_rect.set((float) (getWidth() / 3.8 - diameter), (getHeight() / 2)
				- diameter, (float) (getWidth() / 3.8 + diameter), (getHeight() / 2)
				+ diameter); // set the oval size and shape

		chemistry_rect.set((float) (getWidth() / 1.9 - diameter), (getHeight() / 2)
				- diameter, (float) (getWidth() / 1.9 + diameter), (getHeight() / 2)
				+ diameter);
		maths_rect.set((float) (getWidth() / 1.29 - diameter), (getHeight() / 2)
				- diameter, (float) (getWidth() / 1.29 + diameter), (getHeight() / 2)
				+ diameter);

		// All four stroke paints share the width diameter/2, using integer division (25 or 20).
		// Butt caps keep the arc ends square.
		baseCircle.setColor(getResources().getColor(R.color.light_blue)); // set
																			// the
																			// basecircle
																			// color
		baseCircle.setStrokeWidth(diameter / 2); // set the width
		baseCircle.setAntiAlias(true);
		baseCircle.setStrokeCap(Paint.Cap.BUTT);
		baseCircle.setStyle(Paint.Style.STROKE);

		purchasedPaint.setColor(getResources().getColor(R.color.dark_green)); // set the purchased arc color
		purchasedPaint.setStrokeWidth(diameter / 2); // set the width
		purchasedPaint.setAntiAlias(true);
		purchasedPaint.setStrokeCap(Paint.Cap.BUTT); // set the type
		purchasedPaint.setStyle(Paint.Style.STROKE); // set the style

		attemptedPaint.setColor(getResources().getColor(R.color.dark_voilet)); // set the attempted arc color
		attemptedPaint.setStrokeWidth(diameter / 2); // set the width
		attemptedPaint.setAntiAlias(true);
		attemptedPaint.setStrokeCap(Paint.Cap.BUTT);
		attemptedPaint.setStyle(Paint.Style.STROKE);

		progressCircleMaths.setColor(getResources().getColor(R.color.light_blue));
		progressCircleMaths.setStrokeWidth(diameter / 2); // set the width
		progressCircleMaths.setAntiAlias(true);
		progressCircleMaths.setStrokeCap(Paint.Cap.BUTT); // set the type
		progressCircleMaths.setStyle(Paint.Style.STROKE); // set the style

		letterPaint.setTextSize(35); // set the textsize
		letterPaint.setFakeBoldText(true);
		// The full 360° base ring is drawn first so the coloured arcs paint over it. Angles are
		// degrees, starting at 3 o'clock and running clockwise. The attempted arc begins where the
		// purchased arc ends, so values of 90 and 45 give green from 0° to 90° and violet from 90°
		// to 135°.
		canvas.drawArc(Physics_rect, 0, 360, false, baseCircle);
		canvas.drawArc(Physics_rect, 0, Constants.purchasedPhysics, false,
				purchasedPaint);

		canvas.drawArc(Physics_rect, Constants.purchasedPhysics,
				Constants.attemptedPhysics, false, attemptedPaint);

		canvas.drawArc(chemistry_rect, 0, 360, false, baseCircle);
		canvas.drawArc(chemistry_rect, 0, Constants.purchasedChemistry, false,
				purchasedPaint);

		canvas.drawArc(chemistry_rect, Constants.purchasedChemistry,
				Constants.attemptedChemistry, false, attemptedPaint);

		canvas.drawArc(maths_rect, 0, 360, false, baseCircle);
		canvas.drawArc(maths_rect, 0, Constants.purchasedMaths, false, purchasedPaint);
		canvas.drawArc(maths_rect, Constants.purchasedMaths,
				Constants.attemptedMaths, false, attemptedPaint);

		// Each letter's start x and baseline are moved diameter/3 (13 when diameter is 40) left
		// and down from the ring centre, which roughly centres the glyph.
		canvas.drawText("T", (float) (getWidth() / 3.8) - diameter / 3,
				(getHeight() / 2) + diameter / 3, letterPaint);
		canvas.drawText("E", (float) (getWidth() / 1.9) - diameter / 3,
				(getHeight() / 2) + diameter / 3, letterPaint);

		canvas.drawText("T", (float) (getWidth() / 1.29) - diameter / 3,
				(getHeight() / 2) + diameter / 3, letterPaint);

	}
}
