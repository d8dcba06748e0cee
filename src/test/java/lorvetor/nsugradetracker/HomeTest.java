/*
 * Checks HomePage's summary lines and where its views, its button and its menu items lead. It also
 * checks that the info item on every listed screen opens MainActivity, and that the info screen
 * names the app.
 */
package lorvetor.nsugradetracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class HomeTest extends Screens {

  @Test
  public void homeSummary() {
    addCourse("Spring 2025", "CSE115", "3", "A");
    addCourse("Fall 2025", "MAT116", "3", "B");
    addExam("9", "30", "March", "15", "PHY107");
    HomePage home = start(HomePage.class);
    // A and B at 3 credits each give 6.0 credits passed and a CGPA of 3.5.
    assertEquals("Credit passed:6.0\nCGPA:3.5", text(home, R.id.cred));
    // The exam date is shown as day/month/two-digit year, hence YEAR % 100.
    assertEquals("Next Exam: PHY107 on 15/3/" + ChecksTest.YEAR % 100, text(home, R.id.xm));
  }

  @Test
  public void homeNavigation() {
    HomePage home = start(HomePage.class);
    home.findViewById(R.id.cred).performClick();
    assertOpens(home, ActivityGrade.class);
    home.findViewById(R.id.xm).performClick();
    assertOpens(home, Schedule.class);
    click(home, "Add");
    assertOpens(home, Add.class);
    // On HomePage the Share item opens Checks, while on the list screens in AddTest it opens Add.
    menu(home, R.id.Share);
    assertOpens(home, Checks.class);
    menu(home, R.id.info);
    assertOpens(home, MainActivity.class);
  }

  @Test
  public void info() {
    List<Class<? extends Activity>> screens = Arrays.asList(Add.class, AddCompletedCourse.class,
        AddCurrentCourse.class, AddExams.class, ActivityGrade.class, GradeEdit.class, AllCourse.class,
        AllCourseEdit.class, Schedule.class, Checks.class, Pie.class);
    for (Class<? extends Activity> screen : screens) {
      Activity shown = start(screen);
      menu(shown, R.id.info);
      assertOpens(shown, MainActivity.class);
    }
    MainActivity info = start(MainActivity.class);
    // shows() matches substrings without regard to case, so "your CGPA" may sit inside a longer
    // sentence.
    assertTrue(shows(info, "NSU Grade Tracker") && shows(info, "your CGPA"));
  }
}
