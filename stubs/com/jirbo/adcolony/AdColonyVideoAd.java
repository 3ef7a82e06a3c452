// Stand-in for AdColony's SDK (com.jirbo.adcolony): a video ad that has none to show, so showing
// it only reports that the attempt finished.
package com.jirbo.adcolony;

public class AdColonyVideoAd extends AdColonyAd {
  private AdColonyAdListener listener;

  public AdColonyVideoAd(String zoneId) {
  }

  public AdColonyVideoAd withListener(AdColonyAdListener listener) {
    this.listener = listener;
    return this;
  }

  /**
   * onAdColonyAdStarted is never called here.
   */
  public void show() {
    if (listener != null) {
      listener.onAdColonyAdAttemptFinished(this);
    }
  }
}
