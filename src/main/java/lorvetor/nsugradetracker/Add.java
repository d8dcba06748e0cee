/*
 * Lets the user choose what to add: each button handler passes a screen class to open, which
 * starts it with request code 500 and a right-to-left slide. The options menu's info item opens
 * MainActivity the same way.
 */
package lorvetor.nsugradetracker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

/**
 * Hub that opens the screens adding a completed course, a weekly class or an exam, and the list
 * of all courses.
 */
public class Add extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_set, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.info) {
			open(MainActivity.class);
		}
		return super.onOptionsItemSelected(item);
	}

	public void completed(View v) {
		open(AddCompletedCourse.class);
	}

	public void current(View v) {
		open(AddCurrentCourse.class);
	}

	public void exams(View v) {
		open(AddExams.class);
	}

	public void all(View v) {
		open(AllCourse.class);
	}

	void open(Class<?> screen) {
		Intent i = new Intent(this, screen);
		startActivityForResult(i, 500);
		// The slide has to be set right after the start call, because Android applies it to the
		// transition just requested.
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}
}
