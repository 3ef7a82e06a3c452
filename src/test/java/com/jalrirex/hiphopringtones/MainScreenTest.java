/*
 * Drives GlavnaActivity and AboutApp under Robolectric. Each test starts from start(): Host.online
 * gives the networks device-style names, Host.players records every MediaPlayer the app creates,
 * in order, and the activity is set up with its main looper idled. Ad requests, call listening and
 * analytics sessions are checked by counting log entries under their tags. Started activities are
 * read back from the shadow's queue of intents.
 */
package com.jalrirex.hiphopringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;

/** Jobs 1 to 10: the main screen and About, started as Android starts them. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	/**
	 * Filled by the create listener in order of creation, so its last element is the newest
	 * player.
	 */
	private List<MediaPlayer> players;
	private ActivityController<GlavnaActivity> controller;
	private GlavnaActivity main;
	private GridView grid;

	@Before
	public void start() {
		Host.online();
		players = Host.players();
		controller = Robolectric.buildActivity(GlavnaActivity.class).setup();
		main = controller.get();
		// Runs the tasks posted during setup so the grid has laid out its child views before
		// getChildAt is used.
		shadowOf(Looper.getMainLooper()).idle();
		grid = (GridView) main.findViewById(R.id.gridview);
	}

	private View image(int position) {
		// getChildAt counts only laid-out children, so this works only for cells currently on
		// screen.
		return grid.getChildAt(position).findViewById(R.id.icon_image);
	}

	private MediaPlayer lastPlayer() {
		return players.get(players.size() - 1);
	}

	private int interstitialRequests() {
		// Counts requests as log lines under the tag, one line per request.
		return ShadowLog.getLogsForTag("InterstitialAd").size();
	}

	@Test
	public void opensWithTitleGridAndBanner() {
		assertEquals("Hip Hop Ringtones",
				((TextView) main.findViewById(R.id.title)).getText().toString());
		assertEquals(33, grid.getAdapter().getCount());
		TextView first = (TextView) grid.getChildAt(0).findViewById(R.id.icon_text);
		assertEquals("Hip Hop Tone 1", first.getText().toString());
		ViewGroup ad = (ViewGroup) main.findViewById(R.id.lin_AdMob);
		assertTrue(ad.getChildAt(0) instanceof AdView);
	}

	@Test
	public void tappingImagesPlaysSwitchesAndStops() {
		// Tap 0 plays sound1 and spins it. Tap 1 switches to sound2 and clears image 0's spin.
		// Tapping 1 again stops it. Tap 2 must then release that stopped player, leaving it in
		// END.
		image(0).performClick();
		assertEquals(R.raw.sound1, Host.sourceOf(lastPlayer()));
		assertTrue(lastPlayer().isPlaying());
		assertNotNull(image(0).getAnimation());

		image(1).performClick();
		MediaPlayer second = lastPlayer();
		assertEquals(R.raw.sound2, Host.sourceOf(second));
		assertTrue(second.isPlaying());
		assertNull(image(0).getAnimation());
		assertNotNull(image(1).getAnimation());

		image(1).performClick();
		assertFalse(second.isPlaying());
		assertNull(image(1).getAnimation());

		image(2).performClick();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(second).getState());
	}

	@Test
	public void destroyReleasesAPausedSoundAndStopsListeningToCalls() {
		// Play and then stop the same sound, so a player is left paused but not released when the
		// activity is destroyed.
		image(0).performClick();
		image(0).performClick();
		MediaPlayer paused = lastPlayer();
		controller.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(paused).getState());

		// A ringing call after destroy must add no "telmag" log lines, which shows the call
		// listener was removed.
		int logged = ShadowLog.getLogsForTag("telmag").size();
		TelephonyManager tm = (TelephonyManager) main.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING, "");
		assertEquals(logged, ShadowLog.getLogsForTag("telmag").size());
	}

	@Test
	public void thirdStopAsksForInterstitial() {
		// Three taps (play, switch, stop) bring no request; the fourth tap brings the count to
		// one.
		image(0).performClick();
		image(1).performClick();
		image(1).performClick();
		assertEquals(0, interstitialRequests());
		image(2).performClick();
		assertEquals(1, interstitialRequests());
	}

	@Test
	public void playAllMovesOnWhenASoundCompletesAndStopsWhenPressedAgain() {
		View playAll = main.findViewById(R.id.play_all);
		playAll.performClick();
		MediaPlayer first = lastPlayer();
		assertEquals(R.raw.sound1, Host.sourceOf(first));
		assertTrue(first.isPlaying());

		// Fires the end of sound1, after which a new player for sound2 must already be playing.
		shadowOf(first).invokeCompletionListener();
		assertEquals(R.raw.sound2, Host.sourceOf(lastPlayer()));
		assertTrue(lastPlayer().isPlaying());

		playAll.performClick();
		assertFalse(lastPlayer().isPlaying());
	}

	@Test
	public void ringingCallPausesTheSoundAndTheSpin() {
		image(0).performClick();
		MediaPlayer playing = lastPlayer();
		TelephonyManager tm = (TelephonyManager) main.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING, "");
		assertFalse(playing.isPlaying());
		assertNull(image(0).getAnimation());
	}

	@Test
	public void volumeBarFollowsAndSetsTheMusicStream() {
		AudioManager am = (AudioManager) main.getSystemService(Context.AUDIO_SERVICE);
		SeekBar bar = (SeekBar) main.findViewById(R.id.volumebar);
		// The bar sets the music stream. Then a volume key press and regaining window focus must
		// each read the stream back into the bar: 7, then 2.
		bar.setProgress(3);
		assertEquals(3, am.getStreamVolume(AudioManager.STREAM_MUSIC));

		am.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
		main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertEquals(7, bar.getProgress());
		am.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);
		main.onWindowFocusChanged(true);
		assertEquals(2, bar.getProgress());
	}

	@Test
	public void shareAboutMoreAppsAndLinkCellStartTheirIntents() {
		main.findViewById(R.id.sharebtn).performClick();
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("https://play.google.com/store/apps/details?id=com.jalrirex.hiphopringtones",
				send.getStringExtra(Intent.EXTRA_TEXT));

		main.findViewById(R.id.aboutButton).performClick();
		assertEquals(AboutApp.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		main.findViewById(R.id.moreappsButton).performClick();
		assertEquals("market://search?q=pub:\"YOUR_PUBLISHER_NAME\"",
				shadowOf(main).getNextStartedActivity().getDataString());

		// Position 32 is the last of the 33 cells. Both an item click and a tap on its image must
		// open the same link.
		grid.performItemClick(null, 32, 0);
		assertEquals("http://app.toneshub.com/?cid=2361",
				shadowOf(main).getNextStartedActivity().getDataString());
		// getView with no recycled view builds the cell, because cell 32 may not be a laid-out
		// child.
		grid.getAdapter().getView(32, null, grid).findViewById(R.id.icon_image).performClick();
		assertEquals("http://app.toneshub.com/?cid=2361",
				shadowOf(main).getNextStartedActivity().getDataString());
	}

	@Test
	public void firstBackAsksForInterstitialAndTheNextLeaves() {
		KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
		// A back press is sent as both down and up. The first press only requests an interstitial;
		// the second press finishes the activity.
		main.dispatchKeyEvent(down);
		main.dispatchKeyEvent(up);
		assertFalse(main.isFinishing());
		assertEquals(1, interstitialRequests());
		main.dispatchKeyEvent(down);
		main.dispatchKeyEvent(up);
		assertTrue(main.isFinishing());
	}

	@Test
	public void videoAdAndAnalyticsSessionRunWhileOnline() {
		// a new install starts its resume count high, so the first resume already asks for a video
		assertEquals(1, ShadowLog.getLogsForTag("OnThird").size());
		assertEquals("session started", ShadowLog.getLogsForTag("FlurryAgent").get(0).msg);
		// Calling onStop directly must log the session's end as the second entry under the
		// analytics tag.
		main.onStop();
		assertEquals("session ended", ShadowLog.getLogsForTag("FlurryAgent").get(1).msg);
	}

	@Test
	public void aboutShowsTheNameAndBackLeavesWithTheBackTransition() {
		Activity about = Robolectric.buildActivity(AboutApp.class).setup().get();
		assertEquals("Hip Hop Ringtones",
				((TextView) about.findViewById(R.id.title)).getText().toString());
		about.findViewById(R.id.moreappsButton).performClick();
		assertEquals("market://search?q=pub:\"YOUR_PUBLISHER_NAME\"",
				shadowOf(about).getNextStartedActivity().getDataString());
		about.findViewById(R.id.backButton).performClick();
		assertTrue(about.isFinishing());
		// Leaving About must use the back transition's exit animation.
		assertEquals(R.anim.angle_exit_back,
				shadowOf(about).getPendingTransitionExitAnimationResourceId());
	}

}
