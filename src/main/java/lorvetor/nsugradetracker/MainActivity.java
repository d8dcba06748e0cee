package lorvetor.nsugradetracker;

import android.app.Activity;
import android.os.Bundle;

/**
 * The app's info screen: its name and what it does.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Static screen: its layout holds everything shown.
		setContentView(R.layout.activity_main);
	}
}
