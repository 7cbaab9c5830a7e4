package com.dorvalix.videodownloaderapp.activities;

import android.content.DialogInterface;

/**
 * Dialog button handler that closes the series screen.
 */
class VideoSkitsActivity$5 implements DialogInterface.OnClickListener {
  public final VideoSkitsActivity activity;

  public VideoSkitsActivity$5(VideoSkitsActivity videoSkitsActivity) {
    this.activity = videoSkitsActivity;
  }

  @Override // android.content.DialogInterface.OnClickListener
  public final void onClick(DialogInterface dialogInterface, int i) {
    this.activity.finish();
  }
}
