/*
 * Settings click listener: each click calls AdsManager.showInterstitialOnCount with the held
 * activity and false as its flag, and hands it an InterstitialCloseAction built from this
 * listener, whose activity field is public.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.view.View;

import com.dorvalix.videodownloaderapp.ads.AdsManager;

/**
 * Settings button. Its follow-up is passed to showInterstitialOnCount as InterstitialCloseAction
 * code 14.
 */
class VideoSkitsSettingsClickListener implements View.OnClickListener {
  public final VideoSkitsActivity activity;

  public VideoSkitsSettingsClickListener(VideoSkitsActivity videoSkitsActivity) {
    this.activity = videoSkitsActivity;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    AdsManager.showInterstitialOnCount(this.activity, false, new InterstitialCloseAction(14, this));
  }
}
