/*
 * Stand-in for the AChartEngine charting library's series renderer (see ChartFactory): how one
 * slice is drawn.
 */
package org.achartengine.renderer;

import java.io.Serializable;

public class SimpleSeriesRenderer implements Serializable {
  private int color;
  private boolean displayChartValues;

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
    displayChartValues = display;
  }
}
