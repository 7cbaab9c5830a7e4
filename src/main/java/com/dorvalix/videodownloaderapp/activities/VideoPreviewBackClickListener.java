/*
 * Click listener that keeps the preview activity it was built with and, on any click, calls that
 * activity's onBackPressed rather than finishing the activity itself.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.view.View;

/**
 * Back button; it goes through onBackPressed so the AdsManager back handling applies.
 */
class VideoPreviewBackClickListener implements View.OnClickListener {
  public final VideoPreviewActivity activity;

  public VideoPreviewBackClickListener(VideoPreviewActivity videoPreviewActivity) {
    this.activity = videoPreviewActivity;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    this.activity.onBackPressed();
  }
}
