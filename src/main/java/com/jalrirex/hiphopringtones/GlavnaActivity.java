/*
 * Shows a grid of sounds that play when their vinyl image is tapped, with a play-all mode that
 * chains each finished track to the next, a seek bar tied to the music stream volume, and share,
 * about and store links. One MediaPlayer is shared: MaSviraj releases and recreates it for each
 * new position and records the spinning view in vinilPlaying, and its completion listener calls
 * svirajSledecu while playALL is set. A phone-state listener pauses playback during a call and
 * resumes it afterwards. Small private files serve as persistent text counters (cbFile, adcValue,
 * adcValueR, pomocna), and these counters decide when interstitial and video ads are requested or
 * shown.
 */
package com.jalrirex.hiphopringtones;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;
import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyVideoAd;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class GlavnaActivity extends Activity implements AdListener, AdColonyAdListener,
    AdColonyAdAvailabilityListener {
  /**
   * Set by PlayAll while sounds play in sequence; completion listeners check it to decide whether
   * to move on to the next sound.
   */
  public boolean playALL = false;
  /**
   * Index of the next sound for play-all; svirajSledecu increments it after each start and resets
   * it to 0 once it passes the last position.
   */
  public int playALLtrenutna = 0;
  /**
   * Image view currently spinning for the playing sound; tryStopOldVinil clears its animation. It
   * is null until the first MaSviraj call.
   */
  public View vinilPlaying;
  public Button share;
  String imeAplikacije, idAplikacije;
  Button aboutBtn, moreappsBtn;
  private static final String STAR_STATES = "listviewtipsandtricks:star_states";
  private boolean[] mStarStates;
  /**
   * Number of grid cells, read from a string resource in onCreate; it sizes zvuci, vinilPub and
   * the adapter, and its last position opens a web page instead of a sound.
   */
  private int br_zvukova;
  private int[] slike;
  /**
   * The single player shared by all cells; it is replaced for each new track and released in
   * onDestroy.
   */
  private MediaPlayer player;
  /**
   * Raw resource ids of sound1..soundN, indexed by zero-based grid position.
   */
  private int[] zvuci;
  TelephonyManager tm;
  /**
   * True until the first Back press, which shows an ad instead of leaving.
   */
  private boolean prviput = true;
  /**
   * Image views stored by the adapter's getView, indexed by position, so that play-all can animate
   * a cell; an entry stays null until its cell has been drawn.
   */
  public ImageView[] vinilPub;
  private String[] ImenaZvukova;
  /**
   * Position of the last sound started by MaSviraj; a tap on the playing cell matches it and only
   * pauses.
   */
  private int trenutna = 0;
  private int prethodna = 0;
  private SeekBar volControl;
  private Button ringtone, notification, alarm;
  private AudioManager audioManager;
  private Dialog exitDialog, soundDialog;
  private AdView adView;
  private InterstitialAd interstitial;
  /**
   * Keeps a single interstitial request outstanding: cleared when a load starts, and set again
   * when the ad is shown, dismissed or fails to load.
   */
  private boolean dozvoljenoPonovnoPozivanje = true;
  /**
   * Must be true for ZoviOglas to show a ready interstitial; no code here changes it.
   */
  private boolean dozvoljenPrikaz = true;
  String author_id; // more apps
  public Typeface tf;
  private OutputStream output;
  private Uri newUri;

  /**
   * Set in onCreate from the pomocna file: true only when that file held 0.
   */
  private boolean disclamer = true;
  /**
   * Set when a call arrives while a sound is playing, so the idle callback knows to resume it.
   */
  private boolean sviraoPrePoziva = false;
  private int[] pozadinskeSlike;

  /**
   * Side in pixels of each square grid image: a third of the screen width in portrait, a fifth in
   * landscape.
   */
  int visinaSL, sirinaSL;
  float scale;

  String packageId, authorId;

  // AdColony promenljive
  static final String Adcolony_APP_ID = "YOUR_ADCOLONY_APP_ID";
  static final String Adcolony_ZONE_ID = "YOUR_ADCOLONY_ZONE_ID";
  /**
   * Set when a video ad starts and cleared at the end of every onResume, so the resume that
   * follows the ad skips the counter.
   */
  public static boolean f_AdColony = false;
  /**
   * Number of upcoming onResume calls that skip the video-ad counter; ZoviOglas sets it to 2 after
   * showing an interstitial.
   */
  public static int f_AdColony_preskoci = 0;

  /**
   * True only when a player exists and is playing; the call handlers use it so they do not pause a
   * stopped or released player.
   */
  private boolean DaLiSvira() {

    return player != null && player.isPlaying();
  }

  private void toast(String poruka) {
    Toast.makeText(getApplicationContext(), poruka, Toast.LENGTH_SHORT).show();
  }

  // kod koji odgovara na promenu stanja telefona
  private PhoneStateListener mPhoneListener = new PhoneStateListener() {

    // On ringing or off-hook, pauses only if playing and records that in sviraoPrePoziva; on idle,
    // resumes the same player and restarts the spin of vinilPlaying. Every exception is logged and
    // swallowed, so none escapes the callback.
    public void onCallStateChanged(int state, String incomingNumber) {
      try {
        switch (state) {
          case TelephonyManager.CALL_STATE_IDLE:
            Log.e("telmag", "CALL_STATE_IDLE");
            if (sviraoPrePoziva) {
              sviraoPrePoziva = false;
              Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
              RingtoneManager.getRingtone(getApplicationContext(), notification);
              player.start();
              vinilPlaying.startAnimation(rotT);

            }
            break;
          case TelephonyManager.CALL_STATE_OFFHOOK:
            Log.e("telmag", "CALL_STATE_OFFHOOK");
            if (DaLiSvira()) {
              sviraoPrePoziva = true;
              player.pause();
              tryStopOldVinil();
            }
            break;
          case TelephonyManager.CALL_STATE_RINGING:
            Log.e("telmag", "CALL_STATE_RINGING");
            if (DaLiSvira()) {
              sviraoPrePoziva = true;
              player.pause();
              tryStopOldVinil();
              Log.e("telmag", "play->stop");
            }
            break;
          default:
            Log.e("telmag", "default");

        }
      } catch (Exception e) {
        Log.i("Exception", "PhoneStateListener() e = " + e);
      }
    }
  };

  /**
   * Returns the whole content of a private app file, or an empty string when the file is missing
   * or the read fails. The buffer is sized from available() before the loop.
   */
  public String read(String fileN) {
    String content = "";
    try {
      FileInputStream fis = getApplicationContext().openFileInput(fileN);
      byte[] input = new byte[fis.available()];
      while (fis.read(input) != -1) {}
      fis.close();
      content = content + new String(input);
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }

    return content;
  }

  /**
   * Replaces the file's content, because MODE_PRIVATE overwrites rather than appends; errors are
   * only printed, so callers cannot tell that a write failed.
   */
  public void write(String cont, String fileN) {
    FileOutputStream fos;
    try {
      fos = getApplicationContext().openFileOutput(fileN, Context.MODE_PRIVATE);
      fos.write(cont.getBytes());
      fos.close();
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  /**
   * Unregisters the call listener and releases the player, setting it to null so DaLiSvira reports
   * false; exceptions are ignored so super.onDestroy still runs.
   */
  @Override
  protected void onDestroy() {
    try {
      tm.listen(mPhoneListener, PhoneStateListener.LISTEN_NONE);
      if (player != null) {
        player.stop();
        player.release();
        player = null;
      }

    } catch (Exception e) {
    }

    super.onDestroy();
  }

  @Override
  protected void onStart() {
    super.onStart();

    // The analytics session starts only when a connection is available; onStop ends it under the
    // same check.
    String flurryAnalyticsID = getResources().getString(R.string.flurryAnalyticsID);
    if (isOnline()) {
      FlurryAgent.onStartSession(this, flurryAnalyticsID);
    }

  }

  @Override
  protected void onStop() {
    super.onStop();
    if (isOnline()) {
      FlurryAgent.onEndSession(this);
    }

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {

    // Resets the resume counter on each launch; onResume increments it.
    write("0", "adcValueR");

    // When the file is missing, read returns its empty default and the video-ad counter is seeded
    // with 999, far above the 18 that onResume checks, so the first counted resume after install
    // shows the video ad.
    String adcValue = read("adcValue");
    if (adcValue == "") {
      adcValue = "999";
      write(adcValue, "adcValue");

    }

    super.onCreate(savedInstanceState);
    // Resets the per-launch count of stopped tracks that tryStopOldVinil keeps in cbFile.
    String pomValue = "0";
    write(pomValue, "cbFile");
    // proverava disclamer, 0 znaci da jos nije prikazan
    pomValue = read("pomocna");
    // A first launch leaves 0 in pomocna and any later launch stores 5, so disclamer below is true
    // only on the first run.
    if (pomValue.equals("")) {
      pomValue = "0";
      write(pomValue, "pomocna");
    } else {
      pomValue = "5";
      write(pomValue, "pomocna");
    }

    ImenaZvukova = getResources().getStringArray(R.array.sound_names);

    // rotT must be loaded before the grid draws and before any tap reaches MaSviraj, which starts
    // it on views.
    rotT = AnimationUtils.loadAnimation(this, R.anim.rotate);
    rotT.setRepeatCount(Animation.INFINITE);

    playALLtrenutna = 0;

    // The title feature has to be requested before setContentView.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.sound1);

    // AdColony konfigurisanje

    AdColony.configure(this, "version:3.1.6,store:google", Adcolony_APP_ID, Adcolony_ZONE_ID);
    AdColony.addAdAvailabilityListener(this);

    // Example: a 1080-pixel-wide portrait screen gives 360-pixel cells, three per row; in
    // landscape the width is divided by 5.
    scale = getResources().getDisplayMetrics().density;

    sirinaSL = getResources().getDisplayMetrics().widthPixels;
    if (getResources().getDisplayMetrics().heightPixels > sirinaSL) {
      sirinaSL = sirinaSL / 3;
    } else {
      sirinaSL = sirinaSL / 5;
    }
    visinaSL = sirinaSL;

    GridView gridview = (GridView) findViewById(R.id.gridview);
    gridview.setAdapter(new ImageAdapter(this));
    gridview.setOnItemClickListener(new OnItemClickListener() {
      public void onItemClick(AdapterView< ? > parent, View v, int position, long id) {
        // The last position opens a web page; the other positions open SingleSound and pass the
        // position as a decimal string extra.
        if (position == br_zvukova - 1) {
          Intent browserIntent = new Intent(Intent.ACTION_VIEW,
              Uri.parse("http://app.toneshub.com/?cid=2361"));
          startActivity(browserIntent);
        } else {
          Intent in = new Intent(getApplicationContext(), SingleSound.class);
          in.putExtra("POZICIJA", Integer.toString(position));
          startActivity(in);
          overridePendingTransition(R.anim.angle_enter, R.anim.angle_exit);
        }

      }
    });

    // more apps
    Resources resources = this.getResources();
    author_id = resources.getString(R.string.author_id);

    // The bar ranges from 0 to the stream maximum and starts at the current volume; each change is
    // written to the stream with flags 0, so no system volume UI appears.
    audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    int curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    volControl = (SeekBar) findViewById(R.id.volumebar);
    volControl.setMax(maxVolume);
    volControl.setProgress(curVolume);
    volControl.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {

      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {

      }

      @Override
      public void onProgressChanged(SeekBar seekBar, int progres, boolean fromUser) {
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progres, 0);
      }
    });

    soundDialog = new Dialog(this, R.style.Theme_CustomDialog);
    soundDialog.setContentView(R.layout.sound_dialog);
    soundDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    soundDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);

    ringtone = (Button) soundDialog.findViewById(R.id.ringtone);
    notification = (Button) soundDialog.findViewById(R.id.notification);
    alarm = (Button) soundDialog.findViewById(R.id.alarm);

    // getCount and the arrays below depend on this value; the grid reads them when it lays out
    // after onCreate returns.
    br_zvukova = Integer.valueOf(getResources().getString(R.string.br_zvukova));

    tf = Typeface.createFromAsset(getAssets(), "fonts/BebasNeue.otf");
    TextView tvTitle = (TextView) findViewById(R.id.title);
    tvTitle.setTypeface(tf);

    share = (Button) findViewById(R.id.sharebtn);

    aboutBtn = (Button) findViewById(R.id.aboutButton);
    moreappsBtn = (Button) findViewById(R.id.moreappsButton);
    aboutBtn.setTypeface(tf);
    moreappsBtn.setTypeface(tf);

    share.setTypeface(tf);

    imeAplikacije = getResources().getString(R.string.app_name);
    idAplikacije = getResources().getString(R.string.app_id);

    // Integer.valueOf would throw on text that is not a number; pomocna was written just above, so
    // here it holds 0 or 5.
    pomValue = read("pomocna");
    if (Integer.valueOf(pomValue) == 0) {

      disclamer = true;

    } else {

      disclamer = false;
    }
    if (!disclamer) {
      if (isOnline()) {

      }
    }

    // AdMob logika
    // AdView AD
    adView =
        new AdView(this, AdSize.SMART_BANNER, getResources().getString(R.string.AdMob_BannerID));

    // The banner is added to the layout's ad container and loads at once with a default request.
    LinearLayout layout = (LinearLayout) findViewById(R.id.lin_AdMob); // get
                                                                       // your
                                                                       // layout.
    layout.addView(adView);
    // Initiate a generic request.
    AdRequest adRequest = new AdRequest();
    adView.loadAd(adRequest);
    // Interstitial Ad

    interstitial =
        new InterstitialAd(this,
            getResources().getString(R.string.AdMob_InterstitialID));
    // With this activity as listener, onReceiveAd shows the interstitial as soon as a load
    // finishes.
    interstitial.setAdListener(this);
    // End Interstitial Ad

    share.setOnClickListener(new OnClickListener() {

      @Override
      public void onClick(View view) {
        share(imeAplikacije + " Android App",
            "https://play.google.com/store/apps/details?id=" + idAplikacije);

      }
    });

    // Resource ids are looked up by name; getIdentifier returns 0 for a name that does not exist.
    zvuci = new int[br_zvukova];
    vinilPub = new ImageView[br_zvukova];
    String zvuciID;
    for (int i = 0; i < br_zvukova; i++) {
      zvuciID = "sound" + (i + 1);
      int resID = getResources().getIdentifier(zvuciID, "raw", getPackageName());
      zvuci[i] = resID;
    }
    // Every cell uses the same play_btn drawable.
    String slikeID = "play_btn";
    int resID = getResources().getIdentifier(slikeID, "drawable", getPackageName());
    slike = new int[br_zvukova];
    for (int i = 0; i < br_zvukova; i++) {
      slike[i] = resID;
    }
    String pozSlikeID;
    int pozResID;
    // Background drawables are looked up by one-based names, one per position.
    pozadinskeSlike = new int[br_zvukova];
    for (int i = 0; i < br_zvukova; i++) {
      pozSlikeID = "widget_btn_states_" + (i + 1);
      pozResID = getResources().getIdentifier(pozSlikeID, "drawable", getPackageName());
      pozadinskeSlike[i] = pozResID;

    }

    // The player starts out prepared with the first sound, because MaSviraj does nothing while
    // player is null.
    player = MediaPlayer.create(getBaseContext(), zvuci[0]);

    // The call listener is registered last, once the player it pauses exists.
    tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
    tm.listen(mPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);

  }

  /**
   * Toggles play-all. Starting spins the first cell and plays it through svirajSledecu; stopping
   * halts the player and rewinds the index. Starting needs vinilPub[0] to have been drawn.
   */
  public void PlayAll(View v) {

    if (playALL) {
      tryStopOldVinil();
      playALL = false;
      player.stop();
      playALLtrenutna = 0;
    } else {
      vinilPub[0].startAnimation(rotT);
      svirajSledecu();
      playALL = true;
    }

  }

  /**
   * Plays the sound at playALLtrenutna and advances the index; past the last position it turns
   * play-all off and resets to 0. MaSviraj installs a completion listener that calls this again,
   * so each track ends by starting the next.
   */
  @TargetApi(Build.VERSION_CODES.FROYO)
  public void svirajSledecu() {
    if (playALLtrenutna < br_zvukova) {

      GridView gridview = (GridView) findViewById(R.id.gridview);
      // Scrolls a few cells ahead so the coming cell is on screen.
      gridview.smoothScrollToPosition(playALLtrenutna + 5);

      MaSviraj(playALLtrenutna, vinilPub[playALLtrenutna]);
      playALLtrenutna++;
    } else {

      playALL = false;
      playALLtrenutna = 0;
    }

  }

  /**
   * rotT is the endlessly repeating spin loaded in onCreate.
   */
  public Animation rotT, rotTstop;

  /**
   * Increments cbFile again and asks for an interstitial once it exceeds 3. tryStopOldVinil calls
   * this only when its own count reaches exactly 3, so the count goes 3 to 4 and ZoviOglas runs;
   * after that the count stays above 3 until onCreate resets it.
   */
  private void CbShowLogic() {

    String cbValue = read("cbFile");

    int cbValueInt = Integer.valueOf(cbValue);
    cbValueInt++;

    cbValue = Integer.toString(cbValueInt);

    write(cbValue, "cbFile");

    if (cbValueInt > 3) {
      ZoviOglas();
    }
  }

  /**
   * Stops the current cell's spin, restores its idle image and counts the stop in cbFile. Any
   * exception, including a null vinilPlaying before the first play, is swallowed, and the counter
   * is then not bumped.
   */
  private void tryStopOldVinil() {

    try {
      vinilPlaying.clearAnimation();
      vinilPlaying.setBackgroundResource(R.drawable.vinil_btn);
      String cbValue = read("cbFile");
      int cbValueInt = Integer.valueOf(cbValue);
      cbValueInt++;
      cbValue = Integer.toString(cbValueInt);
      write(cbValue, "cbFile");

      if (cbValueInt == 3) {
        if (isOnline()) {

          if (isOnline()) {
            CbShowLogic();
            Log.i("pozvan", "Interstitial Na 3 Klik");
          }
        }
      }

    } catch (Exception e) {
    }

  }

  /**
   * Starts the sound at position on view v, or pauses when v is the cell already playing. If
   * something is playing, it pauses and stops the old spin, then, for a different position,
   * releases the player, creates a new one, spins v and shows its pressed image. If nothing is
   * playing, it always recreates the player, so tapping a paused cell starts the sound over.
   * trenutna and vinilPlaying then record this cell.
   */
  private void MaSviraj(int position, View v) {

    if (player != null) {

      if (player.isPlaying()) {

        if (player != null) {
          player.pause();
          tryStopOldVinil();
          v.clearAnimation();

          // Example: with sound 2 playing, tapping cell 2 leaves it paused, while tapping cell 5
          // switches to sound 5.
          if (trenutna != position) {

            player.release();
            player = MediaPlayer.create(getBaseContext(), zvuci[position]);
            player.start();
            v.startAnimation(rotT);

            v.setBackgroundResource(getResources().getIdentifier(
                "vinil_down" + Integer.toString(position), "drawable", getPackageName()));

            // On completion the spin stops and, in play-all mode, the next sound starts.
            player.setOnCompletionListener(new OnCompletionListener() {

              @Override
              public void onCompletion(MediaPlayer mp) {

                tryStopOldVinil();
                if (playALL) {
                  svirajSledecu();
                }
              }
            });

            trenutna = position;
          }
        }
      } else {
        if (player != null) {

          player.release();
          // MediaPlayer.create returns null when it fails, hence the null checks around start and
          // the listener.
          player = MediaPlayer.create(getBaseContext(), zvuci[position]);

          try {
            if (player != null) {
              player.start();
            } else {
              try {
                player = null;
              } catch (Exception e) {
                e.printStackTrace();

              }
            }
          } catch (IllegalStateException e) {
            e.printStackTrace();

          }

          // Stops the previous cell's spin before v becomes vinilPlaying below.
          tryStopOldVinil();

          v.startAnimation(rotT);

          v.setBackgroundResource(getResources().getIdentifier(
              "vinil_down" + Integer.toString(position), "drawable", getPackageName()));
          if (player != null) {

            player.setOnCompletionListener(new OnCompletionListener() {
              @Override
              public void onCompletion(MediaPlayer mp) {
                tryStopOldVinil();
                if (playALL) {
                  svirajSledecu();
                }

              }
            });
          }

          trenutna = position;

        }

      }

      // The view and its position tag let later stops and call handling find the playing cell.
      vinilPlaying = v;
      vinilPlaying.setTag(position);
    }

  }

  /**
   * Supplies one cell per sound. getItem and getItemId return constants, and each cell's image
   * carries its position in its tag for the click handler.
   */
  public class ImageAdapter extends BaseAdapter {
    private Context mContext;

    public ImageAdapter(Context c) {
      mContext = c;
    }

    @Override
    public int getCount() {
      return br_zvukova;
    }

    @Override
    public String getItem(int position) {
      return "";
    }

    @Override
    public long getItemId(int position) {
      return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      View v = convertView;

      TextView tv;
      ImageView iv;
      // New views are sized once to the square cell side with 2dp padding, computed as 2 × density
      // rounded; for example density 2 gives 4 pixels. Recycled views keep that layout.
      if (v == null) {
        LayoutInflater vi = getLayoutInflater();
        v = vi.inflate(R.layout.sound_grid_element, null);
        tv = (TextView) v.findViewById(R.id.icon_text);
        iv = (ImageView) v.findViewById(R.id.icon_image);

        LinearLayout.LayoutParams llp =
            new LinearLayout.LayoutParams(sirinaSL, visinaSL);
        iv.setLayoutParams(llp);
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iv.setPadding((int) (2 * scale + 0.5f), (int) (2 * scale + 0.5f),
            (int) (2 * scale + 0.5f), (int) (2 * scale + 0.5f));
      } else {
        tv = (TextView) v.findViewById(R.id.icon_text);
        iv = (ImageView) v.findViewById(R.id.icon_image);
      }

      // Records the image for this position so that play-all can animate it; with recycling, the
      // entry holds whichever view last showed that position.
      vinilPub[position] = iv;

      v.setTag(position);

      // The title width is 70% of the cell side; a position beyond the names array shows its index
      // with a marker.
      tv.setWidth((int) (sirinaSL * 0.7));
      String tmpTxt;
      if (ImenaZvukova.length <= position) {
        tmpTxt = Integer.toString(position) + "-NEDEFINISAN!";
      } else {
        tmpTxt = ImenaZvukova[position];
      }
      tv.setText(tmpTxt);
      tv.setTypeface(tf);

      // The vinyl drawables are named by zero-based position, unlike the raw sounds, which start
      // at sound1.
      iv.setImageResource(getResources().getIdentifier("vinil" + Integer.toString(position),
          "drawable", getPackageName()));

      iv.setTag(position);

      iv.setOnClickListener(new OnClickListener() {

        @Override
        public void onClick(View ivv) {
          // The tag set above gives the position; the last cell opens the web page, and the others
          // toggle playback through MaSviraj.
          String pozStr = ivv.getTag().toString();
          if (Integer.valueOf(pozStr) == br_zvukova - 1) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://app.toneshub.com/?cid=2361"));
            browserIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            startActivity(browserIntent);
          } else {
            MaSviraj(Integer.valueOf(pozStr), ivv);

            if (isOnline()) {

            }

          }
        }
      });

      return v;

    }

  }

  private static class AccessoriesViewHolder {
    public TextView content;

    public ImageView slika;
    public ImageView pozadinskaSlika;
  }

  private void showMessage(String message) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
  }

  /**
   * Opens a chooser titled Share that sends the subject and text as plain text.
   */
  public void share(String subject, String text) {
    Intent intent = new Intent(Intent.ACTION_SEND);
    intent.setType("text/plain");
    intent.putExtra(Intent.EXTRA_SUBJECT, subject);
    intent.putExtra(Intent.EXTRA_TEXT, text);
    startActivity(Intent.createChooser(intent, "Share"));
  }

  /**
   * Copies until the end of the stream through a 1 MiB buffer; neither stream is closed here, so
   * the caller owns both.
   */
  static void copyFile(InputStream in, OutputStream out) throws IOException {
    byte[] buffer = new byte[1024 * 1024];
    int read;
    while ((read = in.read(buffer)) != -1) {
      out.write(buffer, 0, read);
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {

    // prvi pritisak na back prikazuje oglas umesto izlaska
    if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0 && prviput) {
      // The Back press is consumed only once per activity instance; later presses fall through to
      // the default handling and close the screen.
      prviput = false;
      ZoviOglas();
      Log.i("onKeyDown", "Pozvan Interstitial");
      return true;
    } else {
      // Any other key, volume keys included, resyncs the seek bar with the current stream volume.
      int curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
      volControl.setProgress(curVolume);
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    // Resyncs the bar when focus changes, so volume changes made while the window had no focus
    // show up.
    int curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    volControl.setProgress(curVolume);
    super.onWindowFocusChanged(hasFocus);
  }

  public void aboutApp(View v) {
    Intent i = new Intent(getApplicationContext(), AboutApp.class);
    startActivity(i);
    overridePendingTransition(R.anim.angle_enter, R.anim.angle_exit);

  }

  public void moreApps(View v) {
    // Searches the store for the publisher named in the author_id resource.
    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:\""
        + author_id + "\""));
    startActivity(browserIntent);
  }

  /**
   * True when any network reported as Wi-Fi or mobile is both connected and available; other
   * network types are ignored, and a missing ConnectivityManager gives false.
   */
  public boolean isOnline() {
    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    if (cm != null) {
      boolean ret = false;
      NetworkInfo[] netInfo = cm.getAllNetworkInfo();
      for (NetworkInfo ni : netInfo) {
        if (ni.getTypeName().equalsIgnoreCase("WIFI") || ni.getTypeName().equalsIgnoreCase("MOBILE"))
          if (ni.isConnected() && ni.isAvailable())
            ret = true;
      }
      return ret;
    } else {
      return false;
    }

  }

  // admob
  @Override
  public void onReceiveAd(Ad ad) {
    // Shows the interstitial as soon as it has loaded; banner loads also arrive here but are only
    // logged.
    Log.d("OK", "Received ad");

    if (ad == interstitial) {
      ZoviOglas();

    }
  }

  @Override
  public void onDismissScreen(Ad ad) {
    // Allows a new interstitial request once the current one has been closed.
    if (ad == interstitial) {
      dozvoljenoPonovnoPozivanje = true;
    }

  }

  @Override
  public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
    // A failed load allows the next ZoviOglas call to request again.
    if (ad == interstitial) {

      dozvoljenoPonovnoPozivanje = true;
    }

  }

  @Override
  public void onLeaveApplication(Ad ad) {

  }

  @Override
  public void onPresentScreen(Ad ad) {

  }

  /**
   * Shows a loaded interstitial; otherwise it starts a load if none is pending, and when that load
   * finishes onReceiveAd calls this again to show it. After showing, f_AdColony_preskoci = 2 makes
   * the next two onResume calls skip the video-ad counter.
   */
  public void ZoviOglas() {

    if (interstitial.isReady() && dozvoljenPrikaz) {
      interstitial.show();
      dozvoljenoPonovnoPozivanje = true;

      f_AdColony_preskoci = 2;

    } else if (dozvoljenoPonovnoPozivanje) {

      AdRequest adRequest = new AdRequest();
      interstitial.loadAd(adRequest);
      dozvoljenoPonovnoPozivanje = false;
    }

  }

  /**
   * Counts every resume in adcValueR. Unless it is skipping after an interstitial or returning
   * from a video ad, it also counts in adcValue and shows a video ad once that count exceeds 18;
   * onAdColonyAdStarted then resets it to 0. Example: with adcValue at 18, the next counted resume
   * makes 19 and shows the ad.
   */
  @Override
  protected void onResume() {

    super.onResume();
    String adcValueR = read("adcValueR");
    if (adcValueR == "") {
      adcValueR = "0";
      write(adcValueR, "adcValueR");
    }
    int adcValueInt_r = Integer.valueOf(adcValueR);
    adcValueInt_r++;
    adcValueR = Integer.toString(adcValueInt_r);
    write(adcValueR, "adcValueR");

    if (f_AdColony_preskoci <= 0) {
      f_AdColony_preskoci = 0;
      if (!f_AdColony) {

        String adcValue = read("adcValue");
        Log.i("adcValue", adcValue);
        if (adcValue == "") {
          adcValue = "0";
          write(adcValue, "adcValue");
        }
        int adcValueInt = Integer.valueOf(adcValue);
        adcValueInt++;
        adcValue = Integer.toString(adcValueInt);
        write(adcValue, "adcValue");

        if (adcValueInt > 18) {
          Log.i("OnThird", "prolazi adcolony");

          AdColonyVideoAd ad = new AdColonyVideoAd(Adcolony_ZONE_ID).withListener(this);
          ad.show();
        }
      }
    } else {
      // Uses up one of the skips set by ZoviOglas.
      f_AdColony_preskoci--;

    }

    // Cleared here so only the single resume after a video ad is skipped.
    f_AdColony = false;

  }

  @Override
  public void onPause() {
    super.onPause();
    // Lets the video-ad library pause along with the activity.
    AdColony.pause();

  }

  @Override
  public void onAdColonyAdStarted(AdColonyAd ad) {
    // Restarts the resume count toward the next video ad and marks the coming resume as a return
    // from the ad.
    write("0", "adcValue");
    f_AdColony = true;
    Log.d("AdColony", "onAdColonyAdStarted");

  }

  @Override
  public void onAdColonyAdAttemptFinished(AdColonyAd ad) {
    Log.d("AdColony", "onAdColonyAdAttemptFinished");

  }

  @Override
  public void onAdColonyAdAvailabilityChange(boolean available, String zoneId) {
    Log.d("AdColony", "onAdColonyAdAvailabilityChange");

  }

}
