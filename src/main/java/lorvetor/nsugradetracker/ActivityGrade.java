/*
 * Shows every stored completed-course row from the newTabb table of the private "newDb" database
 * as a list, computes the credit-weighted CGPA and the credit total, and builds a plain-text
 * transcript that can be written to external storage. onCreate opens the database, makes sure the
 * table exists and fills the list through readRecords. That call adds each row to the running
 * totals, sets the summary text, appends to the transcript and installs the tap dialog. wr writes
 * out that transcript, so it holds only the rows read by that call, and the database handle stays
 * open until onDestroy.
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
import java.text.DecimalFormat;
import java.util.ArrayList;

public class ActivityGrade extends Activity {

	Context context = this;
	SQLiteDatabase database;
	/**
	 * Running totals filled by readRecords: total credits, and the sum of credit times grade
	 * point. They start at zero and are not reset, so each call to readRecords adds to the earlier
	 * totals.
	 */
	public double sumOfCr = 0.00;
	double sumOfGr = 0.00;
	TextView resultShow;
	String st;
	public String s;
	public ListView l;
	int pos;
	String nl = "\n\n";
	double cgpa = 0.00;
	/**
	 * res holds the formatted CGPA and stays "0" until readRecords runs.
	 */
	public String res = "0", kk;

	/**
	 * note is the transcript text: it starts with a header, readRecords appends one line per row
	 * and then the summary, and wr writes it out.
	 */
	String m, note = "\t\t\tNorth South University"
			+ "\n\t\tThe first private university of bangladesh"
			+ nl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_activity_grade);
		AdView mAdView = (AdView) findViewById(R.id.adViewGrade);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		

		// Creating the table if it is absent lets readRecords run before any course has been
		// added, which gives an empty list and a CGPA of 0.
		database = openOrCreateDatabase("newDb", Context.MODE_PRIVATE, null);

		String sql = "CREATE TABLE IF NOT EXISTS newTabb (Semester VARCHAR ,Course VARCHAR ,Grade REAL,Credit INTEGER);";

		database.execSQL(sql);

		resultShow = (TextView) findViewById(R.id.text1);
		// Both views must be found before readRecords runs, because it writes to resultShow and
		// attaches the click listener to l while the adapter argument is being built.
		l = (ListView) findViewById(R.id.list);
		l.setAdapter(new ArrayAdapter<String>(this, R.layout.ltextt,
				readRecords()));

	}

	@Override
	protected void onDestroy() {
		// Closes the handle opened in onCreate; the add screens open and close their own handles.
		database.close();
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.mainaddsetinfo, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();

		// The two menu checks are independent: either one starts its screen, and the item is still
		// passed to the superclass handler.
		if (id == R.id.Share) {
			Intent i = new Intent(ActivityGrade.this, Add.class);
			startActivity(i);

		}
		 if (id == R.id.info) {
			Intent i = new Intent(ActivityGrade.this, MainActivity.class);
			startActivity(i);

		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Reads every row in table order, adds each one to the totals and returns one display string
	 * per row; it also formats the CGPA, sets the summary text and wires the tap dialog.
	 */
	ArrayList<String> readRecords() {
		ArrayList<String> record = new ArrayList<String>();
		String sql = "SELECT * from newTabb;";
		Cursor c = database.rawQuery(sql, null);

		while (c.moveToNext()) {
			String semester = c.getString(c.getColumnIndex("Semester"));
			String course = c.getString(c.getColumnIndex("Course"));
			double grade = c.getDouble(c.getColumnIndex("Grade"));
			int credit = c.getInt(c.getColumnIndex("Credit"));

			// Grade points for one row: 3 credits at 3.7 add 11.1 to sumOfGr and 3 to sumOfCr.
			double sum = credit * grade;
			sumOfCr += credit;
			sumOfGr += sum;

			String r = "Semester: " + semester + "  Course: " + course
					+ "  Grade: " + grade + " Creadit: " + credit;
			// m is the transcript form of the row, with fewer spaces and a blank line after it; r
			// is the shorter form shown in the list.
			m = "Semester:" + semester + "Course: " + course + "Grade: "
					+ grade + "Creadit: " + credit + "\n\n";
			note = note + m;
			record.add(r);
		}
		c.close();
		// Credit-weighted mean: 3 credits at 4.0 plus 3 at 3.0 gives 21 / 6 = 3.5. With no rows
		// sumOfCr is 0.0, and the CGPA stays 0.
		cgpa = sumOfCr == 0 ? 0 : sumOfGr / sumOfCr;

		// "##.##" keeps at most two decimals and drops trailing zeros: 3.456 becomes "3.46", 3.5
		// stays "3.5" and 4.0 becomes "4".
		DecimalFormat df = new DecimalFormat("##.##");
		res = df.format(cgpa);
		String summary = "\t\t\t\t\t\t\tCGPA:: "
				+ res
				+ "\n\t\t\t\t\t\t\tTotal Creadit Completed:: "
				+ sumOfCr + nl
				+ "\t\t\t\t\t\t\t\tDeveloped By Alex Reed." + nl
				+ nl
				+ "\\n\n**************** End of Transcript ****************";
		// sumOfCr is a double, so six credits appear as "6.0".
		resultShow.setText("\tCGPA: " + res + "\t\t\t\tCredit passed: "
				+ sumOfCr);

		note = note + nl + summary;
		
				
		l.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long rowId) {
				// The dialog shows the tapped row's text exactly as it appears in the list; st and
				// pos keep the last tapped row.
				st = ((TextView) v).getText().toString();
				pos = position;

				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						context);

				alertDialogBuilder.setTitle("Details");
				// setCancelable(false) means only the Back button closes the dialog; its handler
				// is empty because the builder dismisses the dialog after the click.
				alertDialogBuilder.setMessage(st).setCancelable(false)
						.setPositiveButton("Back", new DialogInterface.OnClickListener() {

								@Override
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
	 * Writes the transcript to the file GradeSheet in an NSUGT folder on external storage,
	 * creating the folder if needed. FileWriter truncates the file, so each save replaces the
	 * previous sheet.
	 */
	public void wr(View view) {
		final String sFileName = "GradeSheet";
		final String sBody = note;

		try {
			File root = new File(Environment.getExternalStorageDirectory(),
					"NSUGT");

			if (!root.exists()) {

				root.mkdirs();

			}

			File gpxfile = new File(root, sFileName);

			FileWriter writer = new FileWriter(gpxfile);
			try {
				writer.append(sBody);

				writer.flush();
			} finally {
				writer.close();
			}

			Toast.makeText(this, "Saved in SD card", Toast.LENGTH_SHORT).show();

		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(this, "Could not save in SD card", Toast.LENGTH_SHORT).show();

		}

	}

	/**
	 * pi and dlt open the chart and edit screens with request code 500 and a right-to-left slide.
	 */
	public void pi(View v) {
		Intent ii = new Intent(ActivityGrade.this, Pie.class);
		startActivityForResult(ii, 500);

		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	public void dlt(View v) {

		Intent ai = new Intent(ActivityGrade.this, GradeEdit.class);
		startActivityForResult(ai, 500);

		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

	}

}
