/*
 * Home screen that opens the shared SQLite database, makes sure the class, exam and
 * completed-course tables exist, and fills two labels: total credits with the credit-weighted
 * CGPA, and an exam taken from the exam table. Each label also acts as a button, the exam label
 * opening Schedule and the credit label opening ActivityGrade. The reminder action reads the class
 * and exam tables and registers alarms with AlarmManager: weekly repeating alarms for class slots,
 * handled by MyBroadcastReceiver, and one-shot alarms on the evening before each exam, handled by
 * AlarmReciver. The database handle opened in onCreate is shared by every query here and is closed
 * in onDestroy.
 */
package lorvetor.nsugradetracker;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.util.Calendar;

public class HomePage extends Activity {
	 Context context;
	 TextView cr,xm;
	    /**
	     * Running totals filled by getCrGr: total credits, the sum of credit × grade, and their
	     * ratio.
	     */
	    double sumOfCr = 0;
	    double sumOfGr = 0;
	    double cgpa = 0;
	     /**
	      * Opened in onCreate and closed in onDestroy; every query method here needs it open, so
	      * they must run between those two callbacks.
	      */
	     SQLiteDatabase database;
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.activity_home_page);
	        // Pie and Schedule open the same file name, so all these screens read and write one
	        // database.
	        database = openOrCreateDatabase("newDb", MODE_PRIVATE, null);
	        cr=(TextView) findViewById(R.id.cred);
	        xm=(TextView) findViewById(R.id.xm);

	        // Every column is text except Grade and Credit, so the exam day, month, hour and
	        // minute are stored as strings and parsed later by SetExamAlarm.
	        String sqlclassTime = "CREATE TABLE IF NOT EXISTS classTab (Time VARCHAR ,Day VARCHAR ,Course VARCHAR ,Room VARCHAR ,Faculty VARCHAR );";
	        String sqlExam = "CREATE TABLE IF NOT EXISTS examTabb (Time VARCHAR ,Day VARCHAR ,Course VARCHAR ,Room VARCHAR ,Syl VARCHAR,min VARCHAR ,month VARCHAR );";
	        String sql = "CREATE TABLE IF NOT EXISTS newTabb (Semester VARCHAR ,Course VARCHAR ,Grade REAL,Credit INTEGER);";
	        
	        database.execSQL(sqlclassTime);
	        database.execSQL(sql);
	        database.execSQL(sqlExam);
	        // Runs after the CREATE statements so the SELECTs in getCrGr and getNextExam always find
	        // their tables.
	        getCrGr();
	        getNextExam();
 	       xm.setOnClickListener(new View.OnClickListener() {
				 @Override
				 public void onClick(View v) {
					 Intent activityChangeIntent = new Intent(HomePage.this, Schedule.class);
					 startActivity(activityChangeIntent);
				 }
			 });
 	       cr.setOnClickListener(new View.OnClickListener() {
				 @Override
				 public void onClick(View v) {
					 Intent activityChangeIntent = new Intent(HomePage.this, ActivityGrade.class);
					 startActivity(activityChangeIntent);
				 }
			 });



	    }

	    @Override
	    protected void onDestroy() {
	        // After this close, no query in this class may run; the alarm methods rely on the
	        // handle opened in onCreate.
	        database.close();
	        super.onDestroy();
	    }

	    @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	        MenuInflater inflater = getMenuInflater();
	        inflater.inflate(R.menu.menu_info, menu);
	        return true;
	    }

	    /**
	     * Returns true for the two handled items; both open their screen with request code 500 and
	     * a slide-in-from-right transition, and any other item goes to the superclass.
	     */
	    @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	        boolean result=true;
	        Intent settingsIntent, infoIntent;
	        switch (item.getItemId()) {
	            case R.id.Share:
	                settingsIntent = new Intent(this, Checks.class);
	                startActivityForResult(settingsIntent, 500);
	                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	                break;
	            case R.id.info:
	                infoIntent = new Intent(this, MainActivity.class);
	                startActivityForResult(infoIntent, 500);
	                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	                break;
	            default:
	                result= super.onOptionsItemSelected(item);
	        }
	        return result;
	    }
	    /**
	     * Registers every exam and class alarm again on each click. The ids come from the exam's
	     * date and the class slot, so an alarm set again replaces the earlier one.
	     */
	    public void bt(View v)
		{
			Toast.makeText(HomePage.this, "Reminder on", Toast.LENGTH_SHORT).show();

			examAlarm();
			ClassAlarm();
		}
		
		
		/**
		 * Reads every completed-course row, adds Credit to sumOfCr and Credit × Grade to sumOfGr,
		 * then writes the weighted average to the cr label. The totals build on the current field
		 * values, so they are correct only when this runs once per activity instance, as it does
		 * from onCreate.
		 */
		public void getCrGr()
	    {
	        double sum,grade;
	        int credit;
	        String sql = "SELECT * from newTabb;";
	        Cursor c = database.rawQuery(sql, null);
	        while (c.moveToNext()) {
	            grade = c.getDouble(c.getColumnIndex("Grade"));
	            credit =c.getInt(c.getColumnIndex("Credit"));
	            sum = credit*grade;
	            sumOfCr+=credit;
	            sumOfGr+=sum;

	        }
	        c.close();
	        // With no rows sumOfCr is 0 and the CGPA stays 0. Example: 3 credits at 4.0 plus
	        // 3 at 3.0 gives 21/6 = 3.5.
	        cgpa=sumOfCr==0?0:sumOfGr/sumOfCr;
	        // Rounds to at most two decimals and drops trailing zeros: 3.456 shows as 3.46 and 3.5
	        // as 3.5. Because sumOfCr is a double, the credit count prints in a form like 6.0.
	        DecimalFormat d1 = new DecimalFormat("##.##");
	        String res = d1.format(cgpa);
	        cr.setText("Credit passed:"+sumOfCr+"\n"+"CGPA:"+res);
	    }
	    /**
	     * Falls back to "No exam" when examTabb has no rows. The year is reduced with % 100 to its
	     * last two digits, and since it is an int there is no leading zero, so a year ending in 07
	     * prints as 7.
	     */
	    public void getNextExam()
	    {
	        String nextExam="No exam";
	        String sql = "SELECT * from examTabb;";
	        Cursor c = database.rawQuery(sql, null);
	        while (c.moveToNext()) {
	            String Time = c.getString(c.getColumnIndex("Time"));
	            String Day = c.getString(c.getColumnIndex("Day"));
	            String Course = c.getString(c.getColumnIndex("Course"));
	            String min = c.getString(c.getColumnIndex("min"));
	            String month = c.getString(c.getColumnIndex("month"));
	            // Each row overwrites the text, so the label shows the last row the cursor
	            // returns, not the earliest date. The year is the current one, as for the reminders.
	            nextExam=" "+Course+" on "+Day+"/"+month+"/"+Calendar.getInstance().get(Calendar.YEAR)%100;
	            
	        }
	        c.close();

	        xm.setText("Next Exam:" + nextExam);
	    }
	    public void addC(View View)
	    {
	        Intent addIntent = new Intent(this, Add.class);
	        startActivityForResult(addIntent, 500);
	        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

	    }
	   

	    /**
	     * Maps each class row's Time and Day strings to one or two weekly alarms through setAlarm.
	     * Day numbers follow Calendar.DAY_OF_WEEK (1 is Sunday, 7 is Saturday), so "ST" sets
	     * Sunday and Tuesday, "MW" sets Monday and Wednesday, "R" sets Thursday, and M, T, W and S
	     * set Monday, Tuesday, Wednesday and Sunday. A row whose pair matches no branch sets no
	     * alarm, and two rows for the same slot produce the same id and therefore a single alarm.
	     */
	    public void ClassAlarm()
	    {
	        String sql = "SELECT * from classTab;";
	        Cursor c = database.rawQuery(sql, null);
	        while (c.moveToNext()) {
	            String Time = c.getString(c.getColumnIndex("Time"));
	            String Day = c.getString(c.getColumnIndex("Day"));

	            // Example: Time "8" with Day "ST" calls setAlarm for days 1 and 3 at 7:00, giving
	            // ids 10700 and 30700.
	            if (Time.equals("8") && Day.equals("ST")) {

	                setAlarm(1, 7, 0);
	                setAlarm(3, 7, 0);
	            }
	            else if (Time.equals("9.40") && Day.equals("ST")) {

	                setAlarm(1, 8, 40);
	                setAlarm(3, 8, 40);
	            }
	            else if (Time.equals("11.10") && Day.equals("ST")) {

	                setAlarm(1, 10, 10);
	                setAlarm(3, 10, 10);
	            }
	            else if (Time.equals("1") && Day.equals("ST")) {

	                setAlarm(1, 12, 0);
	                setAlarm(3, 12, 0);
	            }
	            else if (Time.equals("2.40") && Day.equals("ST")) {

	                setAlarm(1, 13, 40);
	                setAlarm(3, 13, 40);
	            }
	            else if (Time.equals("4.20") && Day.equals("ST")) {

	                setAlarm(1, 15, 20);
	                setAlarm(3, 15, 20);
	            }
	            else if (Time.equals("5.50") && Day.equals("ST")) {

	                setAlarm(1, 16, 50);
	                setAlarm(3, 16, 50);
	            }
	            else if (Time.equals("6.20") && Day.equals("ST")) {

	                setAlarm(1, 17, 20);
	                setAlarm(3, 17, 20);
	            }
	            else if (Time.equals("8") && Day.equals("MW")) {

	                setAlarm(2, 7, 0);
	                setAlarm(4, 7, 0);
	            }
	            else if (Time.equals("9.40") && Day.equals("MW")) {

	                setAlarm(2, 8, 40);
	                setAlarm(4, 8, 40);
	            }
	            else if (Time.equals("11.10") && Day.equals("MW")) {

	                setAlarm(2, 10, 10);
	                setAlarm(4, 10, 10);
	            }
	            else if (Time.equals("1") && Day.equals("MW")) {

	                setAlarm(2, 11, 59);
	                setAlarm(4, 11, 59);
	            }
	            else if (Time.equals("2.40") && Day.equals("MW")) {

	                setAlarm(2, 13, 40);
	                setAlarm(4, 13, 40);
	            }
	            else if (Time.equals("4.20") && Day.equals("MW")) {

	                setAlarm(2, 15, 20);
	                setAlarm(4, 15, 20);
	            }
	            else if (Time.equals("5.50") && Day.equals("MW")) {

	                setAlarm(2, 16, 50);
	                setAlarm(4, 16, 50);
	            }
	            else if (Time.equals("6.20") && Day.equals("MW")) {

	                setAlarm(2, 17, 20);
	                setAlarm(4, 17, 20);
	            }

	            else if (Time.equals("8") && Day.equals("R")) {

	                // The single-day slots use whole-hour strings "8", "11", "2" and "5" instead
	                // of the ST and MW slot strings.
	                setAlarm(5, 7, 0);
	            }
	            else if (Time.equals("11") && Day.equals("R")) {

	                setAlarm(5, 10, 0);
	            }
	            else if (Time.equals("2") && Day.equals("R")) {

	                setAlarm(5, 13, 0);
	            }
	            else if (Time.equals("5") && Day.equals("R")) {

	                setAlarm(5, 16, 0);
	            }
	            else if (Time.equals("8") && Day.equals("M")) {

	                setAlarm(2, 7, 0);
	            }
	            else if (Time.equals("11") && Day.equals("M")) {

	                setAlarm(2, 10, 0);
	            }
	            else if (Time.equals("2") && Day.equals("M")) {

	                setAlarm(2, 13, 0);
	            }
	            else if (Time.equals("5") && Day.equals("M")) {

	                setAlarm(2, 16, 0);
	            }
	            else if (Time.equals("8") && Day.equals("T")) {

	                setAlarm(3, 7, 0);
	            }
	            else if (Time.equals("11") && Day.equals("T")) {

	                setAlarm(3, 10, 0);
	            }
	            else if (Time.equals("2") && Day.equals("T")) {

	                setAlarm(3, 13, 0);
	            }
	            else if (Time.equals("5") && Day.equals("T")) {

	                setAlarm(3, 16, 0);
	            }
	            else if (Time.equals("8") && Day.equals("W")) {

	                setAlarm(4, 7, 0);
	            }
	            else if (Time.equals("11") && Day.equals("W")) {

	                setAlarm(4, 10, 0);
	            }
	            else if (Time.equals("2") && Day.equals("W")) {

	                setAlarm(4, 13, 0);
	            }
	            else if (Time.equals("5") && Day.equals("W")) {

	                setAlarm(4, 16, 0);
	            }
	            else if (Time.equals("8") && Day.equals("S")) {

	                setAlarm(1, 7, 0);
	            }
	            else if (Time.equals("11") && Day.equals("S")) {

	                setAlarm(1, 10, 0);
	            }
	            else if (Time.equals("2") && Day.equals("S")) {

	                setAlarm(1, 13, 0);
	            }
	            else if (Time.equals("5") && Day.equals("S") ) {

	                setAlarm(1, 16, 0);
	            }

	        }
	        c.close();

	    }
	    /**
	     * Passes each exam row's hour, minute, day and month strings to SetExamAlarm, so each row
	     * gets one alarm.
	     */
	    public void examAlarm()
	    {

	        String sql = "SELECT * from examTabb;";
	        Cursor c = database.rawQuery(sql, null);
	        while (c.moveToNext()) {
	            String Time = c.getString(c.getColumnIndex("Time"));
	            String Day = c.getString(c.getColumnIndex("Day"));
	            String min = c.getString(c.getColumnIndex("min"));
	            String month = c.getString(c.getColumnIndex("month"));
	            SetExamAlarm(Time, min ,Day, month);


	        }
	        c.close();
	    }
	    /**
	     * Builds a one-shot RTC_WAKEUP alarm from the exam's day and month strings. Both must
	     * parse as decimal integers, or Integer.valueOf throws NumberFormatException. The hour and
	     * minute only feed the id and do not affect the trigger time.
	     */
	    private void SetExamAlarm(String time, String min , String day, String month) {

	        int iday = Integer.valueOf(day);
	        int imonth = Integer.valueOf(month);


	        Calendar calendar = Calendar.getInstance();

	        // The id comes from the exam's date and time, so each exam keeps its own alarm.
	        int uniqueId =(month+"/"+day+" "+time+":"+min).hashCode();

	        // reminder fires at 22:00 on the day before the exam
	        calendar.set(Calendar.HOUR_OF_DAY, 22);
	        calendar.set(Calendar.MINUTE, 0);
	        calendar.set(Calendar.SECOND,0);
	        calendar.set(Calendar.MILLISECOND,0);

	        // Calendar months are zero-based, so month "3" becomes index 2. With day "15", the
	        // alarm lands on the 14th of that month at 22:00 of the current year. Day "1" gives
	        // DAY_OF_MONTH 0, which the lenient Calendar rolls back to the last day of the
	        // previous month.
	        calendar.set(Calendar.MONTH,imonth-1);
	        calendar.set(Calendar.DAY_OF_MONTH,iday -1);

	        Intent intent= new Intent(this, AlarmReciver.class);
	        // With flag 0, the same id and an equal intent return the existing PendingIntent, and
	        // AlarmManager.set replaces any alarm already registered for it.
	        PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(),
	                uniqueId, intent, 0);
	        AlarmManager alarmManager = (AlarmManager) getSystemService(this.ALARM_SERVICE);
	        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);


	    }

	    /**
	     * day is a Calendar.DAY_OF_WEEK value (1 = Sunday) and hour uses the 24-hour clock.
	     * Example: day 2, hour 15, minute 20 gives id 21520. FLAG_UPDATE_CURRENT keeps one
	     * PendingIntent per id, so setting the same slot again replaces the earlier alarm.
	     */
	    public void setAlarm(int day,int hour, int minit)
		{
			Calendar cal = Calendar.getInstance();
			// One id per weekday and time, the same as Checks.setAlarm, so Checks.cancelalarm
			// finds it.
			int uniqueId =day*10000+hour*100+minit;

			// Moving a week ahead before pinning the weekday puts the first trigger in the week of
			// the date seven days from now, not in the current week.
			cal.add(Calendar.DATE, 7);
			cal.set(Calendar.HOUR_OF_DAY, hour);
	
			cal.set(Calendar.MINUTE, minit);
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
			cal.set(Calendar.DAY_OF_WEEK, day);
			
			Intent intent = new Intent(this, MyBroadcastReceiver.class);
			PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), uniqueId,
					intent, PendingIntent.FLAG_UPDATE_CURRENT);

			// repeats weekly
			AlarmManager alarmManager = (AlarmManager) getSystemService(this.ALARM_SERVICE);

			// INTERVAL_DAY*7 is one week in milliseconds (604,800,000).
			alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), AlarmManager.INTERVAL_DAY*7,
					pendingIntent);

		}
}
