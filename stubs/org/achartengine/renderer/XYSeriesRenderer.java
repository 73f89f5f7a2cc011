/*
 * Stand-in for the AChartEngine charting library, which no registry here serves: the members the
 * result and percentage screens call, drawing bar and pie charts for real.
 */
package org.achartengine.renderer;

public class XYSeriesRenderer extends SimpleSeriesRenderer {
	private boolean fillPoints;

	public void setFillPoints(boolean fill) {
		this.fillPoints = fill;
	}
}
