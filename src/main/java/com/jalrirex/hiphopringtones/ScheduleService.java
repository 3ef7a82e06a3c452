/*
 * Returns a local binder whose getService hands ScheduleClient this instance, so the client can
 * call setAlarm directly. setAlarm calls run() on a new ScheduleAlarmTask, so the task runs on the
 * caller's thread.
 */
package com.jalrirex.hiphopringtones;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.util.Calendar;

/**
 * Bound by ScheduleClient; sets the notification alarm through ScheduleAlarmTask.
 */
public class ScheduleService extends Service {

	public class ServiceBinder extends Binder {
		ScheduleService getService() {
			return ScheduleService.this;
		}
	}

	private final IBinder mBinder = new ServiceBinder();

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	public void setAlarm(Calendar c) {
		new ScheduleAlarmTask(this, c).run();
	}

}
