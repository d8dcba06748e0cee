/*
 * Stand-in for the AChartEngine charting library, which no package registry here serves: only
 * what the app calls, written for this project. It opens GraphicalActivity, which draws the chart.
 */
package org.achartengine;

import android.content.Context;
import android.content.Intent;

import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;

public class ChartFactory {
  public static final String SERIES = "series";
  public static final String RENDERER = "renderer";
  public static final String TITLE = "title";

  /** An intent for the screen that draws one pie slice per category of the series. */
  public static Intent getPieChartIntent(Context context, CategorySeries series,
      DefaultRenderer renderer, String activityTitle) {
    // Unlike AChartEngine, nothing checks that series and renderer item counts match.
    Intent intent = new Intent(context, GraphicalActivity.class);
    intent.putExtra(SERIES, series);
    intent.putExtra(RENDERER, renderer);
    intent.putExtra(TITLE, activityTitle);
    return intent;
  }
}
