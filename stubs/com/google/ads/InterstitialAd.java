// Stand-in for AdMob's legacy SDK (com.google.ads): an interstitial that serves no ad. A load is
// logged, and reported to the listener as failed, later on the main thread as a network answer
// would be.
package com.google.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd implements Ad {
  private AdListener listener;

  public InterstitialAd(Activity activity, String adUnitId) {
  }

  public void setAdListener(AdListener listener) {
    this.listener = listener;
  }

  public void loadAd(AdRequest request) {
    Log.i("InterstitialAd", "ad requested, none to serve");
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        if (listener != null) {
          listener.onFailedToReceiveAd(InterstitialAd.this, AdRequest.ErrorCode.NO_FILL);
        }
      }
    });
  }

  /**
   * Always false here; the SDK answers true once loaded.
   */
  public boolean isReady() {
    return false;
  }

  public void show() {
  }
}
