/*
 * Holds one app-wide MediaPlayer that sound-playing code releases and replaces.
 */
package com.jalrirex.hiphopringtones;

import android.media.MediaPlayer;

public class MediaPlayerClass {
	public static MediaPlayer globalniPlayer = new MediaPlayer();
	private MediaPlayerClass(){}
}
