package com.jalrirex.hiphopringtones;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.Calendar;

/**
 * Binds to ScheduleService and hands it the time of the notification alarm.
 */
public class ScheduleClient {

	private ScheduleService mBoundService;
	private final Context mContext;

	public ScheduleClient(Context context) {
		// A boot receiver's own context may not bind to a service.
		mContext = context.getApplicationContext();
	}

	private final ServiceConnection mConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName className, IBinder service) {
			// This cast holds only because ScheduleService.onBind returns its ServiceBinder and
			// the service runs in this process.
			mBoundService = ((ScheduleService.ServiceBinder) service).getService();
		}

		@Override
		public void onServiceDisconnected(ComponentName className) {
			mBoundService = null;
		}
	};

	public void doBindService() {
		mContext.bindService(new Intent(mContext, ScheduleService.class), mConnection,
				Context.BIND_AUTO_CREATE);
	}

	public void setAlarmForNotification(Calendar c) {
		// mBoundService stays null until onServiceConnected runs, and binding completes
		// asynchronously after doBindService. A call made before then throws NullPointerException.
		mBoundService.setAlarm(c);
	}

}
