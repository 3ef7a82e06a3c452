/*
 * Binds a ScheduleClient when the broadcast arrives and works out a time that is notif_cekaj
 * minutes from now. Ten seconds later a posted Runnable passes that time to
 * scheduleClient.setAlarmForNotification. Binding starts before the delayed call, so the alarm
 * request follows doBindService instead of running at the same moment.
 */
package com.jalrirex.hiphopringtones;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.util.Log;

import java.util.Calendar;

public class BootReceiver extends BroadcastReceiver {
	/**
	 * This object is our interface to the service.
	 */
	private ScheduleClient scheduleClient;
	Calendar cal;

	@Override
	public void onReceive(final Context context, Intent intent) {
		Log.e("Boot Receiver Calendar", "Started");
		scheduleClient = new ScheduleClient(context);

		scheduleClient.doBindService();
		// cal is set before the offset is parsed, so a missing or non-numeric notif_cekaj leaves
		// it at the current time; with "30" it becomes now plus 30 minutes.
		try{ cal = Calendar.getInstance();
			int cek = Integer.valueOf(context.getResources().getString(R.string.notif_cekaj));
		cal.add(Calendar.MINUTE, cek); }
		catch (NumberFormatException e) {
			e.printStackTrace();
		}
		catch (Resources.NotFoundException e) {
			e.printStackTrace();
			}
		Handler handler = new Handler();
		// The Handler is tied to the thread that runs onReceive, so run() executes there 10000 ms
		// later, after onReceive has already returned.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (cal != null) {
					try {
						scheduleClient.setAlarmForNotification(cal);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				Log.e("Calendar", "Started");

			}
		}, 10000);

	}

}
