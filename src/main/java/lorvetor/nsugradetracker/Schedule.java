/*
 * Lists the saved exams and classes in one ListView and builds a plain-text copy of the same
 * schedule that can be written to a file on external storage. readRecords queries the exam table
 * and then the class table, adding headers and one line per row to the list while appending a
 * matching line to the note field. It also installs the click listener that shows a tapped line in
 * a dialog. The note text is complete only after readRecords has run in onCreate, which wr relies
 * on. Menu items and button handlers open the Add, MainActivity, Pie and AllCourseEdit screens.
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
import android.os.Environment;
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

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

public class Schedule extends Activity {
	String sql, sqlx;
	/**
	 * Starts with a title and an "Exam:" heading. readRecords appends each exam line, a class
	 * heading and each class line, and wr writes the result.
	 */
	String note="\n"+"\t\t\t\tTime Schedule"+"\n"+"\n"+"\n"+"Exam:"+"\n"+"\n";
	/**
	 * Hold the last exam line and class line built for the file text; each one is appended to note
	 * as soon as it is built.
	 */
	String k="";String m="";
	SQLiteDatabase database;
	public ListView l;
	/**
	 * The activity itself, used by the item-click listener to build its dialog.
	 */
	Context context = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_schedule);
		// Loads a banner ad into the layout's ad view before the schedule data is read.
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		database = openOrCreateDatabase("newDb", MODE_PRIVATE, null);
		// Created here as well, so the SELECTs in readRecords find both tables even when this
		// screen opens before HomePage.
		sql = "CREATE TABLE IF NOT EXISTS classTab (Time VARCHAR ,Day VARCHAR ,Course VARCHAR ,Room VARCHAR ,Faculty VARCHAR );";
		sqlx = "CREATE TABLE IF NOT EXISTS examTabb (Time VARCHAR ,Day VARCHAR ,Course VARCHAR ,Room VARCHAR ,Syl VARCHAR ,min VARCHAR ,month VARCHAR);";
		database.execSQL(sql);
		database.execSQL(sqlx);
		l = (ListView) findViewById(R.id.schl);

        //ArrayAdapter requires three parameters (context, layout of the text view, array)
        l.setAdapter(new ArrayAdapter(this, R.layout.ltextt,readRecords()));
	}

	@Override
	protected void onDestroy() {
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
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		// Both ifs are checked separately; each item opens its screen, and every item still
		// reaches the superclass.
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
	 * Returns the list rows in order: an exam header, one line per exam, a class header and one
	 * line per class. Exam lines put the day before the month, for example "... on 15/3 at 10:30
	 * ...", which matches the order HomePage shows.
	 */
	ArrayList<String> readRecords() {
		 ArrayList<String> record = new ArrayList<String>();

		String Time, Day, Faculty, Course, Room, Syl, exam="Exam : \n", min, month;

		record.add("\nExams: \n");


		sqlx = "SELECT * from examTabb;";
		Cursor c1 = database.rawQuery(sqlx, null);
		while (c1.moveToNext()) {
			Time = c1.getString(c1.getColumnIndex("Time"));
			Day = c1.getString(c1.getColumnIndex("Day"));
			Course = c1.getString(c1.getColumnIndex("Course"));
			Room = c1.getString(c1.getColumnIndex("Room"));
			Syl = c1.getString(c1.getColumnIndex("Syl"));
			min =c1.getString(c1.getColumnIndex("min"));
			month =c1.getString(c1.getColumnIndex("month"));
			exam=("You have exam on "+Course+" on "+Day+"/"+month+" at "+Time+":"+min+"  Course: "+Course+".  Room: "+Room+"  Syl: "+Syl);
			// The file copy differs from the list line only by a capital "On" and a trailing
			// newline, so each exam takes one line in the saved file.
			m= "You have exam on "+Course+" On "+Day+"/"+month+" at "+Time+":"+min+"  Course: "+Course+".  Room: "+Room+"  Syl: "+Syl+"\n";
            note += m;
            record.add(exam);
		}		
		c1.close();
		
		record.add("\nClasses: \n");
		sql = "SELECT * from classTab;";
		Cursor c = database.rawQuery(sql, null);
        // The class heading goes into the file text only after all the exam lines, which keeps
        // exams before classes in the saved file.
        String classHeader = "\n\nClass Schedule:\n";
        note+=classHeader;
		while (c.moveToNext()) {
			Time = c.getString(c.getColumnIndex("Time"));
			Day = c.getString(c.getColumnIndex("Day"));
			Course = c.getString(c.getColumnIndex("Course"));
			Room = c.getString(c.getColumnIndex("Room"));
			Faculty = c.getString(c.getColumnIndex("Faculty"));
            String classRow = "Course: "+Course+"  Room: "+Room+"  Time: "+Time+"  Day: "+Day  ;

            k = "Course: "+Course+"  Room: "+Room+"  Time: "+Time+"  Day: "+Day+"\n";
            note += k;

            record.add(classRow);
        }
        c.close();

        // The dialog shows the tapped row's visible text, and the cast holds because an
        // ArrayAdapter given only a layout id needs that layout to be a TextView. The Back
        // button's empty handler just lets the dialog close, and setCancelable(false) leaves that
        // button as the only way to close it.
        l.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long rowId) {
                TextView t = (TextView) v;
                String st = t.getText().toString();
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                alertDialogBuilder.setTitle("Details");
                alertDialogBuilder
                        .setMessage(st)
                        .setCancelable(false)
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
    /**
     * Writes the note text to a file named Schedule in an NSUGT folder at the root of external
     * storage, overwriting any earlier copy, and reports success or failure with a toast.
     */
    public void wr(View v)
    {
        String sFileName = "Schedule";
        String sBody = note;


        try {
            File root = new File(Environment.getExternalStorageDirectory(), "NSUGT");
            // If the folder still does not exist, the FileWriter constructor throws IOException
            // and the failure toast is shown.
            if (!root.exists()) {
                root.mkdirs();
            }
            File gpxfile = new File(root, sFileName);
            FileWriter writer = new FileWriter(gpxfile);
            // The inner finally closes the writer even when append or flush throws; that exception
            // then reaches the outer catch.
            try {
                writer.append(sBody);
                writer.flush();
            } finally {
                writer.close();
            }
            Toast.makeText(this, "Saved in SD card.", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Could not save in SD card.", Toast.LENGTH_SHORT).show();
        }


    }
    /**
     * Opens the grade pie chart; Pie queries its own data and needs nothing passed in.
     */
    public void pi(View v) {
        Intent pieIntent = new Intent(this, Pie.class);
        startActivityForResult(pieIntent, 500);
    }
    /**
     * Opens AllCourseEdit with the same slide transition that HomePage uses.
     */
    public void edit(View V) {
        Intent editIntent = new Intent(this, AllCourseEdit.class);
        startActivityForResult(editIntent, 500);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
