/*
 * Runs the settings screen: it opens the local "newDb" database, makes sure the class and exam
 * tables exist, and handles buttons that schedule or cancel reminders and that delete stored data
 * after a confirmation dialog. Turning reminders on first turns each exam row into a one-off alarm
 * at 22:00 the day before, then maps each class row's Time and Day text to weekly repeating alarms
 * through setAlarm. Each class alarm gets a request code built from weekday, hour and minute,
 * which lets cancelalarm find it again by trying every possible code. One database handle is
 * opened in onCreate, shared by all handlers and closed in onDestroy.
 */
package lorvetor.nsugradetracker;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Calendar;

public class Checks extends Activity {

	
	SQLiteDatabase database;
	private PendingIntent alarmIntent;
	private AlarmManager alarmMgr;
	final Context context=this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_checks);
		AdView mAdView = (AdView) findViewById(R.id.adViewCheck);
		AdRequest adRequest = new AdRequest.Builder()
        .build();
		mAdView.loadAd(adRequest);

		// Both tables are created if absent so ClassAlarm and examAlarm can query them before
		// anything has been saved; the same statements run again after each delete that drops
		// them.
		database= openOrCreateDatabase("newDb", MODE_PRIVATE, null);
		final String sqlclassTime="CREATE TABLE IF NOT EXISTS classTab (Time VARCHAR ,Day VARCHAR ,Course VARCHAR ,Room VARCHAR ,Faculty VARCHAR );";
		final String sqlExam="CREATE TABLE IF NOT EXISTS examTabb (Time VARCHAR ,Day VARCHAR ,Course VARCHAR ,Room VARCHAR ,Syl VARCHAR ,min VARCHAR ,month VARCHAR );";
		database.execSQL(sqlclassTime);
		database.execSQL(sqlExam);
		
	}

	@Override
	protected void onDestroy() {
		// Every handler uses this one handle, so nothing may touch database after this point.
		database.close();
		super.onDestroy();
	}
	public boolean onCreateOptionsMenu(Menu menu) {
		
		getMenuInflater().inflate(R.menu.menu_set, menu);
		return true;
	}
	public boolean onOptionsItemSelected(MenuItem item) {
		
		boolean b = false;
		// Only the info item is handled here, opening MainActivity with a slide transition; any
		// other item goes to the default handling, whose result is returned.
		switch (item.getItemId()) {

		case (R.id.info): {
			Intent i = new Intent(this, MainActivity.class);
			startActivityForResult(i, 500);
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			b = true;
			break;
		}

		default:
			b = super.onOptionsItemSelected(item);

		}
		return b;

	}

	public void cancelalarm()
    {
        
        // The lookup only finds a PendingIntent whose Intent matches the one setAlarm built, so
        // the receiver class must stay the same in both places.
        Intent intent=new Intent(this,MyBroadcastReceiver.class);
        AlarmManager alarmManager = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
        // AlarmManager.cancel matches on the request code as well as the intent, so every code
        // that setAlarm can give (day*10000+hour*100+minute) is looked up and its alarm cancelled.
        for (int day = 1; day <= 7; day++)
            for (int hour = 0; hour < 24; hour++)
                for (int min = 0; min < 60; min++) {
                    // FLAG_NO_CREATE returns null instead of making a new PendingIntent, so slots
                    // never set are skipped; the loops try 7 × 24 × 60 = 10080 codes, for example
                    // 31340 for day 3 at 13:40. Exam alarms use another receiver class and are not
                    // looked up here.
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), day*10000+hour*100+min, intent, PendingIntent.FLAG_NO_CREATE);
                    if (pendingIntent != null)
                        alarmManager.cancel(pendingIntent);
                }
        Toast.makeText(this, "Reminder off.", Toast.LENGTH_LONG).show();

    }

	/**
	 * Reads every classTab row and turns each known Time/Day text pair into one or two weekly
	 * alarms, generally one hour before the listed time: "ST" means days 1 and 3, "MW" days 2 and
	 * 4, and "R", "M", "T", "W", "S" one day each (5, 2, 3, 4, 1). Day is compared exactly, so "S"
	 * never matches an "ST" row, and pairs not listed schedule nothing.
	 */
	public void ClassAlarm()
	{
		String query="SELECT * from classTab;";
		Cursor cursor=database.rawQuery(query,null);
		while(cursor.moveToNext())
		{
			String Time=cursor.getString(cursor.getColumnIndex("Time"));
			String Day=cursor.getString(cursor.getColumnIndex("Day"));
			
			// Example: Time "9.40" with Day "ST" gives alarms at 8:40 on days 1 and 3, with
			// request codes 10840 and 30840.
			if(Time.equals("8")&&Day.equals("ST"))
			{
				setAlarm(1,7,0);
				setAlarm(3,7,0);
			}
			else
			if(Time.equals("9.40")&&Day.equals("ST"))
			{
				setAlarm(1,8,40);setAlarm(3,8,40);
			 
			  
			}
			else
				if(Time.equals("11.10")&&Day.equals("ST"))
				{
					setAlarm(1,10,10);setAlarm(3,10,10);
				 
				}
				else	
					if(Time.equals("1")&&Day.equals("ST"))
					{
						setAlarm(1,12,0);setAlarm(3,12,0);
					   
					}
						else	
							if(Time.equals("2.40")&&Day.equals("ST"))
							{
								// Afternoon times are written on a 12-hour clock: "2.40" stands
								// for 14:40, so the reminder hour is 13.
								setAlarm(1,13,40);setAlarm(3,13,40);
							}
							else	
								if(Time.equals("4.20")&&Day.equals("ST"))
								{
									setAlarm(1,15,20);setAlarm(3,15,20);
								}
								else	
								if(Time.equals("5.50")&&Day.equals("ST"))
								{
									setAlarm(1,16,50);setAlarm(3,16,50);
									
								}
								else
									if(Time.equals("6.20")&&Day.equals("ST"))
								{
										setAlarm(1,17,20);setAlarm(3,17,20);
								}
									else
										if(Time.equals("8")&&Day.equals("MW"))
										{
											setAlarm(2,7,0);setAlarm(4,7,0);
										}
										else
											if(Time.equals("9.40")&&Day.equals("MW"))
											{
												setAlarm(2,8,40);setAlarm(4,8,40);
											}
											else
												if(Time.equals("11.10")&&Day.equals("MW"))
												{
													setAlarm(2,10,10);setAlarm(4,10,10);
												}
												else	
												if(Time.equals("1")&&Day.equals("MW"))
												{
													setAlarm(2,11,59);setAlarm(4,11,59);
												}
													else	
														if(Time.equals("2.40")&&Day.equals("MW"))
														{
															setAlarm(2,13,40);setAlarm(4,13,40);
														}
														else	
															if(Time.equals("4.20")&&Day.equals("MW"))
															{
																setAlarm(2,15,20);setAlarm(4,15,20);
															}
															else	
															if(Time.equals("5.50")&&Day.equals("MW"))
															{
																setAlarm(2,16,50);setAlarm(4,16,50);
															}
															else
																if(Time.equals("6.20")&&Day.equals("MW"))
															{
																	setAlarm(2,17,20);setAlarm(4,17,20);
															}
			else
				if(Time.equals("8")&&Day.equals("R"))
				{
					setAlarm(5,7,0);
				}
				else
					if(Time.equals("11")&&Day.equals("R"))
					{
						setAlarm(5,10,0);
					}
					else	
						if(Time.equals("2")&&Day.equals("R"))
						{
							setAlarm(5,13,0);
						}
					
						else	
							if(Time.equals("5")&&Day.equals("R"))
							{
								setAlarm(5,16,0);
							}
			else
				if(Time.equals("8")&&Day.equals("M"))
				{
					setAlarm(2,7,0);
				}
				else
					if(Time.equals("11")&&Day.equals("M"))
					{
						setAlarm(2,10,0);
					}
					else	
						if(Time.equals("2")&&Day.equals("M"))
						{
							setAlarm(2,13,0);
						}
					
						else	
							if(Time.equals("5")&&Day.equals("M"))
							{
								setAlarm(2,16,0);
							}
			else
				if(Time.equals("8")&&Day.equals("T"))
				{
					setAlarm(3,7,0);
				}
				else
					if(Time.equals("11")&&Day.equals("T"))
					{
						setAlarm(3,10,0);
					}
					else	
						if(Time.equals("2")&&Day.equals("T"))
						{
							setAlarm(3,13,0);
						}
					
						else	
							if(Time.equals("5")&&Day.equals("T"))
							{
								setAlarm(3,16,0);
							}
			else
				if(Time.equals("8")&&Day.equals("W"))
				{
					setAlarm(4,7,0);
				}
				else
					if(Time.equals("11")&&Day.equals("W"))
					{
						setAlarm(4,10,0);
					}
					else	
						if(Time.equals("2")&&Day.equals("W"))
						{
							setAlarm(4,13,0);
						}
					
						else	
							if(Time.equals("5")&&Day.equals("W"))
							{
								setAlarm(4,16,0);
							}
			else
				if(Time.equals("8")&&Day.equals("S"))
				{
					setAlarm(1,7,0);
				}
				else
					if(Time.equals("11")&&Day.equals("S"))
					{
						setAlarm(1,10,0);
					}
					else	
						if(Time.equals("2")&&Day.equals("S"))
						{
							setAlarm(1,13,0);
						}
					
						else	
							if(Time.equals("5")&&Day.equals("S"))
							{
								setAlarm(1,16,0);
							}
		}
		cursor.close();
	}
	/**
	 * Passes each exam row's Time, min, Day and month text to SetExamAlarm; the other columns are
	 * not read.
	 */
	public void examAlarm()
	{
		
		String query="SELECT * from examTabb;";
		Cursor cursor=database.rawQuery(query,null);
		while(cursor.moveToNext())
		{
			String Time=cursor.getString(cursor.getColumnIndex("Time"));
			String Day=cursor.getString(cursor.getColumnIndex("Day"));
				
			String min=cursor.getString(cursor.getColumnIndex("min"));
			String month=cursor.getString(cursor.getColumnIndex("month"));
		
		
			SetExamAlarm(Time,min,Day,month);
		}
		cursor.close();
	}
	// Schedules a one-off reminder at 22:00 on the day before the exam
	private void SetExamAlarm(String time, String min, String day, String month) 
	{
		
		// Both strings must be plain integers, or Integer.valueOf throws NumberFormatException and
		// the rows after this one in examAlarm are not scheduled.
		int Day=Integer.valueOf(day);
		int Month=Integer.valueOf(month);
	    // The year stays the current one; only the fields set below change.
	    Calendar calSet = Calendar.getInstance();
	   
        // The request code comes from the exam's date and time, so several exams do not
        // overwrite one another.
        int num=(month+"/"+day+" "+time+":"+min).hashCode();
        calSet.set(Calendar.HOUR_OF_DAY,22);
        calSet.set(Calendar.MINUTE, 0);
		calSet.set(Calendar.SECOND, 0);
		calSet.set(Calendar.MILLISECOND, 0);
		// Calendar months count from 0, hence Month-1. Day-1 can be 0: for month "3" and day "1"
		// the lenient Calendar turns day 0 of March into the last day of February.
		calSet.set(Calendar.MONTH,Month-1);
        calSet.set(Calendar.DAY_OF_MONTH,Day-1 );
          
        Intent intent=new Intent(this,AlarmReciver.class);
        // With flags 0 and the same code an existing PendingIntent is reused, so scheduling the
        // same exam twice replaces its alarm instead of adding a second one.
        PendingIntent pendingIntent=PendingIntent.getBroadcast(getApplicationContext(),num, intent, 0);
        AlarmManager alarmManager=(AlarmManager)getSystemService(Context.ALARM_SERVICE);
        // A one-shot wake-up alarm; if the computed time is already past, AlarmManager fires it
        // right away.
        alarmManager.set(AlarmManager.RTC_WAKEUP, calSet.getTimeInMillis(), pendingIntent) ;

		
	}
	// Weekly repeating reminder on the given day of week
	public void setAlarm(int day,int hour,int min)
	{
		// day uses Calendar's numbering (1 = Sunday to 7 = Saturday); hour is the hour of day, 0
		// to 23.
		Calendar cal=Calendar.getInstance();
        // One request code per weekday and time, so each slot keeps its own alarm and
        // cancelalarm can find it again.
        int num=day*10000+hour*100+min;
         
        // Moving seven days ahead before setting DAY_OF_WEEK puts the first firing on that weekday
        // in the week holding the date one week from now, so it never lands in the past; on a
        // Wednesday, setAlarm(3,13,40) first fires at 13:40 on the following Tuesday.
        cal.add(Calendar.DAY_OF_MONTH,7);
        cal.set(Calendar.HOUR_OF_DAY,hour);
        cal.set(Calendar.MINUTE, min);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        cal.set(Calendar.DAY_OF_WEEK, day );
          
        Intent intent=new Intent(this,MyBroadcastReceiver.class);
        // FLAG_UPDATE_CURRENT reuses the PendingIntent of a slot that is set again, and its alarm
        // is replaced.
        PendingIntent pendingIntent=PendingIntent.getBroadcast(getApplicationContext(), num, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager=(AlarmManager)getSystemService(Context.ALARM_SERVICE);
        
        // The interval is one week.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), AlarmManager.INTERVAL_DAY*7, pendingIntent);
         

	}
	/**
	 * After confirmation, drops newTabb, the grade table GradeEdit reads; it is not recreated here
	 * because GradeEdit creates it again when it opens.
	 */
	public void clcmc(View v)
	{
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		alertDialogBuilder.setTitle("Confirmation");
		// setCancelable(false) stops back or outside taps from closing the dialog, so one of the
		// buttons must be chosen; "Nope" only dismisses it and leaves the data unchanged.
		alertDialogBuilder.setMessage("Are you sure you  want to delete your completed courses?").setCancelable(false).setPositiveButton("Yap",new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog,int id) {
		database.execSQL("DROP TABLE IF EXISTS newTabb");
		toast("Completed Courses are removed.");
			}
		  })
		.setNegativeButton("Nope",new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog,int id) {
		}
		});
	 
		AlertDialog alertDialog = alertDialogBuilder.create();
	 
	 alertDialog.show();
	}
	/**
	 * Drops classTab and recreates it empty at once so ClassAlarm still finds it; weekly alarms
	 * already set stay until cancelalarm runs.
	 */
	public void clcrc(View v)
	{
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		alertDialogBuilder.setTitle("Confirmation");
		alertDialogBuilder.setMessage("Are you sure you  want to delete your current courses?").setCancelable(false).setPositiveButton("Yap",new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog,int id) {
		database.execSQL("DROP TABLE IF EXISTS classTab");
		toast("Current Courses Removed.");
		final String sqlclassTime="CREATE TABLE IF NOT EXISTS classTab (Time VARCHAR ,Day VARCHAR ,Course VARCHAR ,Room VARCHAR ,Faculty VARCHAR );";
		final String sqlExam="CREATE TABLE IF NOT EXISTS examTabb (Time VARCHAR ,Day VARCHAR ,Course VARCHAR ,Room VARCHAR ,Syl VARCHAR ,min VARCHAR ,month VARCHAR );";
		database.execSQL(sqlclassTime);
		database.execSQL(sqlExam);
		
			}
		  })
		.setNegativeButton("Nope",new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog,int id) {
		}
		});
	 
		AlertDialog alertDialog = alertDialogBuilder.create();
	 
	 alertDialog.show();

	}
	/**
	 * Same pattern for examTabb; the classTab statement has no effect while that table exists.
	 */
	public void clxm(View v)
	{
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		alertDialogBuilder.setTitle("Confirmation");
		alertDialogBuilder.setMessage("Are you sure you  want to delete your Exams?").setCancelable(false).setPositiveButton("Yap",new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog,int id) {
		database.execSQL("DROP TABLE IF EXISTS examTabb");		
		toast("Exams are removed.");
		final String sqlclassTime="CREATE TABLE IF NOT EXISTS classTab (Time VARCHAR ,Day VARCHAR ,Course VARCHAR ,Room VARCHAR ,Faculty VARCHAR );";
		final String sqlExam="CREATE TABLE IF NOT EXISTS examTabb (Time VARCHAR ,Day VARCHAR ,Course VARCHAR ,Room VARCHAR ,Syl VARCHAR ,min VARCHAR ,month VARCHAR );";
		database.execSQL(sqlclassTime);
		database.execSQL(sqlExam);
			}
		  })
		.setNegativeButton("Nope",new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog,int id) {
		}
		});
	 
		AlertDialog alertDialog = alertDialogBuilder.create();
	 
		alertDialog.show();
	}
	/**
	 * Drops all three tables but recreates only classTab and examTabb; newTabb is left for
	 * GradeEdit to create.
	 */
	public void clall(View v)
	{
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		alertDialogBuilder.setTitle("Confirmation");
		alertDialogBuilder.setMessage("Are you sure you  want to delete all your data?").setCancelable(false).setPositiveButton("Yap",new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog,int id) {
		database.execSQL("DROP TABLE IF EXISTS classTab");
		database.execSQL("DROP TABLE IF EXISTS examTabb");
		database.execSQL("DROP TABLE IF EXISTS newTabb");
				
		toast("All data Removed. ");
		final String sqlclassTime="CREATE TABLE IF NOT EXISTS classTab (Time VARCHAR ,Day VARCHAR ,Course VARCHAR ,Room VARCHAR ,Faculty VARCHAR );";
		final String sqlExam="CREATE TABLE IF NOT EXISTS examTabb (Time VARCHAR ,Day VARCHAR ,Course VARCHAR ,Room VARCHAR ,Syl VARCHAR ,min VARCHAR ,month VARCHAR );";
		database.execSQL(sqlclassTime);
		database.execSQL(sqlExam);
		
			}
		  })
		.setNegativeButton("Nope",new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog,int id) {
		}
		});
	 
		AlertDialog alertDialog = alertDialogBuilder.create();
	 
	 alertDialog.show();
		
	}
	void toast(String message)
	{
		Toast.makeText(this,message,Toast.LENGTH_SHORT).show();
	}

	
	/**
	 * Exam reminders are scheduled before class reminders. Tapping again replaces the alarms of the
	 * same exams and class slots.
	 */
	public void onalarm(View v)
	{
		Toast.makeText(this, "Reminder on", Toast.LENGTH_SHORT).show();
		
		examAlarm();
		ClassAlarm();
		
	}
	public void cancelalarm(View v)
	{
		cancelalarm();
	}

	
	}
