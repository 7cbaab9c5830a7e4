/*
 * Plays a status video in a full-width dialog built around one layout view, which is held in the
 * view field and reused on every click. Each click detaches that view from any earlier parent and
 * binds the video URI and a new MediaController. It also wires the back button to dismiss the
 * dialog, and shows the dialog only after an interstitial closes. PlayerPreparedListener type 1
 * starts playback and shows the controller once the media is prepared.
 */
package com.dorvalix.videodownloaderapp.adapters;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import com.dorvalix.videodownloaderapp.ads.AdsManager;
import com.dorvalix.videodownloaderapp.modal.WS_Status;
import com.kol.videodownloader.videosaver.storysaver.R;

/**
 * Opens a status video in a full-width dialog with a media controller.
 */
public final class FullScreenClickListener implements View.OnClickListener {

    public final WS_VideoAdapter adapter;
    public final View view;
    public final WS_Status status;

    public FullScreenClickListener(WS_VideoAdapter adapter, View view, WS_Status status) {
        this.adapter = adapter;
        this.view    = view;
        this.status  = status;
    }

    @Override
    public void onClick(View thumbnail) {
        Dialog dialog = new Dialog(this.adapter.activity, R.style.FullWidthDialog);
        View dialogView = this.view;
        FrameLayout fullscreenContainer =
                dialogView.findViewById(R.id.videoViewWrapper);

        // A View can have only one parent. The reused layout is therefore taken out of the
        // previous dialog first, or setContentView would throw IllegalStateException.
        if (dialogView.getParent() != null) {
            ((ViewGroup) dialogView.getParent()).removeView(dialogView);
        }

        dialog.setContentView(dialogView);

        VideoView videoView = dialogView.findViewById(R.id.video_full);
        MediaController mediaController = new MediaController(this.adapter.activity, false);

        videoView.setOnPreparedListener(
                new PlayerPreparedListener(1, mediaController));
        videoView.setMediaController(mediaController);
        mediaController.setMediaPlayer(videoView);

        // isApi30 statuses play through the document file's content URI; other statuses play
        // through a file URI of the plain File.
        if (status.isApi30()) {
            videoView.setVideoURI(status.getDocumentFile().getUri());
        } else {
            videoView.setVideoURI(Uri.fromFile(status.getFile()));
        }

        videoView.requestFocus();
        ((ViewGroup) mediaController.getParent()).removeView(mediaController);
        // Controllers added by earlier opens of this view are removed from the wrapper (its first
        // child is the video view), so the dialog layout holds only this one.
        if (fullscreenContainer.getParent() != null) {
            // Example: with the video view and two older controllers, getChildCount is 3, so
            // removeViews(1, 2) drops both controllers and keeps index 0.
            fullscreenContainer.removeViews(1, fullscreenContainer.getChildCount() - 1);
        }
        fullscreenContainer.addView(mediaController);

        dialogView.findViewById(R.id.iv_back)
                .setOnClickListener(new DialogClickListener(0, dialog));

        // The dialog is shown once the interstitial closes.
        AdsManager.showInterstitialOnCount(this.adapter.activity, false, dialog::show);
    }
}
