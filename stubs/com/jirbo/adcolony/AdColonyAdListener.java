// Stand-in for AdColony's SDK (com.jirbo.adcolony): what a video ad reports.
package com.jirbo.adcolony;

public interface AdColonyAdListener {
  void onAdColonyAdStarted(AdColonyAd ad);

  void onAdColonyAdAttemptFinished(AdColonyAd ad);
}
