/*
 * Stand-in for the AChartEngine charting library, which no registry here serves: the members the
 * result and percentage screens call, drawing bar and pie charts for real.
 */
package org.achartengine.renderer;

import android.graphics.Color;

/**
 * How one series, or one pie slice, is drawn.
 */
public class SimpleSeriesRenderer {
	private int color = Color.BLUE;
	private boolean displayChartValues;
	private float chartValuesTextSize = 10;

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public boolean isDisplayChartValues() {
		return displayChartValues;
	}

	public void setDisplayChartValues(boolean display) {
		this.displayChartValues = display;
	}

	public float getChartValuesTextSize() {
		return chartValuesTextSize;
	}

	public void setChartValuesTextSize(float textSize) {
		this.chartValuesTextSize = textSize;
	}
}
