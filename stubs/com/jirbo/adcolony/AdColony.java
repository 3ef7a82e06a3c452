// Stand-in for AdColony's SDK (com.jirbo.adcolony), which can't be had here: it serves no video.
package com.jirbo.adcolony;

import android.app.Activity;

public class AdColony {
  public static void configure(Activity activity, String clientOptions, String appId,
      String... zoneIds) {
  }

  /**
   * Listener dropped here; the SDK would call it.
   */
  public static void addAdAvailabilityListener(AdColonyAdAvailabilityListener listener) {
  }

  public static void pause() {
  }
}
