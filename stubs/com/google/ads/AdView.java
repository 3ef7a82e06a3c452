// Stand-in for AdMob's legacy SDK (com.google.ads): a banner view that takes its ad size and
// serves no ad, so it shows nothing.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View implements Ad {
  private final AdSize adSize;

  public AdView(Activity activity, AdSize adSize, String adUnitId) {
    super(activity);
    this.adSize = adSize;
  }

  /**
   * Does nothing here; the SDK fetches and shows an ad.
   */
  public void loadAd(AdRequest request) {
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    float density = getResources().getDisplayMetrics().density;
    setMeasuredDimension(resolveSize((int) (adSize.width * density), widthMeasureSpec),
        resolveSize((int) (adSize.height * density), heightMeasureSpec));
  }
}
