/*
 * Drives the hub and the three add forms the way a user does. It checks the toast each Add click
 * shows and the rows the click leaves in the app's SQLite tables. Data is built through the
 * Screens helpers, and each helper fills a fresh form per call. The missing-field tests fill one
 * field at a time, which pins down the order in which each form checks its inputs.
 */
package lorvetor.nsugradetracker;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AddTest extends Screens {

  /**
   * If a click shows no toast, this still returns the previous one, so each check here follows a
   * step that must toast.
   */
  static String toast() {
    return ShadowToast.getTextOfLatestToast();
  }

  static void addGives(Activity screen, String toast) {
    click(screen, "Add");
    assertEquals(toast, toast());
  }

  @Test
  public void addHub() {
    Add add = start(Add.class);
    click(add, "Completed course");
    assertOpens(add, AddCompletedCourse.class);
    click(add, "Current course");
    assertOpens(add, AddCurrentCourse.class);
    click(add, "Exam");
    assertOpens(add, AddExams.class);
    click(add, "All courses");
    assertOpens(add, AllCourse.class);
    // On each of these screens the Share item leads back to the hub. menu() empties the
    // started-activity queue first, so assertOpens sees only that item's start.
    List<Class<? extends Activity>> lists = Arrays.asList(ActivityGrade.class, AllCourse.class,
        AllCourseEdit.class, GradeEdit.class, Schedule.class);
    for (Class<? extends Activity> list : lists) {
      Activity shown = start(list);
      menu(shown, R.id.Share);
      assertOpens(shown, Add.class);
    }
  }

  @Test
  public void addCompletedCourse() {
    // The stored row reads semester, course, points and credit: A- is kept as 3.7 points with
    // credit 3.
    addCourse("Spring 2025", "CSE115", "3", "A-");
    assertEquals("CSE115 Added ", toast());
    assertEquals(Collections.singletonList("Spring 2025|CSE115|3.7|3"), rows("newTabb"));
    AddCompletedCourse screen = start(AddCompletedCourse.class);
    pick(screen, R.id.semester, "Fall 2025");
    type(screen, R.id.course, "MAT116");
    pick(screen, R.id.credit, "3");
    pick(screen, R.id.Grade, "B");
    click(screen, "Add");
    // Putting the grade spinner back on its placeholder makes the second Add fail, so only the two
    // earlier rows exist.
    pick(screen, R.id.Grade, "Select Grade");
    addGives(screen, "Please Select Grade.");
    assertEquals(2, rows("newTabb").size());
    click(screen, "Result");
    assertOpens(screen, ActivityGrade.class);
  }

  @Test
  public void addWeeklyClass() {
    addClass("ST", "9.40", "CSE115");
    assertEquals("CSE115 Added ", toast());
    // A class row holds time, day, course, room and faculty; addClass supplies the room NAC9.40
    // and the faculty ABC.
    assertEquals(Collections.singletonList("9.40|ST|CSE115|NAC9.40|ABC"), rows("classTab"));
  }

  @Test
  public void addExam() {
    addExam("9", "30", "March", "15", "PHY107");
    assertEquals("PHY107 Added ", toast());
    // Hour 9, date 15, course, room, syllabus, minute 30, and March kept as 3.
    assertEquals(Collections.singletonList("9|15|PHY107|SAC15|Ch 1-3|30|3"), rows("examTabb"));
  }

  @Test
  public void gradeLetterTableAndCgpa() {
    String[] letters = {"A", "A-", "B+", "B", "B-", "C+", "C", "C-", "D+", "D", "D-", "F"};
    List<String> stored = new ArrayList<String>();
    for (String letter : letters) {
      // The letter doubles as the course name, so each stored row can be paired with its points
      // below.
      addCourse("Fall 2025", letter, "3", letter);
    }
    for (String row : rows("newTabb")) {
      stored.add(row.split("\\|")[1] + "=" + row.split("\\|")[2]);
    }
    assertEquals(Arrays.asList("A=4", "A-=3.7", "B+=3.3", "B=3", "B-=2.7", "C+=2.3", "C=2",
        "C-=1.7", "D+=1.3", "D=1", "D-=0.7", "F=0"), stored);
    // The twelve point values add up to 25.7, and 25.7 / 12 equal-credit courses = 2.14. Credits
    // are 12 × 3 = 36.0.
    assertEquals("\tCGPA: 2.14\t\t\t\tCredit passed: 36.0",
        text(start(ActivityGrade.class), R.id.text1));
  }

  @Test
  public void completedCourseFirstMissingFieldToasts() {
    start(HomePage.class);
    AddCompletedCourse screen = start(AddCompletedCourse.class);
    // With nothing filled in, credit is reported first. Each later step fills the field just
    // named, which reveals the next check: credit, course name, semester, grade.
    addGives(screen, "Please Select Credit.");
    pick(screen, R.id.credit, "3");
    addGives(screen, "Please Enter Course Name.");
    type(screen, R.id.course, "CSE115");
    addGives(screen, "Please Select Semester.");
    pick(screen, R.id.semester, "Fall 2025");
    addGives(screen, "Please Select Grade.");
    assertEquals(Collections.emptyList(), rows("newTabb"));
  }

  @Test
  public void weeklyClassFirstMissingFieldToasts() {
    start(HomePage.class);
    AddCurrentCourse screen = start(AddCurrentCourse.class);
    addGives(screen, "Select Day.");
    pick(screen, R.id.day, "MW");
    addGives(screen, "Select time.");
    pick(screen, R.id.time, "8");
    // The room is left empty, yet once the course name is given the form asks for the faculty.
    addGives(screen, "Enter course name.");
    type(screen, R.id.courseName, "CSE115");
    addGives(screen, "Enter Faculty Name.");
    assertEquals(Collections.emptyList(), rows("classTab"));
  }

  @Test
  public void examFirstMissingFieldToasts() {
    start(HomePage.class);
    AddExams screen = start(AddExams.class);
    // The order checked is hour, course name, month, minute, then date.
    addGives(screen, "Select Hour.");
    pick(screen, R.id.time, "10");
    addGives(screen, "Enter course name.");
    type(screen, R.id.courseName, "PHY107");
    addGives(screen, "Select month.");
    pick(screen, R.id.spinnerMonths, "December");
    addGives(screen, "Select minute.");
    pick(screen, R.id.spinnermin, "0");
    addGives(screen, "Select Date.");
    assertEquals(Collections.emptyList(), rows("examTabb"));
  }
}
