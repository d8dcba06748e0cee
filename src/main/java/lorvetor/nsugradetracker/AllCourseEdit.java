/*
 * Lists the courses of classTab and the exams of examTabb by course name, and deletes the one the
 * user taps. The tapped position, compared with numPos (the number of classTab rows listed), picks
 * the table. EditCr or EditExam copies every row into a scratch table, drops the real table, and
 * copies back only the rows whose Course differs from the tapped text. recreate then builds a
 * fresh instance, whose onCreate restores any dropped table and lists what is left.
 */
package lorvetor.nsugradetracker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class AllCourseEdit extends Activity {
    SQLiteDatabase database;
    public ListView listCom;
    public ListView listCur;
    Context conCom = this;
    Context conCur = this;
    /**
     * The dialog owner inside the click listener, where this would mean the listener.
     */
    Context context = this;
    /**
     * Holds the number of classTab rows listed; a new instance starts at 0, so recreate resets it.
     */
    int numPos = 0;
    /**
     * pos and st are written by onItemClick and read later by the Delete handler, which runs after
     * onItemClick has returned.
     */
    int pos;
    String st;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_course_edit);

        AdView mAdView = (AdView) findViewById(R.id.adViewCourseEdit);
        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);

        database = openOrCreateDatabase("newDb", Context.MODE_PRIVATE, null);
        // The seven columns match what createDatabaseExam and createDatabaseEditt insert.
        String sqlCom = "CREATE TABLE IF NOT EXISTS examTabb (Time VARCHAR ,Day VARCHAR ,Course VARCHAR" +
                " ,Room VARCHAR ,Syl VARCHAR ,min VARCHAR ,month VARCHAR);";

        String sqlCur = "CREATE TABLE IF NOT EXISTS classTab (Time VARCHAR ,Day VARCHAR ,Course VARCHAR"
                + " ,Room VARCHAR ,Faculty VARCHAR );";
        database.execSQL(sqlCom);
        database.execSQL(sqlCur);
        listCom = (ListView) findViewById(R.id.current);
        listCom.setAdapter(new ArrayAdapter<String>(this, R.layout.ltextt, readRecords()));

    }

    @Override
    protected void onDestroy() {
        // Closes whichever handle database holds last, since the helper methods replace it on
        // every call.
        database.close();
        super.onDestroy();
    }

    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.mainaddsetinfo, menu);
        return true;
    }

    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        if (id == R.id.Share) {
            Intent i = new Intent(this, Add.class);
            startActivity(i);
        }
        if (id == R.id.info) {
            Intent i = new Intent(this, MainActivity.class);
            startActivity(i);
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * The list order is a heading, the course names, a second heading, then the exam course names.
     * With two classes, position 0 is the heading, 1 and 2 are classes, 3 is "Exams:" and 4 onward
     * are exams.
     */
    ArrayList<String> readRecords() {
        ArrayList<String> record = new ArrayList<String>();
        String sqlCur = "SELECT * from classTab;";
        Cursor c1 = database.rawQuery(sqlCur, null);
        String newline1 = "\nCurrent Courses\n";
        record.add(newline1);

        while (c1.moveToNext()) {
            numPos++;

            String Course = c1.getString(c1.getColumnIndex("Course"));
            record.add(Course);

        }
        c1.close();

        String newline = "\nExams:\n";
        record.add(newline);

        String sqlCom = "SELECT * from examTabb;";
        Cursor c = database.rawQuery(sqlCom, null);
        while (c.moveToNext()) {

            String Course = c.getString(c.getColumnIndex("Course"));
            record.add(Course);
        }
        c.close();

        listCom.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> a, View v, int position, long r) {
                st = ((TextView) v).getText().toString();
                // The position counts the heading rows as well.
                pos = position;

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                alertDialogBuilder.setTitle("Course");
                // Cancelable, so Back or a tap outside the dialog closes it without deleting
                // anything.
                alertDialogBuilder.setMessage(st).setCancelable(true)
                        .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Items after the current courses belong to the exam list
                                if (pos > numPos) {
                                    // With numPos 2, a tap at position 4 gives 4 > 2 and deletes
                                    // from examTabb, while position 1 or 2 deletes from classTab.
                                    EditExam(st);
                                } else if (pos <= numPos) {
                                    EditCr(st);
                                }
                                // onCreate runs again, recreating a table that was emptied
                                // and listing what is left.
                                recreate();
                            }
                        });

                AlertDialog alertDialog = alertDialogBuilder.create();

                alertDialog.show();

            }

        });

        return record;

    }

    /**
     * The deletion is done by rebuilding the table. Every exam row is copied into editt, examTabb
     * is dropped, and then only the rows whose Course differs from s are copied back. Deleting the
     * last remaining exam leaves examTabb absent until the next CREATE IF NOT EXISTS runs, and
     * onCreate issues one when the screen is recreated after the delete.
     */
    public void EditExam(String s) {
        // The toast is shown before any table work starts.
        Toast.makeText(this, s + " Deleted", Toast.LENGTH_SHORT).show();
        // Copy all exams to a temporary table, then rebuild examTabb without the deleted course
        String sql = "SELECT * from examTabb;";
        Cursor c1 = database.rawQuery(sql, null);
        while (c1.moveToNext()) {

            String Time = c1.getString(c1.getColumnIndex("Time"));
            String Day = c1.getString(c1.getColumnIndex("Day"));
            String Course = c1.getString(c1.getColumnIndex("Course"));
            String Room = c1.getString(c1.getColumnIndex("Room"));
            String Syl = c1.getString(c1.getColumnIndex("Syl"));
            String min = c1.getString(c1.getColumnIndex("min"));
            String month = c1.getString(c1.getColumnIndex("month"));

            // Each call reopens newDb and appends one row to editt.
            createDatabaseEditt(Time, Day, Course, Room, Syl, min, month);

        }
        c1.close();
        // editt is created here too, since createDatabaseEditt runs only for rows that exist.
        database.execSQL("CREATE TABLE IF NOT EXISTS editt (Time VARCHAR ,Day VARCHAR ,Course VARCHAR ,"
                + "Room VARCHAR ,Syl VARCHAR,min VARCHAR ,month VARCHAR );");
        // From here until the copy back, only editt holds the exam rows.
        database.execSQL("DROP TABLE IF EXISTS examTabb");

        String sql1 = "SELECT * from editt;";
        Cursor c11 = database.rawQuery(sql1, null);
        while (c11.moveToNext()) {


            String Time = c11.getString(c11.getColumnIndex("Time"));
            String Day = c11.getString(c11.getColumnIndex("Day"));
            String Course = c11.getString(c11.getColumnIndex("Course"));
            String Room = c11.getString(c11.getColumnIndex("Room"));
            String Syl = c11.getString(c11.getColumnIndex("Syl"));
            String min = c11.getString(c11.getColumnIndex("min"));
            String month = c11.getString(c11.getColumnIndex("month"));

            // The match is exact and case-sensitive, and it drops every row with that course name,
            // duplicates included.
            if (!Course.equals(s)) {
                createDatabaseExam(Time, Day, Course, Room, Syl, min, month);
            }
        }
        c11.close();
        // Dropping editt means the next delete starts from an empty scratch table.
        database.execSQL("DROP TABLE IF EXISTS editt");


    }

    /**
     * Reopens newDb, storing the new handle in database, and makes sure examTabb exists. It then
     * inserts one row with bound arguments, so quotes in the text need no escaping. String.valueOf
     * turns a null column into the text "null".
     */
    void createDatabaseExam(String time, String day, String course, String room, String syl, String min, String month) {
        database = openOrCreateDatabase("newDb", Context.MODE_PRIVATE, null);
        String sql = "CREATE TABLE IF NOT EXISTS examTabb (Time VARCHAR ,Day VARCHAR ,Course VARCHAR ,"
                + "Room VARCHAR ,Syl VARCHAR,min VARCHAR ,month VARCHAR );";

        database.rawQuery(sql, null).close();
        // Running the statement again does no harm because of IF NOT EXISTS.
        database.execSQL(sql);
        String insertSql = "INSERT INTO examTabb VALUES(?,?,?,?,?,?,?);";
        database.execSQL(insertSql, new Object[]{String.valueOf(time), String.valueOf(day), String.valueOf(course),
                String.valueOf(room), String.valueOf(syl), String.valueOf(min), String.valueOf(month)});

    }

    /**
     * Works like createDatabaseExam, but writes into the scratch table editt.
     */
    void createDatabaseEditt(String time, String day, String course, String room, String syl, String min, String month) {
        database = openOrCreateDatabase("newDb", Context.MODE_PRIVATE, null);
        String sql = "CREATE TABLE IF NOT EXISTS editt (Time VARCHAR ,Day VARCHAR ,Course VARCHAR ,"
                + "Room VARCHAR ,Syl VARCHAR,min VARCHAR ,month VARCHAR );";

        database.rawQuery(sql, null).close();
        database.execSQL(sql);
        String insertSql = "INSERT INTO editt VALUES(?,?,?,?,?,?,?);";
        database.execSQL(insertSql, new Object[]{String.valueOf(time), String.valueOf(day), String.valueOf(course),
                String.valueOf(room), String.valueOf(syl), String.valueOf(min), String.valueOf(month)});

    }

    /**
     * Follows the same copy, drop and copy-back pattern as EditExam, but for classTab's five
     * columns, with credit as the scratch table. Every row whose Course equals s is removed. If no
     * rows remain, classTab stays dropped until onCreate runs its CREATE IF NOT EXISTS on
     * recreate.
     */
    public void EditCr(String s) {
        Toast.makeText(this, s + " Deleted", Toast.LENGTH_SHORT).show();
        // Copy all classes to a temporary table, then rebuild classTab without the deleted course
        String sql = "SELECT * from classTab;";
        Cursor f = database.rawQuery(sql, null);
        while (f.moveToNext()) {

            String Time = f.getString(f.getColumnIndex("Time"));
            String Day = f.getString(f.getColumnIndex("Day"));
            String Course = f.getString(f.getColumnIndex("Course"));
            String Room = f.getString(f.getColumnIndex("Room"));
            String Faculty = f.getString(f.getColumnIndex("Faculty"));

            // Appends one row to credit.
            createDatabaseCredit(Time, Day, Course, Room, Faculty);

        }
        f.close();
        // credit is created here too, since createDatabaseCredit runs only for rows that exist.
        database.execSQL("CREATE TABLE IF NOT EXISTS credit (Time VARCHAR ,Day VARCHAR ,Course VARCHAR"
                + " ,Room VARCHAR ,Faculty VARCHAR );");
        // From here until the copy back, only credit holds the class rows.
        database.execSQL("DROP TABLE IF EXISTS classTab");

        String sql1 = "SELECT * from credit;";
        Cursor k = database.rawQuery(sql1, null);
        while (k.moveToNext()) {

            String Time = k.getString(k.getColumnIndex("Time"));
            String Day = k.getString(k.getColumnIndex("Day"));
            String Course = k.getString(k.getColumnIndex("Course"));
            String Room = k.getString(k.getColumnIndex("Room"));
            String Faculty = k.getString(k.getColumnIndex("Faculty"));

            // The match is exact, so every class row with this course name is left out.
            if (!Course.equals(s)) {
                createDatabaseCr(Time, Day, Course, Room, Faculty);
            }

        }
        k.close();
        // Dropping credit means the next delete starts from an empty scratch table.
        database.execSQL("DROP TABLE IF EXISTS credit");
    }

    /**
     * Reopens newDb, makes sure classTab exists, and inserts one five-column row with bound
     * arguments.
     */
    void createDatabaseCr(String time, String day, String course, String room, String faculty) {
        database = openOrCreateDatabase("newDb", Context.MODE_PRIVATE, null);
        String sql = "CREATE TABLE IF NOT EXISTS classTab (Time VARCHAR ,Day VARCHAR ,Course VARCHAR"
                + " ,Room VARCHAR ,Faculty VARCHAR );";

        database.rawQuery(sql, null).close();
        database.execSQL(sql);
        String insertSql = "INSERT INTO classTab VALUES(?,?,?,?,?);";
        database.execSQL(insertSql, new Object[]{String.valueOf(time), String.valueOf(day), String.valueOf(course),
                String.valueOf(room), String.valueOf(faculty)});

    }

    /**
     * Works like createDatabaseCr, but appends to the scratch table credit.
     */
    void createDatabaseCredit(String time, String day, String course, String room, String faculty) {
        database = openOrCreateDatabase("newDb", Context.MODE_PRIVATE, null);
        String sql = "CREATE TABLE IF NOT EXISTS credit (Time VARCHAR ,Day VARCHAR ,Course VARCHAR"
                + " ,Room VARCHAR ,Faculty VARCHAR );";

        database.rawQuery(sql, null).close();
        database.execSQL(sql);
        String insertSql = "INSERT INTO credit VALUES(?,?,?,?,?);";
        database.execSQL(insertSql, new Object[]{String.valueOf(time), String.valueOf(day), String.valueOf(course),
                String.valueOf(room), String.valueOf(faculty)});

    }

    public void Edit(View v) {


    }
}
