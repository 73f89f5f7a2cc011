/*
 * Stand-in for the AChartEngine charting library, which no registry here serves: the members the
 * result and percentage screens call, drawing bar and pie charts for real.
 */
package org.achartengine.model;

/**
 * A point of a series picked on screen.
 */
public class SeriesSelection {
	private final int seriesIndex;
	private final int pointIndex;
	private final double xValue;
	private final double value;

	public SeriesSelection(int seriesIndex, int pointIndex, double xValue, double value) {
		this.seriesIndex = seriesIndex;
		this.pointIndex = pointIndex;
		this.xValue = xValue;
		this.value = value;
	}

	public int getPointIndex() {
		return pointIndex;
	}

	public double getXValue() {
		return xValue;
	}
}
