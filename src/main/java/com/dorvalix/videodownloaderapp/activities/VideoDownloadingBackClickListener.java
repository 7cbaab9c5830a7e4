/*
 * Click listener for VideoDownloadingActivity's back arrow. It calls the activity's onBackPressed
 * directly, so whatever that method does decides the result; the activity is held from the
 * constructor.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.view.View;

/**
 * Back arrow; it goes through onBackPressed so the AdsManager back handling applies.
 */
class VideoDownloadingBackClickListener implements View.OnClickListener {
  public final VideoDownloadingActivity activity;

  public VideoDownloadingBackClickListener(VideoDownloadingActivity activity) {
    this.activity = activity;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    this.activity.onBackPressed();
  }
}
