/*
 * Stand-in for the AChartEngine charting library, which no registry here serves: the members the
 * result and percentage screens call, drawing bar and pie charts for real.
 */
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Points in the order they were added.
 */
public class XYSeries {
	private final String title;
	private final List<double[]> points = new ArrayList<double[]>();

	public XYSeries(String title) {
		this.title = title;
	}

	public void add(double x, double y) {
		points.add(new double[] { x, y });
	}

	public int getItemCount() {
		return points.size();
	}

	public double getX(int index) {
		return points.get(index)[0];
	}

	public double getY(int index) {
		return points.get(index)[1];
	}
}
