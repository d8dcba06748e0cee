/*
 * Checks the grade sheet built from completed courses: its rows, the CGPA line, the saved
 * transcript, the pie chart and deletion. twoCourses gives A and B at 3 credits each, which
 * produce the numbers used throughout.
 */
package lorvetor.nsugradetracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import java.util.Arrays;
import java.util.Collections;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalActivity;
import org.achartengine.model.CategorySeries;
import org.junit.Test;
import org.robolectric.Robolectric;

public class GradeTest extends Screens {

  static void twoCourses() {
    addCourse("Spring 2025", "CSE115", "3", "A");
    addCourse("Fall 2025", "MAT116", "3", "B");
  }

  @Test
  public void gradeSheet() {
    twoCourses();
    ActivityGrade grades = start(ActivityGrade.class);
    assertEquals(Arrays.asList("Semester: Spring 2025  Course: CSE115  Grade: 4.0 Creadit: 3",
        "Semester: Fall 2025  Course: MAT116  Grade: 3.0 Creadit: 3"), listed(grades, R.id.list));
    // (4 × 3 + 3 × 3) / 6 credits = 3.5, and the credits passed are 3 + 3 = 6.0.
    assertEquals("\tCGPA: 3.5\t\t\t\tCredit passed: 6.0",
        text(grades, R.id.text1));
    tapRow(grades, R.id.list, 1);
    assertEquals("Details: Semester: Fall 2025  Course: MAT116  Grade: 3.0 Creadit: 3", dialogText());
  }

  @Test
  public void saveTranscript() throws Exception {
    twoCourses();
    click(start(ActivityGrade.class), "Save");
    String sheet = saved("GradeSheet");
    // The transcript is read from NSUGT/GradeSheet under external storage.
    assertTrue(sheet, sheet.contains("Course: CSE115Grade: 4.0") && sheet.contains("Course: MAT116Grade: 3.0")
        && sheet.contains("CGPA:: 3.5"));
  }

  @Test
  public void gradePieChart() {
    twoCourses();
    ActivityGrade grades = start(ActivityGrade.class);
    click(grades, "Pie chart");
    assertOpens(grades, Pie.class);
    Schedule schedule = start(Schedule.class);
    click(schedule, "Pie chart");
    assertOpens(schedule, Pie.class);
    // Pie hands over at once to the chart screen. Its intent carries the series, one slice per
    // course valued by its points.
    Intent chart = shadowOf(start(Pie.class)).getNextStartedActivity();
    CategorySeries slices = (CategorySeries) chart.getSerializableExtra(ChartFactory.SERIES);
    assertEquals(2, slices.getItemCount());
    assertEquals("CSE115 4.0 MAT116 3.0", slices.getCategory(0) + " " + slices.getValue(0) + " "
        + slices.getCategory(1) + " " + slices.getValue(1));
    // Starting the chart screen from that intent checks that it can be built from those extras.
    Robolectric.buildActivity(GraphicalActivity.class, chart).setup();
  }

  @Test
  public void deleteCompletedCourse() {
    addCourse("Spring 2025", "CSE115", "3", "F");
    addCourse("Fall 2025", "MAT116", "3", "B");
    addCourse("Spring 2026", "CSE115", "3", "A");
    ActivityGrade grades = start(ActivityGrade.class);
    click(grades, "Delete");
    assertOpens(grades, GradeEdit.class);
    GradeEdit edit = start(GradeEdit.class);
    // The edit list shows course names only, so CSE115 appears twice.
    assertEquals(Arrays.asList("CSE115", "MAT116", "CSE115"), listed(edit, R.id.list));
    tapRow(edit, R.id.list, 2);
    assertEquals("Course: CSE115", dialogText());
    press(AlertDialog.BUTTON_POSITIVE);
    // Deleting the CSE115 at position 2 removes both CSE115 rows, the F and the A, and leaves only
    // MAT116 with 3 points.
    assertEquals(Collections.singletonList("Fall 2025|MAT116|3|3"), rows("newTabb"));
    // After the delete, GradeEdit starts itself again.
    assertOpens(edit, GradeEdit.class);
  }
}
