/*
 * Shows one list that joins the timetable rows of classTab with the completed courses of newTabb.
 * Both tables live in the app's private SQLite database newDb, which onCreate opens and onDestroy
 * closes. onCreate creates both tables if they are absent, so readRecords can query them even on
 * first run, when the list holds only its two headings. Tapping any row shows its text in a
 * dialog, and Edit moves on to AllCourseEdit, where entries are deleted.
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class AllCourse extends Activity {
    SQLiteDatabase database;
    public ListView listCom;
    public ListView listCur;
    /**
     * The click listener below uses this as the dialog owner, because inside the anonymous class
     * this would mean the listener.
     */
    Context context = this;
    Context conCom = this;
    Context conCur = this;
    /**
     * Counts the classTab rows that readRecords reads; it is never reset, so each call adds to the
     * total.
     */
    int numPos = 0;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_course);
        AdView mAdView = (AdView) findViewById(R.id.adViewCourse);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // AllCourseEdit opens the same database name, so both screens read and change the same
        // tables.
        database = openOrCreateDatabase("newDb", Context.MODE_PRIVATE, null);
        String sqlCom = "CREATE TABLE IF NOT EXISTS newTabb (Semester VARCHAR ,Course VARCHAR ,Grade REAL,Credit INTEGER);";

        String sqlCur = "CREATE TABLE IF NOT EXISTS classTab (Time VARCHAR ,Day VARCHAR ,Course VARCHAR"
                + " ,Room VARCHAR ,Faculty VARCHAR );";
        database.execSQL(sqlCom);
        database.execSQL(sqlCur);
        // listCom must be assigned before readRecords runs, because readRecords attaches the click
        // listener to it.
        listCom = (ListView) findViewById(R.id.current);
        listCom.setAdapter(new ArrayAdapter<String>(this, R.layout.ltextt, readRecords()));
    }

    @Override
    protected void onDestroy() {
        // Closes the handle opened in onCreate.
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
        // Both ids are checked in turn, and the call still falls through to super.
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
     * Builds the rows in display order: a "Current Courses" heading, one line per classTab row, a
     * "Completed Courses" heading, then one line per newTabb row; the headings are ordinary list
     * items.
     */
    ArrayList<String> readRecords() {
        ArrayList<String> record = new ArrayList<String>();
        String ii;
        String sqlCur = "SELECT * from classTab;";
        Cursor c1 = database.rawQuery(sqlCur, null);
        String newline1 = "\nCurrent Courses\n";
        record.add(newline1);

        while (c1.moveToNext())
        {

            numPos++;
            String Time = c1.getString(c1.getColumnIndex("Time"));
            String Day = c1.getString(c1.getColumnIndex("Day"));
            String Course = c1.getString(c1.getColumnIndex("Course"));
            String Room = c1.getString(c1.getColumnIndex("Room"));
            String Faculty = c1.getString(c1.getColumnIndex("Faculty"));
            ii = "Time: " + Time + "  Day: " + Day +"  Course: " + Course + " Room: " + Room;
            record.add(ii);
        }
        c1.close();
        String newline = "\nCompleted Courses\n";
        record.add(newline);
        String x1;

        String sqlCom = "SELECT * from newTabb;";
        Cursor c = database.rawQuery(sqlCom, null);
        while (c.moveToNext())
        {
            String Semester = c.getString(c.getColumnIndex("Semester"));
            String Course = c.getString(c.getColumnIndex("Course"));
            // Grade is a REAL column, so a stored 4 prints as "Grade: 4.0".
            double Grade = c.getDouble(c.getColumnIndex("Grade"));
            int k = c.getInt(c.getColumnIndex("Credit"));
            x1 = "Semester: " + Semester + "  Course: " + Course + "  Grade: " + Grade;
            record.add(x1);

        }
        c.close();
        // The handler reads the tapped view's own text, so tapping a heading also opens a dialog,
        // showing that heading.
        listCom.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            public void onItemClick(AdapterView<?> a, View v, int position, long r) {
                String st = ((TextView) v).getText().toString();
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                alertDialogBuilder.setTitle("Details");
                // Not cancelable, so only the Back button closes the dialog; its empty handler is
                // enough because AlertDialog buttons dismiss the dialog themselves.
                alertDialogBuilder.setMessage(st).setCancelable(false)
                        .setPositiveButton("Back", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                            }
                        });

                AlertDialog alertDialog = alertDialogBuilder.create();

                alertDialog.show();

            }

        });
        return record;

    }

    public void toGrade() {
        Intent a1 = new Intent(this, ActivityGrade.class);
        startActivity(a1);
    }

    public void toCourseList() {
        Intent a = new Intent(this, Schedule.class);
        startActivity(a);
    }


    public void Edit(View v) {

        Intent a2 = new Intent(this, AllCourseEdit.class);
        // Starts AllCourseEdit with request code 500, then slides the new screen in from the
        // right.
        startActivityForResult(a2, 500);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }

}
