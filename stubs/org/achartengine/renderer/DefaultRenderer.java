/*
 * Stand-in for the AChartEngine charting library, which no registry here serves: the members the
 * result and percentage screens call, drawing bar and pie charts for real.
 */
package org.achartengine.renderer;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings shared by all charts. Those the drawing does not use are only kept.
 */
public class DefaultRenderer {
	private final List<SimpleSeriesRenderer> seriesRenderers = new ArrayList<SimpleSeriesRenderer>();
	private String chartTitle = "";
	private float chartTitleTextSize = 15;
	private int axesColor = Color.LTGRAY;
	private int labelsColor = Color.LTGRAY;
	private float labelsTextSize = 10;
	private float legendTextSize = 12;
	private boolean showLegend = true;
	private String textTypefaceName = "sans_serif";
	private int textTypefaceStyle;
	private int[] margins = new int[] { 20, 30, 10, 20 };
	private boolean panEnabled = true;
	private boolean zoomEnabled = true;
	private boolean clickEnabled;
	private int selectableBuffer = 15;
	private boolean inScroll;

	public void addSeriesRenderer(SimpleSeriesRenderer renderer) {
		seriesRenderers.add(renderer);
	}

	public SimpleSeriesRenderer getSeriesRendererAt(int index) {
		return seriesRenderers.get(index);
	}

	public String getChartTitle() {
		return chartTitle;
	}

	public void setChartTitle(String title) {
		this.chartTitle = title;
	}

	public float getChartTitleTextSize() {
		return chartTitleTextSize;
	}

	public void setChartTitleTextSize(float textSize) {
		this.chartTitleTextSize = textSize;
	}

	public int getAxesColor() {
		return axesColor;
	}

	public void setAxesColor(int color) {
		this.axesColor = color;
	}

	public int getLabelsColor() {
		return labelsColor;
	}

	public void setLabelsColor(int color) {
		this.labelsColor = color;
	}

	public float getLabelsTextSize() {
		return labelsTextSize;
	}

	public void setLabelsTextSize(float textSize) {
		this.labelsTextSize = textSize;
	}

	public void setLegendTextSize(float textSize) {
		this.legendTextSize = textSize;
	}

	public void setShowLegend(boolean showLegend) {
		this.showLegend = showLegend;
	}

	public String getTextTypefaceName() {
		return textTypefaceName;
	}

	public int getTextTypefaceStyle() {
		return textTypefaceStyle;
	}

	public void setTextTypeface(String name, int style) {
		this.textTypefaceName = name;
		this.textTypefaceStyle = style;
	}

	/**
	 * Top, left, bottom and right, in pixels.
	 */
	public int[] getMargins() {
		return margins;
	}

	public void setMargins(int[] margins) {
		this.margins = margins;
	}

	public void setPanEnabled(boolean enabled) {
		this.panEnabled = enabled;
	}

	public void setZoomEnabled(boolean enabled) {
		this.zoomEnabled = enabled;
	}

	public void setClickEnabled(boolean enabled) {
		this.clickEnabled = enabled;
	}

	public void setSelectableBuffer(int buffer) {
		this.selectableBuffer = buffer;
	}

	public void setInScroll(boolean inScroll) {
		this.inScroll = inScroll;
	}
}
