/*
 * Covers the course list, the edit list that deletes weekly classes and exams, and the schedule
 * screen with its save button. The lists mix header rows with data rows, so tapped positions count
 * the headers. After each deletion the list is refreshed, which shifts later rows up. Dialog text
 * is read as title, colon and message through Screens.dialogText().
 */
package lorvetor.nsugradetracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class CourseTest extends Screens {

  @Test
  public void allCourses() {
    addClass("ST", "9.40", "CSE115");
    addCourse("Fall 2025", "MAT116", "3", "B");
    AllCourse all = start(AllCourse.class);
    assertEquals(Arrays.asList("\nCurrent Courses\n", "Time: 9.40  Day: ST  Course: CSE115 Room: NAC9.40",
        "\nCompleted Courses\n", "Semester: Fall 2025  Course: MAT116  Grade: 3.0"),
        listed(all, R.id.current));
    // Position 3 is the completed course: header, class, header, course.
    tapRow(all, R.id.current, 3);
    assertEquals("Details: Semester: Fall 2025  Course: MAT116  Grade: 3.0", dialogText());
    click(all, "Edit");
    assertOpens(all, AllCourseEdit.class);
  }

  @Test
  public void deleteClassOrExam() {
    addClass("ST", "9.40", "CSE115");
    addClass("R", "2", "PHY107");
    addExam("9", "30", "March", "15", "ENG102");
    addExam("10", "0", "April", "2", "MAT116");
    Schedule schedule = start(Schedule.class);
    click(schedule, "Edit");
    assertOpens(schedule, AllCourseEdit.class);
    // This one edit screen is reused across taps, so each later position is read from its
    // refreshed list.
    ActivityController<AllCourseEdit> edit = Robolectric.buildActivity(AllCourseEdit.class).setup();
    assertEquals(Arrays.asList("\nCurrent Courses\n", "CSE115", "PHY107", "\nExams:\n", "ENG102", "MAT116"),
        listed(edit.get(), R.id.current));
    tapRow(edit.get(), R.id.current, 1);
    press(AlertDialog.BUTTON_POSITIVE);
    assertEquals(Collections.singletonList("2|R|PHY107|NAC2|ABC"), rows("classTab"));
    // After the first delete the rows are header, PHY107, header, ENG102 and MAT116, so position 4
    // is now MAT116.
    tapRow(edit.get(), R.id.current, 4);
    assertEquals("Course: MAT116", dialogText());
    press(AlertDialog.BUTTON_POSITIVE);
    assertEquals(Collections.singletonList("9|15|ENG102|SAC15|Ch 1-3|30|3"), rows("examTabb"));
    assertEquals(Arrays.asList("\nCurrent Courses\n", "PHY107", "\nExams:\n", "ENG102"),
        listed(edit.get(), R.id.current));
  }

  @Test
  public void deleteTheLastRowsThenTheEmptyHeaders() {
    addClass("R", "2", "PHY107");
    addExam("9", "30", "March", "15", "ENG102");
    ActivityController<AllCourseEdit> edit = Robolectric.buildActivity(AllCourseEdit.class).setup();
    // From header, PHY107, header, ENG102: position 1 deletes PHY107, then position 2 deletes
    // ENG102. Positions 0 and 1 are then the two headers, and confirming on them removes nothing.
    for (int row : new int[] {1, 2, 0, 1}) {
      tapRow(edit.get(), R.id.current, row);
      press(AlertDialog.BUTTON_POSITIVE);
    }
    assertEquals(Arrays.asList("\nCurrent Courses\n", "\nExams:\n"), listed(edit.get(), R.id.current));
    assertEquals(Collections.emptyList(), rows("classTab"));
    assertEquals(Collections.emptyList(), rows("examTabb"));
  }

  @Test
  public void schedule() {
    addExam("9", "30", "March", "15", "ENG102");
    addClass("ST", "9.40", "CSE115");
    Schedule schedule = start(Schedule.class);
    // Exams are listed before classes, each under its own header.
    assertEquals(Arrays.asList("\nExams: \n",
        "You have exam on ENG102 on 15/3 at 9:30  Course: ENG102.  Room: SAC15  Syl: Ch 1-3",
        "\nClasses: \n", "Course: CSE115  Room: NAC9.40  Time: 9.40  Day: ST"), listed(schedule, R.id.schl));
    tapRow(schedule, R.id.schl, 3);
    assertEquals("Details: Course: CSE115  Room: NAC9.40  Time: 9.40  Day: ST", dialogText());
  }

  @Test
  public void saveSchedule() throws Exception {
    addExam("9", "30", "March", "15", "ENG102");
    addClass("ST", "9.40", "CSE115");
    click(start(Schedule.class), "Save");
    String saved = saved("Schedule");
    // The saved file writes "On" where the list shows "on", so each text is matched as it appears.
    assertTrue(saved, saved.contains("You have exam on ENG102 On 15/3 at 9:30")
        && saved.contains("Course: CSE115  Room: NAC9.40  Time: 9.40  Day: ST"));
  }
}
