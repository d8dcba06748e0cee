/*
 * Responds to the weekly class alarms that HomePage.setAlarm registers. On each broadcast it
 * vibrates for two seconds, plays the default notification sound once and posts a notification
 * whose tap opens Schedule. The notification is posted under a fixed id, so each new alarm
 * replaces the previous alarm's notification instead of adding another.
 */
package lorvetor.nsugradetracker;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;

public class MyBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {


		// The vibrate duration is in milliseconds, so 2000 is two seconds.
		Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		v.vibrate(2000);
		
		// TYPE_NOTIFICATION selects the user's default notification sound rather than an alarm
		// tone.
		Uri alarmUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		Ringtone r= RingtoneManager.getRingtone(context, alarmUri );
		r.play();


		Notification notification;
		PendingIntent contentIntent;

	 /* Get a reference to Android's Notification Manager */
		NotificationManager notificationManager =
				(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        /* Configure the notification */
		notification = new Notification(R.drawable.notil, "NSUGT !",
				System.currentTimeMillis());

		 
		//Set intent for an activity to launch
		contentIntent = PendingIntent.getActivity(context, 0,
				new Intent(context, Schedule.class),0);
 
        // Configure notification information
		notification.setLatestEventInfo(context,
				context.getText(R.string.notification_title),
				"Hi ! Get ready for NSU. You got class at . .", contentIntent);

	 /* Send Notification */
		notificationManager.notify(R.string.hello_world, notification);
	}

}
