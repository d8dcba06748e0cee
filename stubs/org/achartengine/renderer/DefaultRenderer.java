/*
 * Stand-in for the AChartEngine charting library's chart renderer (see ChartFactory): the chart's
 * title, text sizes and background, and one SimpleSeriesRenderer per slice.
 */
package org.achartengine.renderer;

import android.graphics.Color;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Stores title, text sizes, background and per-slice renderers as plain fields and draws nothing
 * itself; unlike the library's renderer, this stub ignores the zoom-button setting.
 */
public class DefaultRenderer implements Serializable {
  private final List<SimpleSeriesRenderer> renderers = new ArrayList<SimpleSeriesRenderer>();
  private String chartTitle = "";
  private float chartTitleTextSize = 15;
  private float legendTextSize = 12;
  private boolean applyBackgroundColor;
  private int backgroundColor = Color.BLACK;

  public void addSeriesRenderer(SimpleSeriesRenderer renderer) {
    renderers.add(renderer);
  }

  public SimpleSeriesRenderer getSeriesRendererAt(int index) {
    return renderers.get(index);
  }

  public String getChartTitle() {
    return chartTitle;
  }

  public void setChartTitle(String title) {
    chartTitle = title;
  }

  public float getChartTitleTextSize() {
    return chartTitleTextSize;
  }

  public void setChartTitleTextSize(float size) {
    chartTitleTextSize = size;
  }

  public float getLegendTextSize() {
    return legendTextSize;
  }

  public void setLegendTextSize(float size) {
    legendTextSize = size;
  }

  /** Zoom buttons are not drawn. */
  public void setZoomButtonsVisible(boolean visible) {
  }

  public boolean isApplyBackgroundColor() {
    return applyBackgroundColor;
  }

  public void setApplyBackgroundColor(boolean apply) {
    applyBackgroundColor = apply;
  }

  public int getBackgroundColor() {
    return backgroundColor;
  }

  public void setBackgroundColor(int color) {
    backgroundColor = color;
  }
}
