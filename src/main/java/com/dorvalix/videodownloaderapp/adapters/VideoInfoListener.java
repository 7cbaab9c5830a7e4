package com.dorvalix.videodownloaderapp.adapters;

import android.media.MediaPlayer;
import android.view.View;

/**
 * Hides the progress bar and thumbnail of a {@code VideoAdapter} holder once video rendering starts.
 */
public final class VideoInfoListener implements MediaPlayer.OnInfoListener {

    public final VideoAdapter.VideoViewHolder holder;

    public VideoInfoListener(VideoAdapter.VideoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            // The thumbnail stays over the video until the first frame is drawn.
            holder.progressBar.setVisibility(View.GONE);
            holder.thumbnail.setVisibility(View.GONE);
            return true;
        }
        return false;
    }
}
