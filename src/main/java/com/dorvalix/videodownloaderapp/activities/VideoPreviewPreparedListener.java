/*
 * Media player prepared listener tied to the preview activity: once playback can start, it looks
 * up progress_bar in that activity's layout and sets it to GONE, so the spinner no longer takes
 * space.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.media.MediaPlayer;
import android.view.View;

import com.kol.videodownloader.videosaver.storysaver.R;

/**
 * Hides the loading spinner once the video is ready to play.
 */
class VideoPreviewPreparedListener implements MediaPlayer.OnPreparedListener {
  public final VideoPreviewActivity activity;

  public VideoPreviewPreparedListener(VideoPreviewActivity videoPreviewActivity) {
    this.activity = videoPreviewActivity;
  }

  @Override // android.media.MediaPlayer.OnPreparedListener
  public final void onPrepared(MediaPlayer mediaPlayer) {
    this.activity.findViewById(R.id.progress_bar).setVisibility(View.GONE);
  }
}
