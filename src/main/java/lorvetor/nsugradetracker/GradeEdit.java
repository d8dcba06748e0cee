/*
 * Shows every course name stored in newTabb as a list and lets the user delete a course through a
 * dialog. readRecords both fills the list and installs the click listener, which stores the tapped
 * text in selectedCourse for the dialog's Delete button. Edit rebuilds the table without that
 * course: it copies all rows into a scratch table "edit", drops newTabb, copies back the rows
 * whose name differs and drops "edit". It then restarts this screen so the list is read again.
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

public class GradeEdit extends Activity {
	SQLiteDatabase database;
	public ListView l;
	String message;
	String selectedCourse;
	Context context = this;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_grade_edit);
		AdView mAdView = (AdView) findViewById(R.id.adViewGradeEdit);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		database = openOrCreateDatabase("newDb", MODE_PRIVATE, null);
		// Created if absent because Checks may have dropped it, and readRecords queries it right
		// after.
		final String sql = "CREATE TABLE IF NOT EXISTS newTabb (Semester VARCHAR ,Course VARCHAR ,Grade REAL,Credit INTEGER);";
		database.execSQL(sql);
		l = (ListView) findViewById(R.id.list);

		// readRecords attaches the listener to l, so l must be assigned before this call.
		l.setAdapter(new ArrayAdapter(this, R.layout.ltextt, readRecords()));

	}

	@Override
	protected void onDestroy() {
		database.close();
		super.onDestroy();
	}
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.mainaddsetinfo, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// The two checks are independent, and the method always ends in the default handling.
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

	ArrayList<String> readRecords() {
		ArrayList<String> record = new ArrayList<String>();

		final String sql = "SELECT * from newTabb;";
		Cursor cursor = database.rawQuery(sql, null);
		while (cursor.moveToNext()) {

			// Only the name is listed, so the same course stored under two semesters appears twice
			// with identical text.
			String course = cursor.getString(cursor.getColumnIndex("Course"));

			record.add(course);
		}
		cursor.close();

		l.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {

				// The cast relies on each row of the ltextt layout being a TextView; the text, not
				// the position, picks the course.
				selectedCourse = ((TextView) v).getText().toString();

				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						context);

				// set title
				alertDialogBuilder.setTitle("Course");

				// set dialog message
				alertDialogBuilder
						.setMessage(selectedCourse)
						.setCancelable(true)				
						.setPositiveButton("Delete",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										
										Edit(selectedCourse);
									}
								});

				// create alert dialog
				AlertDialog alertDialog = alertDialogBuilder.create();

				// show it
				alertDialog.show();


			}
		});
		return record;
	}

	// Removes every row with the given course name by copying the table through "edit", then reopens this screen
	public void Edit(String courseName)
	{
		
		Toast.makeText(this, courseName+" Deleted",Toast.LENGTH_SHORT).show();

		final String sql = "SELECT * from newTabb;";
		Cursor cursor = database.rawQuery(sql, null);
		while (cursor.moveToNext()) 
		{

			String semester=cursor.getString(cursor.getColumnIndex("Semester"));
			String course = cursor.getString(cursor.getColumnIndex("Course"));
			double grade=cursor.getDouble(cursor.getColumnIndex("Grade"));
			int credit=cursor.getInt(cursor.getColumnIndex("Credit"));
			createDatabaseEdit(semester, course, grade, credit);
			
		}
		cursor.close();
		// newTabb is dropped only after all its rows are copied into "edit"; if every row matches
		// courseName nothing is copied back, and newTabb stays absent until the restarted screen's
		// onCreate creates it.
		database.execSQL("DROP TABLE IF EXISTS newTabb");
		final String sqll = "SELECT * from edit;";
		Cursor cursorr = database.rawQuery(sqll, null);
		while (cursorr.moveToNext()) 
		{

			String semester=cursorr.getString(cursorr.getColumnIndex("Semester"));
			String course = cursorr.getString(cursorr.getColumnIndex("Course"));
			double grade=cursorr.getDouble(cursorr.getColumnIndex("Grade"));
			int credit=cursorr.getInt(cursorr.getColumnIndex("Credit"));
			// equals is case-sensitive; for rows "CSE115" in two semesters plus "MAT116", deleting
			// "CSE115" leaves only "MAT116".
			if(!course.equals(courseName))
			createDatabase(semester, course, grade, credit);
			
		}
		cursorr.close();
		database.execSQL("DROP TABLE IF EXISTS edit");
		 // Starting a new GradeEdit and finishing this one makes the list read the rebuilt table.
		 Intent i= new Intent(this,GradeEdit.class);
			startActivityForResult(i, 500);
			overridePendingTransition(R.anim.slide_in_right,
					R.anim.slide_out_left);
			finish();
	}
	/**
	 * Reopens the database and creates newTabb if absent before each insert, so the first
	 * copied-back row recreates the table that Edit dropped.
	 */
	void createDatabase(String semester,String course,double grade,int credit)
	{
		database = openOrCreateDatabase("newDb", MODE_PRIVATE, null);
		String sql="CREATE TABLE IF NOT EXISTS newTabb (Semester VARCHAR ,Course VARCHAR ,Grade REAL,Credit INTEGER);";
		database.rawQuery(sql, null).close();
		database.execSQL(sql);
		sql="INSERT INTO newTabb VALUES(?,?,?,?);";
		database.execSQL(sql, new Object[]{semester, course, grade, credit});
	
	}
/**
 * Same as createDatabase but for the scratch table "edit", which has newTabb's columns so rows
 * copy across unchanged.
 */
void createDatabaseEdit(String semester,String course,double grade,int credit)
{
	database = openOrCreateDatabase("newDb", MODE_PRIVATE, null);
	String sql="CREATE TABLE IF NOT EXISTS edit (Semester VARCHAR ,Course VARCHAR ,Grade REAL,Credit INTEGER);";
	database.rawQuery(sql, null).close();
	database.execSQL(sql);
	sql="INSERT INTO edit VALUES(?,?,?,?);";
	database.execSQL(sql, new Object[]{semester, course, grade, credit});

}
}
