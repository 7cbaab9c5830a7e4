/*
 * Click listener for the skits screen's back arrow: each click calls
 * AdsManager.handleBackNavigation with null and the activity it holds, the same call that
 * VideoSkitsBackCallback makes for system back.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.view.View;

import com.dorvalix.videodownloaderapp.ads.AdsManager;

/**
 * The back arrow uses the same AdsManager back handling as the system back gesture.
 */
class VideoSkitsBackClickListener implements View.OnClickListener {
  public final VideoSkitsActivity activity;

  public VideoSkitsBackClickListener(VideoSkitsActivity videoSkitsActivity) {
    this.activity = videoSkitsActivity;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    AdsManager.handleBackNavigation(null, this.activity);
  }
}
