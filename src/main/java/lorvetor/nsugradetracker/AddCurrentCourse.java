/*
 * Collects one weekly class (time, day, course, room and faculty) from two spinners and three text
 * fields and appends it as a row to the classTab table of the private "newDb" database. add reads
 * all the values and checks day, time, course and faculty in that order, showing the first problem
 * as a toast. Only when all of them pass does createDatabase open the database, make sure the
 * table exists, insert the row and close it. The spinner listeners do nothing and resultt has no
 * body.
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
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

public class AddCurrentCourse extends Activity implements OnItemSelectedListener {
	/**
	 * Values captured by the last press of add; they are read from the views again on each press.
	 */
	String Time, Day, Course, Room, Faculty;
	EditText Edcourse, Edroom, Edfaculty;
	Spinner time, day;
	String sql;
	SQLiteDatabase database;
	Cursor c;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_current_course);
		time = (Spinner) findViewById(R.id.time);
		day = (Spinner) findViewById(R.id.day);

		Edcourse = (EditText) findViewById(R.id.courseName);
		Edroom = (EditText) findViewById(R.id.room);
		Edfaculty = (EditText) findViewById(R.id.faculty);

		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				this, R.array.Day, android.R.layout.simple_spinner_item);
		day.setAdapter(adapter);
		day.setOnItemSelectedListener(this);

		ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(
				this, R.array.Time, android.R.layout.simple_spinner_item);
		time.setAdapter(adapter2);
		time.setOnItemSelectedListener(this);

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
			Intent i = new Intent(AddCurrentCourse.this, MainActivity.class);
			startActivity(i);
		}

		return super.onOptionsItemSelected(item);

	}

	
	/**
	 * One handle is opened and closed per insert. The parameters time and day hide the spinner
	 * fields of the same names inside this method.
	 */
	void createDatabase(String time, String day, String course, String room,
			String faculty) {
		database = openOrCreateDatabase("newDb", Context.MODE_PRIVATE, null);
		sql = "CREATE TABLE IF NOT EXISTS classTab (Time VARCHAR ,Day VARCHAR ,Course VARCHAR ,Room VARCHAR ,Faculty VARCHAR );";

		c = database.rawQuery(sql, null);
		c.close();

		database.execSQL(sql);

		// values are bound so quotes in user input cannot alter the statement
		String insertSql = "INSERT INTO classTab VALUES(?,?,?,?,?);";

		// The arguments follow the column order of the CREATE statement (Time, Day, Course, Room,
		// Faculty), so they must stay in that order.
		database.execSQL(insertSql, new Object[] { time, day, course, room,
				faculty });
		database.close();

	}

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {

	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

	
	public void resultt(View view) {

	}

	public void add(View view) {

		
		Time = time.getSelectedItem().toString();
		Day = day.getSelectedItem().toString();

		Course = Edcourse.getText().toString();
		Room = Edroom.getText().toString();
		Faculty = Edfaculty.getText().toString();

		

		// The checks stop at the first failure, so one press shows at most one toast; the prompt
		// labels "Select Day" and "Select Time" count as no choice.
		if (Day.equalsIgnoreCase("") || Day.equalsIgnoreCase(null)
				|| Day.equals("Select Day")) {

			Toast.makeText(AddCurrentCourse.this, "Select Day.",
					Toast.LENGTH_SHORT).show();

		}

		else if (Time.equalsIgnoreCase("") || Time.equalsIgnoreCase(null)
				|| Time.equals("Select Time")) {

			Toast.makeText(AddCurrentCourse.this, "Select time.",
					Toast.LENGTH_SHORT).show();

		}

		else if (Course.equalsIgnoreCase("") || Course.equalsIgnoreCase(null)) {

			Toast.makeText(AddCurrentCourse.this, "Enter course name.",
					Toast.LENGTH_SHORT).show();

		}

		else if (Faculty.equalsIgnoreCase("") || Faculty.equalsIgnoreCase(null)) {

			Toast.makeText(AddCurrentCourse.this, "Enter Faculty Name.",
					Toast.LENGTH_SHORT).show();

		} 

		else {

			// Room is not checked, so an empty room is stored as an empty string.
			createDatabase(Time, Day, Course, Room, Faculty);

			Toast.makeText(this, Course + " Added ", Toast.LENGTH_SHORT).show();

		}

	}

}
