/*
 * Stand-in for the AChartEngine charting library's chart screen (see ChartFactory): draws the pie
 * of the series it is given, each slice sized by its value in its renderer's colour, with the chart
 * title and a label per slice. Zoom buttons are not drawn.
 */
package org.achartengine;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;

import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;

public class GraphicalActivity extends Activity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle(getIntent().getStringExtra(ChartFactory.TITLE));
    // Series and renderer arrive as separate extras, unlike AChartEngine, whose screen reads a
    // single chart object.
    setContentView(new PieView(this,
        (CategorySeries) getIntent().getSerializableExtra(ChartFactory.SERIES),
        (DefaultRenderer) getIntent().getSerializableExtra(ChartFactory.RENDERER)));
  }

  static class PieView extends View {
    private final CategorySeries series;
    private final DefaultRenderer renderer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    PieView(Context context, CategorySeries series, DefaultRenderer renderer) {
      super(context);
      this.series = series;
      this.renderer = renderer;
    }

    @Override
    protected void onDraw(Canvas canvas) {
      int width = getWidth();
      int height = getHeight();
      if (renderer.isApplyBackgroundColor()) {
        canvas.drawColor(renderer.getBackgroundColor());
      }
      int text = renderer.getBackgroundColor() == Color.WHITE ? Color.BLACK : Color.WHITE;
      paint.setColor(text);
      paint.setTextAlign(Paint.Align.CENTER);
      paint.setTextSize(renderer.getChartTitleTextSize());
      canvas.drawText(renderer.getChartTitle(), width / 2f, renderer.getChartTitleTextSize(), paint);

      int count = series.getItemCount();
      float legend = renderer.getLegendTextSize() * 1.2f;
      float top = renderer.getChartTitleTextSize() * 1.5f;
      float size = Math.min(width, height - top - legend * count) * 0.9f;
      RectF oval = new RectF((width - size) / 2, top, (width + size) / 2, top + size);
      double total = 0;
      for (int i = 0; i < count; i++) {
        total += series.getValue(i);
      }
      float start = -90;
      paint.setTextAlign(Paint.Align.LEFT);
      paint.setTextSize(renderer.getLegendTextSize());
      for (int i = 0; i < count; i++) {
        SimpleSeriesRenderer slice = renderer.getSeriesRendererAt(i);
        float sweep = total > 0 ? (float) (360 * series.getValue(i) / total) : 0;
        paint.setColor(slice.getColor());
        canvas.drawArc(oval, start, sweep, true, paint);
        start += sweep;
        String label = series.getCategory(i);
        if (slice.isDisplayChartValues()) {
          label += "  " + series.getValue(i);
        }
        float y = top + size + legend * (i + 1);
        canvas.drawRect(10, y - legend * 0.7f, 10 + legend * 0.7f, y, paint);
        paint.setColor(text);
        canvas.drawText(label, 20 + legend, y, paint);
      }
    }
  }
}
