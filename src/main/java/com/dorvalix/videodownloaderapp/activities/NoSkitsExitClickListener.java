/*
 * Dialog button handler that finishes VideoSkitsActivity no matter which button fired it, because
 * the button index argument is ignored. The activity reference is set once in the constructor.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.content.DialogInterface;

/**
 * Dialog button handler that closes the series screen.
 */
class NoSkitsExitClickListener implements DialogInterface.OnClickListener {
  public final VideoSkitsActivity activity;

  public NoSkitsExitClickListener(VideoSkitsActivity videoSkitsActivity) {
    this.activity = videoSkitsActivity;
  }

  @Override // android.content.DialogInterface.OnClickListener
  public final void onClick(DialogInterface dialogInterface, int i) {
    this.activity.finish();
  }
}
