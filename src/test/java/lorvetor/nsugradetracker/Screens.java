/*
 * Provides the steps the tests build on: start a screen, fill its spinners and fields, click a
 * button by its text, and read back lists, dialogs, the SQLite tables, saved files and scheduled
 * alarms. After each click or dialog press the main looper is idled, so posted work has run before
 * a test reads the result. Each add helper starts a new form, fills every field and presses Add.
 * The room it types is derived from the time or the date.
 */
package lorvetor.nsugradetracker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;

/**
 * Acts on the app's real screens as a user does, and reads what the user or the next screen gets.
 * The screen is tall enough to lay out every row of the lists that a test taps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public abstract class Screens {

  /**
   * setup() drives create, start and resume and makes the activity visible, so its views are laid
   * out and clickable.
   */
  static <T extends Activity> T start(Class<T> screen) {
    return Robolectric.buildActivity(screen).setup().get();
  }

  static void idle() {
    // Runs the tasks queued on the main looper, such as the work a click posts.
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The views that show this text, in any case. */
  static List<View> found(Activity screen, String text) {
    ArrayList<View> found = new ArrayList<View>();
    // Matching ignores case and accepts substrings, so views whose text only contains the word
    // come back too.
    screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
    return found;
  }

  static boolean shows(Activity screen, String text) {
    return !found(screen, text).isEmpty();
  }

  /** Clicks the button that shows this word. */
  static void click(Activity screen, String word) {
    for (View view : found(screen, word)) {
      // Only buttons whose text equals the word exactly are clicked, so "Add" skips any button or
      // label that merely contains it. If several buttons match, each one is clicked.
      if (view instanceof Button && ((Button) view).getText().toString().equals(word)) {
        view.performClick();
      }
    }
    idle();
  }

  static void pick(Activity screen, int spinner, String value) {
    Spinner s = screen.findViewById(spinner);
    for (int i = 0; i < s.getCount(); i++) {
      // Matches on the item's toString. A value that is not in the spinner leaves the selection
      // unchanged, and with duplicates the last match wins.
      if (s.getItemAtPosition(i).toString().equals(value)) {
        s.setSelection(i);
      }
    }
  }

  static String text(Activity screen, int view) {
    return ((TextView) screen.findViewById(view)).getText().toString();
  }

  static void type(Activity screen, int field, String text) {
    ((EditText) screen.findViewById(field)).setText(text);
  }

  static void assertOpens(Activity from, Class<?> screen) {
    // getNextStartedActivity removes the intent it returns, so successive calls check successive
    // starts. With nothing started, null is compared and the assertion fails.
    Intent next = shadowOf(from).getNextStartedActivity();
    assertEquals(screen.getName(), next == null ? null : next.getComponent().getClassName());
  }

  /** Picks an item of the screen's own options menu. */
  static void menu(Activity screen, int item) {
    // The PopupMenu is made only for its empty Menu, which the screen then fills with its own
    // options menu.
    Menu menu = new PopupMenu(screen, null).getMenu();
    screen.onCreateOptionsMenu(menu);
    // Drops intents left from earlier steps, so assertOpens sees only what this item starts.
    shadowOf(screen).clearNextStartedActivities();
    screen.onOptionsItemSelected(menu.findItem(item));
  }

  static List<String> listed(Activity screen, int list) {
    ListView view = screen.findViewById(list);
    List<String> items = new ArrayList<String>();
    for (int i = 0; i < view.getCount(); i++) {
      items.add(view.getItemAtPosition(i).toString());
    }
    return items;
  }

  static void tapRow(Activity screen, int list, int position) {
    // The position counts every adapter row, header rows included.
    shadowOf((ListView) screen.findViewById(list)).performItemClick(position);
  }

  static AlertDialog dialog() {
    return (AlertDialog) ShadowDialog.getLatestDialog();
  }

  static String dialogText() {
    // Title and message are joined by ": ", so a title of Course with the message MAT116 reads
    // "Course: MAT116".
    return shadowOf(dialog()).getTitle() + ": " + shadowOf(dialog()).getMessage();
  }

  static void press(int button) {
    // The button is an AlertDialog.BUTTON_* constant, and the latest dialog must have that button.
    dialog().getButton(button).performClick();
    idle();
  }

  /** Each row of a table in "newDb", its columns joined by "|". */
  static List<String> rows(String table) {
    List<String> rows = new ArrayList<String>();
    // Opens the app's database file by name, separately from the app's own connection, and closes
    // it after reading.
    SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("newDb", 0, null);
    // This throws if the table has not been created yet.
    Cursor c = db.rawQuery("SELECT * FROM " + table, null);
    while (c.moveToNext()) {
      // Every column is read as a string in table order, so rows compare as plain text.
      StringBuilder row = new StringBuilder(c.getString(0));
      for (int i = 1; i < c.getColumnCount(); i++) {
        row.append('|').append(c.getString(i));
      }
      rows.add(row.toString());
    }
    c.close();
    db.close();
    return rows;
  }

  static String saved(String name) throws Exception {
    // Files saved by the app are read from the NSUGT folder at the root of external storage.
    File file = new File(Environment.getExternalStorageDirectory(), "NSUGT/" + name);
    return new String(Files.readAllBytes(file.toPath()), "UTF-8");
  }

  /** The scheduled alarms, as "receiver weekday HH:MM" when weekly, else "receiver date HH:MM". */
  static List<String> alarms() {
    AlarmManager manager = RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class);
    List<String> alarms = new ArrayList<String>();
    for (ScheduledAlarm alarm : shadowOf(manager).getScheduledAlarms()) {
      Calendar at = Calendar.getInstance();
      at.setTimeInMillis(alarm.getTriggerAtMs());
      String receiver = shadowOf(alarm.operation).getSavedIntent().getComponent().getShortClassName();
      // A 7-day repeat marks a weekly class alarm, shown by weekday name; any other alarm shows
      // its yyyy-MM-dd date. %<tR reuses the same Calendar to give 24-hour HH:MM.
      alarms.add(alarm.getIntervalMs() == 7 * AlarmManager.INTERVAL_DAY
          ? String.format("%s %tA %<tR", receiver, at)
          : String.format("%s %tF %<tR", receiver, at));
    }
    // Sorting makes the result independent of the order in which the alarms were set.
    Collections.sort(alarms);
    return alarms;
  }

  static void addCourse(String semester, String course, String credit, String grade) {
    AddCompletedCourse screen = start(AddCompletedCourse.class);
    pick(screen, R.id.semester, semester);
    type(screen, R.id.course, course);
    pick(screen, R.id.credit, credit);
    pick(screen, R.id.Grade, grade);
    click(screen, "Add");
  }

  static void addClass(String day, String time, String course) {
    AddCurrentCourse screen = start(AddCurrentCourse.class);
    pick(screen, R.id.day, day);
    pick(screen, R.id.time, time);
    type(screen, R.id.courseName, course);
    // The room is "NAC" followed by the time, for example NAC9.40.
    type(screen, R.id.room, "NAC" + time);
    type(screen, R.id.faculty, "ABC");
    click(screen, "Add");
  }

  static void addExam(String hour, String minute, String month, String date, String course) {
    AddExams screen = start(AddExams.class);
    pick(screen, R.id.time, hour);
    pick(screen, R.id.spinnermin, minute);
    pick(screen, R.id.spinnerMonths, month);
    pick(screen, R.id.spinnerDays, date);
    type(screen, R.id.courseName, course);
    // The room is "SAC" followed by the date, for example SAC15.
    type(screen, R.id.room, "SAC" + date);
    type(screen, R.id.syl, "Ch 1-3");
    click(screen, "Add");
  }
}
