/*
 * Stand-in for the AChartEngine charting library, which no registry here serves: the members the
 * result and percentage screens call, drawing bar and pie charts for real.
 */
package org.achartengine.renderer;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.Map;
import java.util.TreeMap;

/**
 * Settings of a chart with x and y axes. Those the drawing does not use are only kept.
 */
public class XYMultipleSeriesRenderer extends DefaultRenderer {
	private final Map<Double, String> xTextLabels = new TreeMap<Double, String>();
	private double xAxisMin;
	private double xAxisMax = 10;
	private double yAxisMin;
	private double yAxisMax = 10;
	private double barSpacing;
	private int marginsColor;
	private int xLabelsColor = Color.LTGRAY;
	private float xLabelsAngle;
	private Paint.Align xLabelsAlign = Paint.Align.CENTER;
	private int xLabels = 5;
	private String xTitle = "";
	private String yTitle = "";
	private int yLabelsColor = Color.LTGRAY;
	private float yLabelsPadding;
	private float xLabelsPadding;
	private float axisTitleTextSize = 12;
	private boolean zoomXEnabled = true;
	private boolean zoomYEnabled = true;
	private boolean panXEnabled = true;
	private boolean panYEnabled = true;
	private double[] panLimits;

	public void addXTextLabel(double x, String text) {
		xTextLabels.put(x, text);
	}

	public Map<Double, String> getXTextLabels() {
		return xTextLabels;
	}

	public double getXAxisMin() {
		return xAxisMin;
	}

	public void setXAxisMin(double min) {
		this.xAxisMin = min;
	}

	public double getXAxisMax() {
		return xAxisMax;
	}

	public void setXAxisMax(double max) {
		this.xAxisMax = max;
	}

	public double getYAxisMin() {
		return yAxisMin;
	}

	public void setYAxisMin(double min) {
		this.yAxisMin = min;
	}

	public double getYAxisMax() {
		return yAxisMax;
	}

	public void setYAxisMax(double max) {
		this.yAxisMax = max;
	}

	public double getBarSpacing() {
		return barSpacing;
	}

	public void setBarSpacing(double spacing) {
		this.barSpacing = spacing;
	}

	public int getMarginsColor() {
		return marginsColor;
	}

	public void setMarginsColor(int color) {
		this.marginsColor = color;
	}

	public int getXLabelsColor() {
		return xLabelsColor;
	}

	public void setXLabelsColor(int color) {
		this.xLabelsColor = color;
	}

	public float getXLabelsAngle() {
		return xLabelsAngle;
	}

	public void setXLabelsAngle(float angle) {
		this.xLabelsAngle = angle;
	}

	public Paint.Align getXLabelsAlign() {
		return xLabelsAlign;
	}

	public void setXLabelsAlign(Paint.Align align) {
		this.xLabelsAlign = align;
	}

	public void setXLabels(int xLabels) {
		this.xLabels = xLabels;
	}

	public void setXTitle(String title) {
		this.xTitle = title;
	}

	public void setYTitle(String title) {
		this.yTitle = title;
	}

	public void setYLabelsColor(int scale, int color) {
		this.yLabelsColor = color;
	}

	public void setYLabelsPadding(float padding) {
		this.yLabelsPadding = padding;
	}

	public void setXLabelsPadding(float padding) {
		this.xLabelsPadding = padding;
	}

	public void setAxisTitleTextSize(float textSize) {
		this.axisTitleTextSize = textSize;
	}

	public void setZoomEnabled(boolean x, boolean y) {
		this.zoomXEnabled = x;
		this.zoomYEnabled = y;
	}

	public void setPanEnabled(boolean x, boolean y) {
		this.panXEnabled = x;
		this.panYEnabled = y;
	}

	public void setPanLimits(double[] panLimits) {
		this.panLimits = panLimits;
	}
}
