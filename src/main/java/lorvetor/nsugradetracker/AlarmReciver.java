/*
 * Reacts to a broadcast by vibrating for two seconds, playing the default alarm sound and posting
 * a notification that an exam is due tomorrow; tapping the notification opens the Schedule screen.
 * Every run posts under the same id, R.string.hello_world, so a new alarm replaces the previous
 * notification instead of adding another one.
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

public class AlarmReciver  extends BroadcastReceiver {

	 @Override
	public void onReceive(Context context, Intent intent) {
		Vibrator v = (Vibrator) context
	              .getSystemService(Context.VIBRATOR_SERVICE);
	      // Vibrate for 2 seconds
	      v.vibrate(2000);

		Uri alarmUri = RingtoneManager
				.getDefaultUri(RingtoneManager.TYPE_ALARM);
		Ringtone ringtone = RingtoneManager.getRingtone(context, alarmUri);
		// The ringtone is started here and never stopped in this method, so it plays until it ends
		// or something else stops it.
		ringtone.play();
	
		NotificationManager mNM;
		// Get a notification manager reference
		mNM = (NotificationManager)context. getSystemService(context. NOTIFICATION_SERVICE);
		// Icon and status (alert) message for the notification
		Notification notification = new Notification(R.drawable.notil,
				"NSUGT !",
				System. currentTimeMillis());
		// What happens when notification is clicked
		PendingIntent contentIntent = PendingIntent.getActivity(context,
				0,
				new Intent(context, Schedule. class), 0);
		notification .setLatestEventInfo(context,context. getText(R.string.notification_title),
				"Hi ! You have a exam tomorrow ." ,contentIntent);
		mNM.notify(R.string.hello_world , notification);
	}
}
