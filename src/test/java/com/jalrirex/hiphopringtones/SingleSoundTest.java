/*
 * Opens SingleSound the way the grid does: it builds the main screen, clicks a cell, and builds
 * SingleSound from the intent that click started, so the page receives the real "POZICIJA" extra.
 * For the set-as test, MediaStoreProvider is registered under the media store's authority and
 * keeps every inserted row in memory. Host.players records each created player, so the newest one
 * is last in the list.
 */
package com.jalrirex.hiphopringtones;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/** Job 11: the page of one sound, opened from the main screen's grid. */
@RunWith(RobolectricTestRunner.class)
public class SingleSoundTest {

	/** The device's media store, as much of it as the page uses. */
	public static class MediaStoreProvider extends ContentProvider {
		/**
		 * Rows in insert order; the row at index i has id i plus one.
		 */
		final List<ContentValues> rows = new ArrayList<ContentValues>();

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			rows.add(values);
			// The id is the row count after adding, so the first insert returns id 1 and the third
			// returns id 3.
			return ContentUris.withAppendedId(uri, rows.size());
		}

		@Override
		public String getType(Uri uri) {
			// Maps an id back to index id minus one and returns that row's stored MIME type.
			return rows.get((int) ContentUris.parseId(uri) - 1)
					.getAsString(MediaStore.MediaColumns.MIME_TYPE);
		}

		@Override
		public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
			// Only insert and getType keep or return data; the other methods return null or 0.
			return null;
		}

		@Override
		public int update(Uri uri, ContentValues values, String s, String[] a) {
			return 0;
		}

		@Override
		public int delete(Uri uri, String s, String[] a) {
			return 0;
		}
	}

	private List<MediaPlayer> players;

	@Before
	public void setUp() {
		Host.online();
		players = Host.players();
	}

	private SingleSound openFromGrid(int position) {
		GlavnaActivity main = Robolectric.buildActivity(GlavnaActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		GridView grid = (GridView) main.findViewById(R.id.gridview);
		// Clicks the cell with its real child view and position, as a user tap would.
		grid.performItemClick(grid.getChildAt(position), position, 0);
		Intent opened = shadowOf(main).getNextStartedActivity();
		assertEquals(SingleSound.class.getName(), opened.getComponent().getClassName());
		return Robolectric.buildActivity(SingleSound.class, opened).setup().get();
	}

	@Test
	public void opensFromTheGridWithThatSoundsNameAndPlaysIt() {
		// Positions 0 and 4 must play sound1 and sound5, one above each position.
		int[] positions = { 0, 4 };
		int[] sounds = { R.raw.sound1, R.raw.sound5 };
		for (int i = 0; i < positions.length; i++) {
			SingleSound page = openFromGrid(positions[i]);
			assertEquals("Hip Hop Tone " + (positions[i] + 1),
					((TextView) page.findViewById(R.id.title)).getText().toString());
			page.findViewById(R.id.vinilfull).performClick();
			MediaPlayer player = players.get(players.size() - 1);
			assertEquals(sounds[i], Host.sourceOf(player));
			assertTrue(player.isPlaying());
			// A second tap on the playing vinyl must stop it.
			page.findViewById(R.id.vinilfull).performClick();
			assertFalse(player.isPlaying());
		}
	}

	@Test
	public void eachSetAsButtonCopiesTheSoundAndMakesItThatDefault() throws Exception {
		// Registered under MediaStore.AUTHORITY, so the page's insert on the audio content URI
		// reaches this provider.
		MediaStoreProvider media = Robolectric.setupContentProvider(MediaStoreProvider.class,
				MediaStore.AUTHORITY);
		SingleSound page = openFromGrid(2);
		int[] buttons = { R.id.ringtone, R.id.notification, R.id.alarm };
		int[] types = { RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_NOTIFICATION,
				RingtoneManager.TYPE_ALARM };
		String[] flags = { MediaStore.Audio.Media.IS_RINGTONE,
				MediaStore.Audio.Media.IS_NOTIFICATION, MediaStore.Audio.Media.IS_ALARM };
		// Position 2 is sound3, whose bytes every copied file must match.
		InputStream raw = page.getResources().openRawResource(R.raw.sound3);
		byte[] sound = raw.readAllBytes();
		raw.close();
		for (int i = 0; i < buttons.length; i++) {
			page.findViewById(buttons[i]).performClick();
			// Each click inserts one row, so after button i the default for its type must point at
			// id i plus one; for example, alarm is third, so its id is 3.
			Uri set = RingtoneManager.getActualDefaultRingtoneUri(page, types[i]);
			assertEquals(i + 1, ContentUris.parseId(set));
			ContentValues row = media.rows.get(i);
			assertTrue(row.getAsBoolean(flags[i]));
			// The file at the row's DATA path must equal the raw resource byte for byte.
			assertArrayEquals(sound, Files.readAllBytes(
					Paths.get(row.getAsString(MediaStore.MediaColumns.DATA))));
		}
	}

	@Test
	public void backButtonAndKeyLeaveWithTheBackTransition() {
		// One page is closed with its back button and another with the back key; both must finish
		// with the same exit animation.
		SingleSound page = openFromGrid(1);
		page.findViewById(R.id.backButton).performClick();
		SingleSound other = openFromGrid(1);
		other.onBackPressed();
		for (SingleSound left : new SingleSound[] { page, other }) {
			assertTrue(left.isFinishing());
			assertEquals(R.anim.angle_exit_back,
					shadowOf(left).getPendingTransitionExitAnimationResourceId());
		}
	}

}
