/*
 * Stand-in for the AChartEngine charting library's category series (see ChartFactory): named
 * values, one pie slice each.
 */
package org.achartengine.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Drops the title, which the library's series keeps.
 */
public class CategorySeries implements Serializable {
  private final List<String> categories = new ArrayList<String>();
  private final List<Double> values = new ArrayList<Double>();

  /** The pie shows the renderer's chart title; the series title is not drawn. */
  public CategorySeries(String title) {
  }

  public void add(String category, double value) {
    categories.add(category);
    values.add(value);
  }

  public int getItemCount() {
    return values.size();
  }

  public String getCategory(int index) {
    return categories.get(index);
  }

  public double getValue(int index) {
    return values.get(index);
  }
}
