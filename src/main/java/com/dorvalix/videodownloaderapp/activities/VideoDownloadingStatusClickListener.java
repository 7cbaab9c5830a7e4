/*
 * Click listener for VideoDownloadingActivity's status button. The tap goes to
 * AdsManager.showInterstitialOnCount with false, and the InterstitialCloseAction is given this
 * listener so that it can reach the held activity.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.view.View;

import com.dorvalix.videodownloaderapp.ads.AdsManager;

class VideoDownloadingStatusClickListener implements View.OnClickListener {
  public final VideoDownloadingActivity activity;

  public VideoDownloadingStatusClickListener(VideoDownloadingActivity activity) {
    this.activity = activity;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    // showInterstitialOnCount receives the follow-up as InterstitialCloseAction code 12. The
    // downloaded button uses code 13.
    AdsManager.showInterstitialOnCount(this.activity, false, new InterstitialCloseAction(12, this));
  }
}
