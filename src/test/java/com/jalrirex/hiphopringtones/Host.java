package com.jalrirex.hiphopringtones;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** What a device gives the app that Robolectric's host leaves out. */
final class Host {

	private Host() {
	}

	/** Robolectric's networks (mobile data connected) named as a device names them. */
	static void online() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		for (NetworkInfo ni : cm.getAllNetworkInfo()) {
			// Code that compares getTypeName() with "WIFI" or "MOBILE" then sees the names a
			// device reports.
			ReflectionHelpers.setField(ni, "mTypeName",
					ni.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
		}
	}

	/** Every sound lasts a second; returns the players the app creates, in order. */
	static List<MediaPlayer> players() {
		final List<MediaPlayer> players = new ArrayList<MediaPlayer>();
		// Each source lasts 1000 ms and takes 0 ms to prepare.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// The listener is static, so each call replaces the list from the call before. The last
		// entry is the newest player.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		return players;
	}

	static int sourceOf(MediaPlayer player) {
		// This is the resource id given to MediaPlayer.create.
		return shadowOf(player).getSourceResId();
	}
}
