// Stand-in for AdMob's legacy SDK (com.google.ads): the banner sizes the app asks for, in dp.
package com.google.ads;

public class AdSize {
  /**
   * Fixed 320x50 here; SDK smart banners span the screen width.
   */
  public static final AdSize SMART_BANNER = new AdSize(320, 50);
  public static final AdSize IAB_MRECT = new AdSize(300, 250);

  final int width;
  final int height;

  private AdSize(int width, int height) {
    this.width = width;
    this.height = height;
  }
}
