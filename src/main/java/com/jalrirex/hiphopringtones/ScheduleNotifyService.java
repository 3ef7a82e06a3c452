/*
 * Posts a reminder notification that opens GlavnaActivity, but only when it is started with the
 * INTENT_NOTIFY extra set to true. It stops itself after every start, whether or not it posted.
 * onBind returns null, so it can only be started, not bound.
 */
package com.jalrirex.hiphopringtones;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by the alarm that ScheduleAlarmTask sets: posts the reminder that opens the main screen,
 * then stops.
 */
public class ScheduleNotifyService extends Service {

	public static final String INTENT_NOTIFY = "com.jalrirex.hiphopringtones.INTENT_NOTIFY";
	/**
	 * One fixed id, so a new reminder replaces one that is still shown instead of adding a second.
	 */
	private static final int NOTIFICATION = 1;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A start without the extra, or with a null intent, posts nothing but still stops the
		// service.
		if (intent != null && intent.getBooleanExtra(INTENT_NOTIFY, false)) {
			showNotification();
		}
		stopSelf();
		// After the process is killed, the system does not recreate the service until something
		// starts it again.
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@SuppressWarnings("deprecation")
	private void showNotification() {
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
				new Intent(this, GlavnaActivity.class), 0);
		// With auto-cancel on, tapping the notification removes it as it opens the main screen.
		Notification notification = new Notification.Builder(this)
				.setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle(getString(R.string.notif_title))
				.setContentText(getString(R.string.notif_text))
				.setContentIntent(contentIntent)
				.setAutoCancel(true)
				.build();
		NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		nm.notify(NOTIFICATION, notification);
	}

}
