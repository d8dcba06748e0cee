/*
 * Turns reminders on, fires the scheduled alarms by hand and checks what each receiver does:
 * vibrate, play a sound, and post one notification that opens Schedule. Every MediaPlayer is
 * collected as it is created, so the list's size counts the sounds the alarms started.
 */
package lorvetor.nsugradetracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;

public class ReceiverTest extends Screens {

  final Application app = RuntimeEnvironment.getApplication();
  final List<MediaPlayer> sounds = new ArrayList<MediaPlayer>();

  /** The host's stand-in for a device's sound files, and a ring volume above 0. */
  @Before
  public void sound() {
    // ShadowMediaPlayer rejects a data source it has no MediaInfo for; this provider supplies an
    // empty one for any source.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(player));
    app.getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
  }

  /** Fires the alarm that this receiver gets and reads the notification that it posts. */
  String fire(String receiver) {
    ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
    for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
      // Fires every alarm bound to this receiver, so an ST class fires both its Sunday and Tuesday
      // alarms.
      if (shadowOf(alarm.operation).getSavedIntent().getComponent().getShortClassName().equals(receiver)) {
        alarms.fireAlarm(alarm);
      }
    }
    // The broadcasts are handled on the main looper, so it is idled before the effects are
    // checked.
    idle();
    assertTrue(shadowOf(app.getSystemService(Vibrator.class)).isVibrating());
    assertTrue(sounds.get(sounds.size() - 1).isPlaying());
    List<Notification> posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    // Only one notification is expected, even after several alarms have fired.
    assertEquals(1, posted.size());
    assertEquals(Schedule.class.getName(),
        shadowOf(posted.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
    return posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString();
  }

  @Test
  public void classAndExamNotifications() {
    addClass("ST", "9.40", "CSE115");
    addExam("9", "30", "May", "15", "ENG102");
    click(start(Checks.class), "Reminder on");
    assertEquals("Hi ! Get ready for NSU. You got class at . .", fire(".MyBroadcastReceiver"));
    assertEquals("Hi ! You have a exam tomorrow .", fire(".AlarmReciver"));
    // The two class alarms and the one exam alarm each start a player, which makes 3.
    assertEquals(3, sounds.size());
  }
}
