/*
 * Stand-in for the AChartEngine charting library, which no registry here serves: the members the
 * result and percentage screens call, drawing bar and pie charts for real.
 */
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.text.DecimalFormat;
import java.util.Map;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * One bar per point of each series, between the renderer's axis limits, with the x text labels
 * under the axis.
 */
public class BarChart extends AbstractChart {

	public enum Type {
		DEFAULT, STACKED
	}

	private final XYMultipleSeriesDataset dataset;
	private final XYMultipleSeriesRenderer renderer;

	/**
	 * Takes no type, so series always stand side by side, while AChartEngine's BarChart can also
	 * stack them.
	 */
	public BarChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
		this.dataset = dataset;
		this.renderer = renderer;
	}

	/**
	 * Draws only the bars, their values, the x text labels and two axis lines, with no legend,
	 * grid or y labels, which AChartEngine draws as its renderer asks. There is no point lookup
	 * either, so a tap never selects a bar.
	 */
	@Override
	public void draw(Canvas canvas, int width, int height, Paint paint) {
		if (renderer.getMarginsColor() != 0) {
			canvas.drawColor(renderer.getMarginsColor());
		}
		drawTitle(canvas, renderer, width, paint);

		int[] margins = renderer.getMargins();
		float labelsSize = renderer.getLabelsTextSize();
		float left = margins[1] + labelsSize * 2;
		float top = Math.max(margins[0], renderer.getChartTitleTextSize() * 1.5f);
		float right = width - margins[3];
		float bottom = height - margins[2] - labelsSize * 2;
		double xMin = renderer.getXAxisMin();
		double xMax = renderer.getXAxisMax();
		double yMin = renderer.getYAxisMin();
		double yMax = renderer.getYAxisMax();
		float xPerUnit = (float) ((right - left) / (xMax - xMin));
		float yPerUnit = (float) ((bottom - top) / (yMax - yMin));
		float barWidth = (float) (xPerUnit / (1 + renderer.getBarSpacing())) / Math.max(1, dataset.getSeriesCount());
		DecimalFormat valueFormat = new DecimalFormat("#.##");

		canvas.save();
		canvas.clipRect(left, 0, right, height);
		for (int s = 0; s < dataset.getSeriesCount(); s++) {
			XYSeries series = dataset.getSeriesAt(s);
			SimpleSeriesRenderer seriesRenderer = renderer.getSeriesRendererAt(s);
			for (int i = 0; i < series.getItemCount(); i++) {
				float x = left + (float) (series.getX(i) - xMin) * xPerUnit
						+ (s - dataset.getSeriesCount() / 2f) * barWidth;
				float y = bottom - (float) (series.getY(i) - yMin) * yPerUnit;
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(seriesRenderer.getColor());
				canvas.drawRect(x, y, x + barWidth, bottom, paint);
				if (seriesRenderer.isDisplayChartValues()) {
					paint.setTextSize(seriesRenderer.getChartValuesTextSize());
					paint.setTextAlign(Paint.Align.CENTER);
					canvas.drawText(valueFormat.format(series.getY(i)), x + barWidth / 2, y - 4, paint);
				}
			}
		}

		canvas.restore();

		paint.setTextSize(labelsSize);
		paint.setColor(renderer.getXLabelsColor());
		paint.setTextAlign(renderer.getXLabelsAlign());
		for (Map.Entry<Double, String> label : renderer.getXTextLabels().entrySet()) {
			float x = left + (float) (label.getKey() - xMin) * xPerUnit;
			float y = bottom + labelsSize * 1.2f;
			if (x < left || x > right) {
				continue;
			}
			canvas.save();
			canvas.rotate(renderer.getXLabelsAngle(), x, y);
			canvas.drawText(label.getValue(), x, y, paint);
			canvas.restore();
		}

		paint.setColor(renderer.getAxesColor());
		canvas.drawLine(left, top, left, bottom, paint);
		canvas.drawLine(left, bottom, right, bottom, paint);
	}
}
