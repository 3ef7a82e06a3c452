/*
 * Plays a chosen bundled sound when the broadcast arrives. It maps the POZICIJA extra (default 0)
 * to the raw resource named sound(POZICIJA+1), so 2 plays sound3. It then releases the shared
 * MediaPlayerClass player and replaces it with a new one before starting playback.
 */
package com.jalrirex.hiphopringtones;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;

public class AlarmBroadcastReceiver extends BroadcastReceiver{

	public void onReceive(Context context, Intent intent) {
		int brZvuka = intent.getIntExtra("POZICIJA", 0);
		int[] zvuci;
		int br_zvukova = Integer.valueOf(context.getResources().getString(R.string.br_zvukova));
		
		zvuci = new int[br_zvukova];

		// The table covers sound1 through soundN, where N comes from the br_zvukova string, and
		// index i holds the ID of sound(i+1).
		for (int i = 0; i < br_zvukova; i++) {
			final String zvuciID = "sound"+(i+1);
			zvuci[i] = context.getResources().getIdentifier(zvuciID,
			"raw", context.getPackageName());
		}
		
		MediaPlayerClass.globalniPlayer.release();
		MediaPlayerClass.globalniPlayer = MediaPlayer.create(context, zvuci[brZvuka]);
		MediaPlayerClass.globalniPlayer.start();
		
		
	}
	
}
