/*
 * Reads every course name and grade from the completed-course table into two parallel lists,
 * closes the database, and passes the data to AChartEngine, which shows the pie chart as its own
 * activity. Each course is one slice sized by its grade, so a slice shows that grade's share of
 * the sum of all grades, without credit weighting. The lists are filled in onCreate before
 * openChart runs, and openChart relies on both having the same length.
 */
package lorvetor.nsugradetracker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;

public class Pie extends Activity {
  SQLiteDatabase database;
  /**
   * These two lists are parallel: index i in each comes from the same table row.
   */
  List<String> courseName = new ArrayList<String>();;
  List<Double> grades = new ArrayList<Double>();
  String sql;
  Cursor c;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    database = openOrCreateDatabase("newDb", MODE_PRIVATE, null);
    // Created here too, as on the other screens, since clearing completed courses drops it.
    database.execSQL("CREATE TABLE IF NOT EXISTS newTabb (Semester VARCHAR ,Course VARCHAR ,Grade REAL,Credit INTEGER);");
    /********************************************Course And Grade***************************************************/
    String sql = "SELECT * from newTabb;";
    Cursor c = database.rawQuery(sql, null);
    while (c.moveToNext()) {
      courseName.add(c.getString(c.getColumnIndex("Course")));
      grades.add(c.getDouble(c.getColumnIndex("Grade")));
    }
    c.close();
    // Closed right after reading, since nothing else in this activity uses the database.
    database.close();
    openChart();
  }
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.menu_set, menu);


    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Handle action bar item clicks here. The action bar will
    // automatically handle clicks on the Home/Up button, so long
    // as you specify a parent activity in AndroidManifest.xml.
    int id = item.getItemId();
    // Opens MainActivity but still passes the item to the superclass and returns its result.
    if (id == R.id.info) {
      Intent i = new Intent(this, MainActivity.class);
      startActivity(i);

    }
    return super.onOptionsItemSelected(item);
  }

 
  private void openChart(){

    // 36 entries that repeat a nine-colour cycle; the modulo below reuses them for larger course
    // counts, so index 40 gets colors[4].
    int[] colors = { Color.BLUE,Color.MAGENTA,Color.GREEN,Color.CYAN,Color.YELLOW,Color.GRAY,Color.RED,
        Color.BLACK,Color.DKGRAY,Color.BLUE,Color.MAGENTA,Color.GREEN,Color.CYAN,Color.YELLOW,Color.GRAY,
        Color.RED,Color.BLACK,Color.DKGRAY,Color.BLUE,Color.MAGENTA,Color.GREEN,Color.CYAN,Color.YELLOW,
        Color.GRAY,Color.RED,Color.BLACK,Color.DKGRAY,Color.BLUE,Color.MAGENTA,Color.GREEN,Color.CYAN,
        Color.YELLOW,Color.GRAY,Color.RED,Color.BLACK,Color.DKGRAY};
    
    CategorySeries distributionSeries = new CategorySeries("Grade  ");

    for(int i=0;i<grades.size();i++){
      distributionSeries.add(courseName.get(i), grades.get(i));
    }

    DefaultRenderer defaultRenderer = new DefaultRenderer();

    // One renderer per slice, added in the same order as the series values, so renderer i colours
    // slice i.
    for(int i=0;i<grades.size();i++){
      SimpleSeriesRenderer seriesRenderer = new SimpleSeriesRenderer();
      seriesRenderer.setColor(colors[i % colors.length]);
      seriesRenderer.setDisplayChartValues(true);
      defaultRenderer.addSeriesRenderer(seriesRenderer);
    }
    /***********************Setting Title At PIE CHART******************************/
    defaultRenderer.setChartTitle("Grade ");
    defaultRenderer.setChartTitleTextSize(40);
    defaultRenderer.setZoomButtonsVisible(true);
    defaultRenderer.setApplyBackgroundColor(true);
    defaultRenderer.setBackgroundColor(Color.BLACK);
    defaultRenderer.setLegendTextSize(40);


    // Builds an intent for the library's chart activity from the series and renderer, and starting
    // it shows the chart.
    Intent intent = ChartFactory.getPieChartIntent(getBaseContext(), distributionSeries, defaultRenderer, "Pie Chart");
    startActivity(intent);
  }
}
