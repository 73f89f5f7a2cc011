/*
 * Stand-in for the AChartEngine charting library, which no registry here serves: the members the
 * result and percentage screens call, drawing bar and pie charts for real.
 */
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.text.DecimalFormat;

import org.achartengine.model.CategorySeries;
import org.achartengine.model.SeriesSelection;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;

/**
 * One slice per value of the series, clockwise from three o'clock, each with its category name.
 */
public class PieChart extends AbstractChart {
	private final CategorySeries dataset;
	private final DefaultRenderer renderer;

	public PieChart(CategorySeries dataset, DefaultRenderer renderer) {
		this.dataset = dataset;
		this.renderer = renderer;
	}

	private float top() {
		return renderer.getChartTitleTextSize() * 1.5f;
	}

	private float radius(int width, int height) {
		return Math.min(width, height - top()) * 0.35f;
	}

	private double total() {
		double total = 0;
		for (int i = 0; i < dataset.getItemCount(); i++) {
			total += dataset.getValue(i);
		}
		return total;
	}

	@Override
	public void draw(Canvas canvas, int width, int height, Paint paint) {
		drawTitle(canvas, renderer, width, paint);
		float radius = radius(width, height);
		float centerX = width / 2f;
		float centerY = top() + (height - top()) / 2f;
		RectF oval = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
		double total = total();
		DecimalFormat valueFormat = new DecimalFormat("#.##");
		paint.setTextSize(renderer.getLabelsTextSize());
		float start = 0;
		for (int i = 0; i < dataset.getItemCount() && total > 0; i++) {
			float sweep = (float) (dataset.getValue(i) / total * 360);
			SimpleSeriesRenderer seriesRenderer = renderer.getSeriesRendererAt(i);
			paint.setColor(seriesRenderer.getColor());
			canvas.drawArc(oval, start, sweep, true, paint);

			double middle = Math.toRadians(start + sweep / 2);
			float labelX = centerX + (float) Math.cos(middle) * radius * 1.15f;
			float labelY = centerY + (float) Math.sin(middle) * radius * 1.15f;
			String label = dataset.getCategory(i);
			if (seriesRenderer.isDisplayChartValues()) {
				label += " " + valueFormat.format(dataset.getValue(i));
			}
			paint.setColor(renderer.getLabelsColor());
			paint.setTextAlign(Paint.Align.LEFT);
			if (Math.cos(middle) < 0) {
				labelX -= paint.measureText(label);
			}
			labelX = Math.max(0, Math.min(labelX, width - paint.measureText(label)));
			canvas.drawText(label, labelX, labelY, paint);
			start += sweep;
		}
	}

	/**
	 * The slice under the point, or null when the point is outside the pie.
	 */
	@Override
	public SeriesSelection getSeriesAndPointForScreenCoordinate(float x, float y, int width, int height) {
		float dx = x - width / 2f;
		float dy = y - (top() + (height - top()) / 2f);
		double total = total();
		if (total <= 0 || Math.hypot(dx, dy) > radius(width, height)) {
			return null;
		}
		double angle = (Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360;
		double start = 0;
		for (int i = 0; i < dataset.getItemCount(); i++) {
			start += dataset.getValue(i) / total * 360;
			if (angle < start) {
				return new SeriesSelection(0, i, i, dataset.getValue(i));
			}
		}
		return null;
	}
}
