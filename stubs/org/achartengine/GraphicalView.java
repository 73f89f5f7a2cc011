/*
 * Stand-in for the AChartEngine charting library, which no registry here serves: the members the
 * result and percentage screens call, drawing bar and pie charts for real.
 */
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import org.achartengine.chart.AbstractChart;
import org.achartengine.model.SeriesSelection;

/**
 * A view that draws its chart and remembers where it was last touched.
 */
public class GraphicalView extends View {
	private final AbstractChart chart;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float touchX = -1;
	private float touchY = -1;

	public GraphicalView(Context context, AbstractChart chart) {
		super(context);
		this.chart = chart;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		chart.draw(canvas, getWidth(), getHeight(), paint);
	}

	/**
	 * Only records the touch point; AChartEngine's view also pans and zooms the chart on touch
	 * when its renderer allows it.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		touchX = event.getX();
		touchY = event.getY();
		return super.onTouchEvent(event);
	}

	/**
	 * The point under the last touch, or null when the view was not touched or the touch hit none.
	 */
	public SeriesSelection getCurrentSeriesAndPoint() {
		if (touchX < 0) {
			return null;
		}
		return chart.getSeriesAndPointForScreenCoordinate(touchX, touchY, getWidth(), getHeight());
	}
}
