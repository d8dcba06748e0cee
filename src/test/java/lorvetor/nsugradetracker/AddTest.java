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

  static String toast() {
    return ShadowToast.getTextOfLatestToast();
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
    addCourse("Spring 2025", "CSE115", "3", "A-");
    assertEquals("CSE115 Added ", toast());
    assertEquals(Collections.singletonList("Spring 2025|CSE115|3.7|3"), rows("newTabb"));
    AddCompletedCourse screen = start(AddCompletedCourse.class);
    click(screen, "Result");
    assertOpens(screen, ActivityGrade.class);
  }

  @Test
  public void addWeeklyClass() {
    addClass("ST", "9.40", "CSE115");
    assertEquals("CSE115 Added ", toast());
    assertEquals(Collections.singletonList("9.40|ST|CSE115|NAC9.40|ABC"), rows("classTab"));
  }

  @Test
  public void addExam() {
    addExam("9", "30", "March", "15", "PHY107");
    assertEquals("PHY107 Added ", toast());
    assertEquals(Collections.singletonList("9|15|PHY107|SAC15|Ch 1-3|30|3"), rows("examTabb"));
  }

  @Test
  public void gradeLetterTable() {
    String[] letters = {"A", "A-", "B+", "B", "B-", "C+", "C", "C-", "D+", "D", "D-", "F"};
    List<String> stored = new ArrayList<String>();
    for (String letter : letters) {
      addCourse("Fall 2025", letter, "3", letter);
    }
    for (String row : rows("newTabb")) {
      stored.add(row.split("\\|")[1] + "=" + row.split("\\|")[2]);
    }
    assertEquals(Arrays.asList("A=4", "A-=3.7", "B+=3.3", "B=3", "B-=2.7", "C+=2.3", "C=2",
        "C-=1.7", "D+=1.3", "D=1", "D-=0.7", "F=0"), stored);
  }

  @Test
  public void completedCourseFirstMissingFieldToasts() {
    start(HomePage.class);
    AddCompletedCourse screen = start(AddCompletedCourse.class);
    click(screen, "Add");
    assertEquals("Please Select Credit.", toast());
    pick(screen, R.id.credit, "3");
    click(screen, "Add");
    assertEquals("Please Enter Course Name.", toast());
    type(screen, R.id.course, "CSE115");
    click(screen, "Add");
    assertEquals("Please Select Semester.", toast());
    pick(screen, R.id.semester, "Fall 2025");
    click(screen, "Add");
    assertEquals("Please Select Grade.", toast());
    assertEquals(Collections.emptyList(), rows("newTabb"));
  }

  @Test
  public void weeklyClassFirstMissingFieldToasts() {
    start(HomePage.class);
    AddCurrentCourse screen = start(AddCurrentCourse.class);
    click(screen, "Add");
    assertEquals("Select Day.", toast());
    pick(screen, R.id.day, "MW");
    click(screen, "Add");
    assertEquals("Select time.", toast());
    pick(screen, R.id.time, "8");
    click(screen, "Add");
    assertEquals("Enter course name.", toast());
    type(screen, R.id.courseName, "CSE115");
    click(screen, "Add");
    assertEquals("Enter Faculty Name.", toast());
    assertEquals(Collections.emptyList(), rows("classTab"));
  }

  @Test
  public void examFirstMissingFieldToasts() {
    start(HomePage.class);
    AddExams screen = start(AddExams.class);
    click(screen, "Add");
    assertEquals("Select Hour.", toast());
    pick(screen, R.id.time, "10");
    click(screen, "Add");
    assertEquals("Enter course name.", toast());
    type(screen, R.id.courseName, "PHY107");
    click(screen, "Add");
    assertEquals("Select month.", toast());
    pick(screen, R.id.spinnerMonths, "December");
    click(screen, "Add");
    assertEquals("Select minute.", toast());
    pick(screen, R.id.spinnermin, "0");
    click(screen, "Add");
    assertEquals("Select Date.", toast());
    assertEquals(Collections.emptyList(), rows("examTabb"));
  }
}
