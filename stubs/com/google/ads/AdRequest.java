// Stand-in for AdMob's legacy SDK (com.google.ads): a request for an ad, and why none came.
package com.google.ads;

/**
 * Only NO_FILL here; the SDK has more codes.
 */
public class AdRequest {
  public enum ErrorCode {
    NO_FILL
  }
}
