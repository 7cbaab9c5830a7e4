/*
 * Click listener for VideoDownloadingActivity's downloaded button. The tap goes to
 * AdsManager.showInterstitialOnCount with false, and the InterstitialCloseAction is given this
 * listener so it can reach the held activity.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.view.View;

import com.dorvalix.videodownloaderapp.ads.AdsManager;

class VideoDownloadingDownloadedClickListener implements View.OnClickListener {
  public final VideoDownloadingActivity activity;

  public VideoDownloadingDownloadedClickListener(VideoDownloadingActivity activity) {
    this.activity = activity;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    // Same path as the status button, but with InterstitialCloseAction code 13.
    AdsManager.showInterstitialOnCount(this.activity, false, new InterstitialCloseAction(13, this));
  }
}
