/*
 * Configures a MediaPlayer once its video is prepared, and reads target according to actionType.
 * Type 0 loops a VideoAdapter holder's video, hides its progress bar and installs
 * VideoInfoListener, which hides the thumbnail at the first rendered frame. Type 1 starts playback
 * and keeps the controller visible. Other types size a ResizableVideoView to the video and play it
 * muted and looped.
 */
package com.dorvalix.videodownloaderapp.adapters;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.MediaController;

import com.dorvalix.videodownloaderapp.ads.ResizableVideoView;

/**
 * Used for:
 *  - type 0: VideoAdapter holder (loops, hides progress)
 *  - type 1: full-screen dialog (starts + shows controller)
 *  - other types: sizes a ResizableVideoView, mutes and loops it
 */
public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {

    public final int    actionType;
    public final Object target;   // VideoViewHolder / MediaController / ResizableVideoView

    public PlayerPreparedListener(int type, Object target) {
        this.actionType = type;
        this.target = target;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        switch (actionType) {
            case 0: {
                mp.setLooping(true);
                VideoAdapter.VideoViewHolder vh = (VideoAdapter.VideoViewHolder) target;
                vh.progressBar.setVisibility(View.GONE);
                mp.setOnInfoListener(new VideoInfoListener(vh));
                break;
            }
            case 1: {
                MediaController controller = (MediaController) target;
                mp.start();
                // A timeout of 0 keeps the controller on screen until hide is called.
                controller.show(0);
                mp.setLooping(true);
                break;
            }
            default: {
                int videoWidth  = mp.getVideoWidth();
                int videoHeight = mp.getVideoHeight();
                ResizableVideoView videoView = (ResizableVideoView) target;
                // The video's pixel size is copied onto the view before the layout pass and redraw
                // are requested.
                videoView.videoWidth  = videoWidth;
                videoView.videoHeight = videoHeight;
                videoView.requestLayout();
                videoView.invalidate();
                // setVolume(0, 0) silences both channels, so this video plays muted.
                mp.setVolume(0.0f, 0.0f);
                mp.setLooping(true);
                videoView.start();
                break;
            }
        }
    }
}
