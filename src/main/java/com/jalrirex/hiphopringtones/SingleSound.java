/*
 * Shows the page of one sound. The zero-based "POZICIJA" extra picks the title from sound_names,
 * the raw resource "sound" plus position plus one, and the drawable "vinil" plus position. Tapping
 * the vinyl image toggles playback: any old player is released, and a fresh one starts with the
 * rotate animation. The three set-as buttons share one listener that passes postavi a folder, a
 * media-store flag and a ringtone type. onPause and the stop tap both go through zaustavi, so at
 * most one player is held at a time.
 */
package com.jalrirex.hiphopringtones;

import android.app.Activity;
import android.content.ContentValues;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Page of one sound, chosen by the "POZICIJA" extra: plays and stops it, and sets it as the
 * ringtone, the notification sound or the alarm sound.
 */
public class SingleSound extends Activity {

	/**
	 * zvuk is a raw resource id looked up by name at run time, and is 0 when no such resource
	 * exists.
	 */
	private int pozicija, zvuk;
	private String imeZvuka;
	private MediaPlayer player;
	private ImageView vinil;
	Button backBtn, ringtone, notification, alarm;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.single_sound);
		// The extra is sent as a String, not an int, so it is parsed here. A missing or
		// non-numeric value throws NumberFormatException.
		pozicija = Integer.valueOf(getIntent().getStringExtra("POZICIJA"));
		imeZvuka = getResources().getStringArray(R.array.sound_names)[pozicija];
		// Position 2 gives "sound3": the raw files are numbered from one.
		zvuk = getResources().getIdentifier("sound" + (pozicija + 1), "raw", getPackageName());

		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/BebasNeue.otf");
		TextView tvTitle = (TextView) findViewById(R.id.title);
		tvTitle.setTypeface(tf);
		tvTitle.setText(imeZvuka);

		vinil = (ImageView) findViewById(R.id.vinilfull);
		// Unlike the sound, the image name uses the position unshifted, so position 2 shows
		// "vinil2".
		vinil.setImageResource(getResources().getIdentifier("vinil" + pozicija, "drawable",
				getPackageName()));
		vinil.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A tap while playing only stops. Any other tap releases a leftover player first,
				// then starts over from the beginning.
				if (player != null && player.isPlaying()) {
					zaustavi();
				} else {
					zaustavi();
					player = MediaPlayer.create(getBaseContext(), zvuk);
					// MediaPlayer.create returns null when the player cannot be made; in that case
					// there is no sound and no spin.
					if (player != null) {
						player.start();
						vinil.startAnimation(AnimationUtils.loadAnimation(SingleSound.this,
								R.anim.rotate));
					}
				}
			}
		});

		ringtone = (Button) findViewById(R.id.ringtone);
		notification = (Button) findViewById(R.id.notification);
		alarm = (Button) findViewById(R.id.alarm);
		backBtn = (Button) findViewById(R.id.backButton);
		ringtone.setTypeface(tf);
		notification.setTypeface(tf);
		alarm.setTypeface(tf);
		backBtn.setTypeface(tf);

		View.OnClickListener postaviKao = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Views are compared by identity. Every view except ringtone and notification
				// takes the alarm branch.
				if (v == ringtone) {
					postavi(Environment.DIRECTORY_RINGTONES, MediaStore.Audio.Media.IS_RINGTONE,
							RingtoneManager.TYPE_RINGTONE);
				} else if (v == notification) {
					postavi(Environment.DIRECTORY_NOTIFICATIONS,
							MediaStore.Audio.Media.IS_NOTIFICATION, RingtoneManager.TYPE_NOTIFICATION);
				} else {
					postavi(Environment.DIRECTORY_ALARMS, MediaStore.Audio.Media.IS_ALARM,
							RingtoneManager.TYPE_ALARM);
				}
			}
		};
		ringtone.setOnClickListener(postaviKao);
		notification.setOnClickListener(postaviKao);
		alarm.setOnClickListener(postaviKao);
		backBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SingleSound.this.finish();
				overridePendingTransition(R.anim.angle_enter_back, R.anim.angle_exit_back);
			}
		});
	}

	/**
	 * Clears the spin in every case, and releases and forgets the player only when one exists.
	 */
	private void zaustavi() {
		vinil.clearAnimation();
		if (player != null) {
			player.release();
			player = null;
		}
	}

	/**
	 * Copies the sound into the shared folder of that kind, adds it to the media store flagged as
	 * that kind and makes it the default sound of that type.
	 */
	private void postavi(String folder, String vrsta, int tip) {
		File dir = Environment.getExternalStoragePublicDirectory(folder);
		// The result of mkdirs is ignored. If the folder is missing, the FileOutputStream below
		// throws an IOException, which is logged.
		dir.mkdirs();
		// The file name is the sound's title, so a second tap of the same kind writes over the
		// same file.
		File file = new File(dir, imeZvuka + ".ogg");
		try {
			InputStream in = getResources().openRawResource(zvuk);
			OutputStream out = new FileOutputStream(file);
			GlavnaActivity.copyFile(in, out);
			in.close();
			out.close();

			ContentValues values = new ContentValues();
			values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
			values.put(MediaStore.MediaColumns.TITLE, imeZvuka);
			values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/ogg");
			// All four kind flags are cleared first and then only the chosen one is set to true.
			values.put(MediaStore.Audio.Media.IS_RINGTONE, false);
			values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
			values.put(MediaStore.Audio.Media.IS_ALARM, false);
			values.put(MediaStore.Audio.Media.IS_MUSIC, false);
			values.put(vrsta, true);
			// The insert returns the new row's URI, and that URI becomes the default sound for
			// tip.
			Uri newUri = getContentResolver().insert(
					MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath()), values);
			RingtoneManager.setActualDefaultRingtoneUri(this, tip, newUri);
			Toast.makeText(this, getString(R.string.saved), Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
			Log.i("Exception", "postavi() e = " + e);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Releases the player so the sound stops when the page leaves the foreground.
		zaustavi();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.angle_enter_back, R.anim.angle_exit_back);
	}

}
