/*
 * Collects one completed course from three spinners and a text field, turns the letter grade into
 * grade points and appends a row to the newTabb table of the private "newDb" database, which the
 * grade screen reads. AddCourse checks the inputs in a fixed order and shows the first problem as
 * a toast. Only when every check passes does it call createDatabase, which opens the database,
 * makes sure the table exists, inserts the row and closes the database again. The spinner
 * listeners do nothing, because the values are read from the spinners only when the button is
 * pressed; result opens the grade screen.
 */
package lorvetor.nsugradetracker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

public class AddCompletedCourse extends Activity implements
		OnItemSelectedListener {

	EditText Edcourse, Edcredit;
	Spinner crr;

	Spinner sp;
	Spinner spsem;
	/**
	 * 9.9 marks "no grade chosen"; AddCourse refuses to insert while gr holds it.
	 */
	double gr = 9.9;
	/**
	 * cr keeps the last parsed credit and changes only when the credit spinner holds a number.
	 */
	int cr = 0;
	SQLiteDatabase database;

	String sql, gradee, semester;
	String courseName;
	double cgpa;
	Button vv;

	Cursor c;
	String text;
	TextView cg, cc;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_completed_course);

		crr = (Spinner) findViewById(R.id.credit);
		sp = (Spinner) findViewById(R.id.Grade);
		spsem = (Spinner) findViewById(R.id.semester);

		Edcourse = (EditText) findViewById(R.id.course);

		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				this, R.array.Grade, android.R.layout.simple_spinner_item);
		sp.setAdapter(adapter);
		sp.setOnItemSelectedListener(this);

		ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(
				this, R.array.Semester, android.R.layout.simple_spinner_item);
		spsem.setAdapter(adapter2);
		spsem.setOnItemSelectedListener(this);

		ArrayAdapter<CharSequence> adapter3 = ArrayAdapter.createFromResource(
				this, R.array.credit, android.R.layout.simple_spinner_item);
		crr.setAdapter(adapter3);
		crr.setOnItemSelectedListener(this);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_set, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();

		if (id == R.id.info) {
			Intent i = new Intent(AddCompletedCourse.this, MainActivity.class);
			startActivity(i);
		}

		return super.onOptionsItemSelected(item);

	}

	/**
	 * Opens a fresh handle for each insert and closes it before returning, so no handle outlives
	 * the call.
	 */
	void createDatabase(String semester, String course, double gr, int cr) {
		database = openOrCreateDatabase("newDb", Context.MODE_PRIVATE, null);
		sql = "CREATE TABLE IF NOT EXISTS newTabb (Semester VARCHAR ,Course VARCHAR ,Grade REAL,Credit INTEGER);";

		c = database.rawQuery(sql, null);
		c.close();

		database.execSQL(sql);

		// values are bound so quotes in user input cannot alter the statement
		String insertSql = "INSERT INTO newTabb VALUES(?,?,?,?);";

		// Grade and credit are passed as text; SQLite's REAL and INTEGER column affinities store
		// "3.7" and "3" as numbers.
		database.execSQL(insertSql, new Object[] { semester, course,
				String.valueOf(gr), String.valueOf(cr) });
		database.close();

	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View arg1, int arg2,
			long arg3) {

	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

	/**
	 * The order of the checks decides which toast appears: credit first, then course name,
	 * semester and grade. A form with nothing filled in therefore reports the missing credit.
	 */
	public void AddCourse(View view) {

		gradee = sp.getSelectedItem().toString();
		// Letter-to-point table: A is 4, each minus step takes off 0.3 and each plus adds 0.3,
		// down to F at 0. A label not listed, such as "Select Grade", leaves gr at 9.9.
		gr = 9.9;
		if (gradee.equals("A")) {
			gr = 4;
		} else if (gradee.equals("A-")) {
			gr = 3.7;

		} else if (gradee.equals("B+")) {
			gr = 3.3;

		} else if (gradee.equals("B")) {
			gr = 3;
		} else if (gradee.equals("B-")) {
			gr = 2.7;

		} else if (gradee.equals("C+")) {
			gr = 2.3;

		} else if (gradee.equals("C")) {
			gr = 2;
		} else if (gradee.equals("C-")) {
			gr = 1.7;

		} else if (gradee.equals("D+")) {
			gr = 1.3;

		} else if (gradee.equals("D")) {
			gr = 1;
		} else if (gradee.equals("D-")) {
			gr = 0.7;

		} else if (gradee.equals("F")) {
			gr = 0;

		}

		semester = spsem.getSelectedItem().toString();
		// The course name is taken as typed and only an empty name is refused, so a name made of
		// spaces passes.
		courseName = Edcourse.getText().toString();

		String k = crr.getSelectedItem().toString();

		// Parsing runs only when the label is not empty and not "Select Credit", so that prompt
		// never reaches Integer.parseInt.
		if (!(k.equals("") || k.equals(null) || (k.length() < 1) || k
				.equals("Select Credit"))) {
			cr = Integer.parseInt(k);

		}

		if (k.equals("") || k.equals(null) || (k.length() < 1)
				|| k.equals("Select Credit")) {
			Toast.makeText(AddCompletedCourse.this, "Please Select Credit.",
					Toast.LENGTH_SHORT).show();

		} else if (courseName.equals("") || courseName.equals(null)
				|| (courseName.length() < 1)) {

			Toast.makeText(AddCompletedCourse.this, "Please Enter Course Name.",
					Toast.LENGTH_SHORT).show();

		} else if (semester.equals("") || semester.equals(null)
				|| (semester.length() < 1) || semester.equals("Select Semester")) {

			Toast.makeText(AddCompletedCourse.this,
					"Please Select Semester.", Toast.LENGTH_SHORT).show();

		} else if (gr == 9.9) {
			Toast.makeText(AddCompletedCourse.this, "Please Select Grade.",
					Toast.LENGTH_SHORT).show();

		} else if (k.equals("") || k.equals(null) || (k.length() < 1)
				|| k.equals("Select Credit")) {
			Toast.makeText(AddCompletedCourse.this, "Please Select Credit.",
					Toast.LENGTH_SHORT).show();

		} else {

			// A repeated course is inserted as another row, since the table has no key.
			createDatabase(semester, courseName, gr, cr);

			Toast.makeText(this, courseName + " Added ", Toast.LENGTH_SHORT)
					.show();

		}

	}

	/**
	 * Opens the grade screen, which reads the table again in its onCreate.
	 */
	public void result(View view) {

		Intent i = new Intent(AddCompletedCourse.this, ActivityGrade.class);
		startActivity(i);

	}

}
