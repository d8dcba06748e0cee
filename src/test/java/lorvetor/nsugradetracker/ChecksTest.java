/*
 * Checks the data-clearing buttons and the reminder buttons. It tests what each clear leaves in
 * the three tables and which alarms the reminder buttons schedule with AlarmManager. Alarms are
 * compared through Screens.alarms(), which returns sorted strings. The expected lists are
 * therefore in alphabetical order, not in the order the classes were added.
 */
package lorvetor.nsugradetracker;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class ChecksTest extends Screens {

  /**
   * Exam alarms are expected in the current year, so the expected dates are built from it at run
   * time.
   */
  static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);

  /**
   * Row counts for completed courses, weekly classes and exams, in that order.
   */
  static List<Integer> counts() {
    return Arrays.asList(rows("newTabb").size(), rows("classTab").size(), rows("examTabb").size());
  }

  @Test
  public void clearData() {
    addCourse("Fall 2025", "MAT116", "3", "B");
    addClass("ST", "9.40", "CSE115");
    addExam("9", "30", "March", "15", "ENG102");
    Checks checks = start(Checks.class);
    click(checks, "Clear all data");
    // The negative button cancels, so each table keeps its single row.
    press(AlertDialog.BUTTON_NEGATIVE);
    assertEquals(Arrays.asList(1, 1, 1), counts());
    click(checks, "Clear completed courses");
    press(AlertDialog.BUTTON_POSITIVE);
    // Pie and HomePage are started with no completed courses left, so both must cope with an empty
    // table.
    start(Pie.class);
    start(HomePage.class);
    assertEquals(Arrays.asList(0, 1, 1), counts());
    click(checks, "Clear current courses");
    press(AlertDialog.BUTTON_POSITIVE);
    assertEquals(Arrays.asList(0, 0, 1), counts());
    click(checks, "Clear exams");
    press(AlertDialog.BUTTON_POSITIVE);
    assertEquals(Arrays.asList(0, 0, 0), counts());
    addCourse("Fall 2025", "MAT116", "3", "B");
    addClass("ST", "9.40", "CSE115");
    addExam("9", "30", "March", "15", "ENG102");
    click(checks, "Clear all data");
    press(AlertDialog.BUTTON_POSITIVE);
    List<Class<? extends Activity>> screens = Arrays.asList(Pie.class, ActivityGrade.class,
        GradeEdit.class, AllCourse.class, AllCourseEdit.class, Schedule.class, HomePage.class);
    for (Class<? extends Activity> screen : screens) {
      start(screen);
    }
    assertEquals(Arrays.asList(0, 0, 0), counts());
  }

  @Test
  public void remindersOn() {
    addClass("ST", "9.40", "CSE115");
    addClass("R", "2", "PHY107");
    addExam("9", "30", "May", "15", "ENG102");
    // ST at 9.40 gives Sunday and Tuesday at 08:40, an hour early. R at 2 gives Thursday 13:00.
    // The exam on May 15 gives 22:00 on May 14.
    List<String> expected = Arrays.asList(".AlarmReciver " + YEAR + "-05-14 22:00",
        ".MyBroadcastReceiver Sunday 08:40", ".MyBroadcastReceiver Thursday 13:00",
        ".MyBroadcastReceiver Tuesday 08:40");
    click(start(Checks.class), "Reminder on");
    assertEquals(expected, alarms());
    // Turning reminders on again from HomePage yields the same four alarms, not eight.
    click(start(HomePage.class), "Reminder on");
    assertEquals(expected, alarms());
  }

  @Test
  public void remindersOff() {
    addClass("ST", "9.40", "CSE115");
    addClass("R", "2", "PHY107");
    addExam("9", "30", "May", "15", "ENG102");
    // Reminder off removes the weekly class alarms but leaves the exam alarm in place.
    List<String> examOnly = Collections.singletonList(".AlarmReciver " + YEAR + "-05-14 22:00");
    click(start(HomePage.class), "Reminder on");
    Checks checks = start(Checks.class);
    click(checks, "Reminder off");
    assertEquals(examOnly, alarms());
    click(checks, "Reminder on");
    click(checks, "Reminder off");
    assertEquals(examOnly, alarms());
  }

  @Test
  public void classDayCodesAndTimes() {
    // S, M, T, W and R map to Sunday through Thursday, and ST and MW each give two alarms. Times
    // 8, 11, 2 and 5 become 07:00, 10:00, 13:00 and 16:00, and 1 becomes 11:59. The R class at
    // 9.40 gets no alarm, so seven classes give nine alarms.
    addClass("ST", "8", "A");
    addClass("MW", "1", "B");
    addClass("S", "11", "C");
    addClass("M", "5", "D");
    addClass("T", "2", "E");
    addClass("W", "8", "F");
    addClass("R", "11", "G");
    addClass("R", "9.40", "no such slot");
    click(start(Checks.class), "Reminder on");
    assertEquals(Arrays.asList(".MyBroadcastReceiver Monday 11:59", ".MyBroadcastReceiver Monday 16:00",
        ".MyBroadcastReceiver Sunday 07:00", ".MyBroadcastReceiver Sunday 10:00",
        ".MyBroadcastReceiver Thursday 10:00", ".MyBroadcastReceiver Tuesday 07:00",
        ".MyBroadcastReceiver Tuesday 13:00", ".MyBroadcastReceiver Wednesday 07:00",
        ".MyBroadcastReceiver Wednesday 11:59"), alarms());
  }

  @Test
  public void examReminderTheDayBefore() {
    // May 1 moves back to April 30 and December 15 to December 14. The exam hour does not change
    // the 22:00 reminder.
    addExam("9", "30", "May", "1", "ENG102");
    addExam("2", "0", "December", "15", "MAT116");
    click(start(Checks.class), "Reminder on");
    assertEquals(Arrays.asList(".AlarmReciver " + YEAR + "-04-30 22:00", ".AlarmReciver " + YEAR + "-12-14 22:00"),
        alarms());
  }
}
