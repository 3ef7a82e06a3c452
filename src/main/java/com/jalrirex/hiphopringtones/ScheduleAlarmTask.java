/*
 * Schedules a repeating, inexact wall-clock alarm that starts ScheduleNotifyService with its
 * notify flag set, beginning at the given Calendar time.
 */
package com.jalrirex.hiphopringtones;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class ScheduleAlarmTask implements Runnable {

	private final Context context;
	private final AlarmManager am;
	private final Calendar date;

	public ScheduleAlarmTask(Context context, Calendar dateparam) {

		this.context = context;
		this.am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		this.date = dateparam;
	}

	@Override
	public void run() {
		Intent intent = new Intent(context, ScheduleNotifyService.class);
		intent.putExtra(ScheduleNotifyService.INTENT_NOTIFY, true);

		PendingIntent pendingIntent = PendingIntent.getService(context, 0,
				intent, 0);

		// Alarm Manager calls ScheduleNotifyService starting at the given
		// time, repeating every notif_cekaj minutes
		int cek = Integer.valueOf(context.getResources().getString(
				R.string.notif_cekaj));
		// Converts minutes to milliseconds, so a resource value of 15 gives 900000; a non-numeric
		// value makes Integer.valueOf throw.
		cek = cek * 60 * 1000;

		// RTC uses wall-clock time and does not wake the device.
		am.setInexactRepeating(AlarmManager.RTC, date.getTimeInMillis(), cek,
				pendingIntent);

	}

}
