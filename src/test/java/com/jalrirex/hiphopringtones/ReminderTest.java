/*
 * Replays a boot and checks the reminder it leaves behind. scheduledAfterBoot makes the service
 * bindable, sends BOOT_COMPLETED and runs ten seconds of the main looper. It then checks the one
 * repeating alarm and returns the intent saved in its pending intent. The first test starts
 * ScheduleNotifyService with that intent and inspects the posted notification; the second test
 * starts it without the extra.
 */
package com.jalrirex.hiphopringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;
import java.util.List;

/** Jobs 16 and 17: the reminder set after boot, and its notification. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private Intent scheduledAfterBoot() {
		// Robolectric connects bindService only for components given a binder here; without it,
		// ScheduleClient never receives the service.
		shadowOf(app).setComponentNameAndServiceForBindService(
				new ComponentName(app, ScheduleService.class),
				Robolectric.setupService(ScheduleService.class).onBind(null));
		long before = System.currentTimeMillis();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// Runs main-looper tasks posted with delays of up to ten seconds.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

		AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		List<ShadowAlarmManager.ScheduledAlarm> alarms = shadowOf(am).getScheduledAlarms();
		assertEquals(1, alarms.size());
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.get(0);
		// notif_cekaj holds the interval in minutes as a decimal string; 60 would mean a 3,600,000
		// ms repeat.
		long minutes = Long.parseLong(app.getString(R.string.notif_cekaj));
		assertEquals(minutes * 60 * 1000, alarm.getIntervalMs());
		long ahead = alarm.getTriggerAtMs() - before;
		// The first trigger must fall between one interval and one interval plus 20 seconds after
		// the broadcast, which leaves room for the ten seconds idled.
		assertTrue(ahead >= minutes * 60 * 1000 && ahead < (minutes * 60 + 20) * 1000);
		Intent notify = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(ScheduleNotifyService.class.getName(), notify.getComponent().getClassName());
		return notify;
	}

	@Test
	public void bootSetsTheReminderWhoseNotificationOpensTheMainScreen() {
		Intent notify = scheduledAfterBoot();
		// Starts the service with exactly the intent the alarm would deliver, so the intent must
		// carry the notify extra.
		Robolectric.buildService(ScheduleNotifyService.class, notify).create().startCommand(0, 1);

		NotificationManager nm = (NotificationManager) app
				.getSystemService(Context.NOTIFICATION_SERVICE);
		List<Notification> posted = shadowOf(nm).getAllNotifications();
		assertEquals(1, posted.size());
		assertEquals(app.getString(R.string.notif_title),
				shadowOf(posted.get(0)).getContentTitle().toString());
		assertEquals(GlavnaActivity.class.getName(), shadowOf(posted.get(0).contentIntent)
				.getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void startedWithoutTheNotifyExtraItPostsNothing() {
		// A plain start intent without the notify extra.
		Robolectric.buildService(ScheduleNotifyService.class,
				new Intent(app, ScheduleNotifyService.class)).create().startCommand(0, 1);
		NotificationManager nm = (NotificationManager) app
				.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(0, shadowOf(nm).getAllNotifications().size());
	}

}
