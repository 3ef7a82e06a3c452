// Stand-in for Flurry's analytics agent (com.flurry.android); the served versions have no
// onStartSession(Context, String). It sends nothing and only logs the session's start and end.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public final class FlurryAgent {
  private static final String TAG = "FlurryAgent";

  private FlurryAgent() {
  }

  /**
   * apiKey is ignored here, unlike Flurry, which reports the session under that key.
   */
  public static void onStartSession(Context context, String apiKey) {
    Log.i(TAG, "session started");
  }

  public static void onEndSession(Context context) {
    Log.i(TAG, "session ended");
  }
}
