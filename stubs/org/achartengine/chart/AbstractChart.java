/*
 * Stand-in for the AChartEngine charting library, which no registry here serves: the members the
 * result and percentage screens call, drawing bar and pie charts for real.
 */
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import org.achartengine.model.SeriesSelection;
import org.achartengine.renderer.DefaultRenderer;

public abstract class AbstractChart {

	public abstract void draw(Canvas canvas, int width, int height, Paint paint);

	public SeriesSelection getSeriesAndPointForScreenCoordinate(float x, float y, int width, int height) {
		return null;
	}

	/**
	 * Draws the renderer's title centred in the top band and sets the paint's typeface.
	 */
	protected void drawTitle(Canvas canvas, DefaultRenderer renderer, int width, Paint paint) {
		paint.setTypeface(Typeface.create(renderer.getTextTypefaceName(), renderer.getTextTypefaceStyle()));
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(renderer.getLabelsColor());
		paint.setTextSize(renderer.getChartTitleTextSize());
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(renderer.getChartTitle(), width / 2f, renderer.getChartTitleTextSize() * 1.2f, paint);
	}
}
