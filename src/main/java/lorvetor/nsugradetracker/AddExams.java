/*
 * Collects one exam entry (hour, minute, day of month, month, course, room and syllabus text) and
 * appends it as a row to the examTabb table of the private "newDb" database. onCreate fills the
 * hour spinner from a resource and builds the minute, month and date spinners in code, each with a
 * prompt label as its first entry. add reads every field, checks hour, course, month, minute and
 * date in that order and maps the month name to its number. It then passes everything to
 * createDatabase, which opens the database, makes sure the table exists, inserts the row and
 * closes the database.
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

import java.util.ArrayList;

public class AddExams extends Activity implements OnItemSelectedListener {
	/**
	 * Time holds the hour label and Day the day of the month, as read by add.
	 */
	String Time, Day, Course, Room,Faculty,Syl;
	EditText Edcourse, Edroom,Edsyl;
	String sql;
	Spinner spinmin;
	Spinner Edtime;
	/**
	 * min keeps the selected minute label; inside onCreate a local list with the same name hides
	 * it.
	 */
	String min;
	SQLiteDatabase database;
	Cursor c;
	Spinner time,spinDays,spinMonths;
	String month;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exams);

		time = (Spinner) findViewById(R.id.time);

		Edcourse = (EditText) findViewById(R.id.courseName);
		Edroom = (EditText) findViewById(R.id.room);
		Edsyl = (EditText) findViewById(R.id.syl);

		ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(
				this, R.array.HourExam, android.R.layout.simple_spinner_item);
		time.setAdapter(adapter1);
		time.setOnItemSelectedListener(this);
		
		// In the minute list, index 0 is the prompt and index i+1 is minute i, which gives 61
		// entries.
		ArrayList<String> min = new ArrayList<String>();
		min.add("Select minute");
		for (int i = 0; i <= 59; i++) {
			min.add(Integer.toString(i));

		}

		ArrayAdapter<String> adaptermin = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, min);
		spinmin = (Spinner) findViewById(R.id.spinnermin);
		spinmin.setAdapter(adaptermin);
		
		
		// Index 0 is the prompt, so month n sits at index n.
		String[] Months = { "Select month","January", "February", "March", "April",
	            "May", "June", "July", "August",
	            "September", "October", "November", "December" };
		 ArrayAdapter<String> adapterMonths = new ArrayAdapter<String>(this,
		            android.R.layout.simple_spinner_item, Months);
		    adapterMonths
		            .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		    spinMonths = (Spinner) findViewById(R.id.spinnerMonths);
		    spinMonths.setAdapter(adapterMonths);

		    // Dates 1 to 31 are offered for every month, without regard to the month's length.
		    ArrayList<String> days = new ArrayList<String>();
		    days.add("Select Date");
		    for (int i = 1; i <= 31; i++) {
		      days.add(Integer.toString(i));

		    }

		    ArrayAdapter<String> adapterDays = new ArrayAdapter<String>(this,
		        android.R.layout.simple_spinner_item, days);
		    spinDays = (Spinner) findViewById(R.id.spinnerDays);
		    spinDays.setAdapter(adapterDays);

	     
	    
		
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
			Intent i = new Intent(AddExams.this, MainActivity.class);
			startActivity(i);
		}

		return super.onOptionsItemSelected(item);

	}


	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {


	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

	
	
	

	
/**
 * The column order Time, Day, Course, Room, Syl, min, month matches both the CREATE statement and
 * the argument order of the call in add.
 */
void createDatabase (String time,String day,String course,String room,String syl,String min,String month){
	database=openOrCreateDatabase("newDb", Context.MODE_PRIVATE,null);
	sql="CREATE TABLE IF NOT EXISTS examTabb (Time VARCHAR ,Day VARCHAR ,Course VARCHAR ,Room VARCHAR ,Syl VARCHAR ,min VARCHAR ,month VARCHAR);";
 
 c=	database.rawQuery(sql, null);
 c.close();
	
 database.execSQL(sql);
 
 // values are bound so quotes in user input cannot alter the statement
 String insertSql="INSERT INTO examTabb VALUES(?,?,?,?,?,?,?);";
 
 database.execSQL(insertSql, new Object[]{time,day,course,room,syl,min,month});
 database.close();
	
}
	
	public void add(View view) {
		
		month=spinMonths.getSelectedItem().toString();
		min=spinmin.getSelectedItem().toString();
		Syl=Edsyl.getText().toString();
		Time = time.getSelectedItem().toString();
		Day=spinDays.getSelectedItem().toString();
		Course = Edcourse.getText().toString();
		Room = Edroom.getText().toString();

		// The checks stop at the first problem, so one press shows at most one toast; room and
		// syllabus are not checked and may be stored empty.
		if (Time.equalsIgnoreCase("") || Time.equalsIgnoreCase(null)
				|| Time.equals("Select Hour")) {

			Toast.makeText(AddExams.this, "Select Hour.", Toast.LENGTH_SHORT)
					.show();

		} 
		
		else if (Course.equalsIgnoreCase("") || Course.equalsIgnoreCase(null)) {

			Toast.makeText(AddExams.this, "Enter course name.",
					Toast.LENGTH_SHORT).show();

		} else if (month.equalsIgnoreCase("") || month.equalsIgnoreCase(null)
				|| month.equals("Select month")) {

			Toast.makeText(AddExams.this, "Select month.",
					Toast.LENGTH_SHORT).show();

		}  else if (min.equalsIgnoreCase("") || min.equalsIgnoreCase(null)
				|| min.equals("Select minute")) {

			Toast.makeText(AddExams.this, "Select minute.",
					Toast.LENGTH_SHORT).show();

		}
		
		else if (Day.equalsIgnoreCase("") || Day.equalsIgnoreCase(null)
				|| Day.equals("Select Date")) {

			Toast.makeText(AddExams.this, "Select Date.",
					Toast.LENGTH_SHORT).show();

		}
		else {
			
			// Maps the month name to "1" through "12", so "March" gives "3". mon stays null only
			// for a label missing from the list, and the earlier check has already refused "Select
			// month".
			String mon = null;  
		    if(month.equals("January")){
		       mon = "1";
		     
		    } else if(month.equals("February")){
		      mon = "2";
		     
		    }  else if(month.equals("March")){
		      mon = "3";
		      
		    }  else if(month.equals("April")){
		     mon = "4";
		      
		    }  else if(month.equals("May")){
		      mon = "5";
		      
		    }  else if(month.equals("June")){
		     mon = "6";
		      
		    }  else if(month.equals("July")){
		       mon = "7";
		      
		    }  else if(month.equals("August")){
		      mon = "8";
		      
		    }  else if(month.equals("September")){
		     mon = "9";
		      
		    }  else if(month.equals("October")){
		      mon = "10";
		      
		    }  else if(month.equals("November")){
		    	mon = "11";
		}
			   else if(month.equals("December")){
			      mon= "12";
			      
			    } 
			
			
			// The numeric string is what gets stored, while the month field keeps the name.
			createDatabase(Time, Day, Course, Room, Syl,min,mon);
			
			Toast.makeText(this, Course + " Added ", Toast.LENGTH_SHORT).show();

		}

	}

	

	

}
