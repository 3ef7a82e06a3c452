package com.jalrirex.hiphopringtones;

import android.content.Context;
import android.content.Intent;

/**
 * Tapping a widget plays its sound: the "BR_ZVUKA" extra is handed on as "POZICIJA" to the alarm
 * receiver, which plays it through the shared player.
 */
public class WidgetSoundPlayReceiver extends AlarmBroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// The position is written into POZICIJA before super reads it. A widget without BR_ZVUKA
		// plays position 0, the first sound.
		intent.putExtra("POZICIJA", intent.getIntExtra("BR_ZVUKA", 0));
		super.onReceive(context, intent);
	}

}
