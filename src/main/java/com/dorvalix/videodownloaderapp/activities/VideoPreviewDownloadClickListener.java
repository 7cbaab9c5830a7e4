/*
 * Click listener bound to one preview activity; a click ends that activity with finish, which
 * skips onBackPressed and any back handling attached there.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.view.View;

/**
 * Download button handler. It only finishes the preview activity.
 */
class VideoPreviewDownloadClickListener implements View.OnClickListener {
  public final VideoPreviewActivity activity;

  public VideoPreviewDownloadClickListener(VideoPreviewActivity videoPreviewActivity) {
    this.activity = videoPreviewActivity;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    this.activity.finish();
  }
}
