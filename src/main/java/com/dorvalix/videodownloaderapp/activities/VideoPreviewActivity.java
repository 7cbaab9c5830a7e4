/*
 * Plays a video whose path arrives in the "video_url" intent extra, using a VideoView linked to a
 * MediaController. If the extra is absent or empty, it shows a toast and finishes. Otherwise it
 * shows a progress bar, attaches a prepared listener, starts playback and wires the back and
 * download buttons.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import com.dorvalix.videodownloaderapp.ads.AdsManager;
import com.kol.videodownloader.videosaver.storysaver.R;

public class VideoPreviewActivity extends BaseActivity {
    @SuppressLint({"MissingInflatedId", "MissingInflatedId"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The window flags and the transparent status bar are set before super.onCreate and
        // setContentView run.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().setStatusBarColor(getResources().getColor(android.R.color.transparent));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_preview);
        setupEdgeToEdge(findViewById(R.id.rlMasterRoot));
        // The small native ad loads only when enblAnaly is set; unlike the downloading screen,
        // there is no default loader here.
        if (AdsManager.getConfig(this).enblAnaly)
            AdsManager.loadNativeSmall(this, findViewById(R.id.ll_small_ads_container),
                    "", "bottom");
        // The path starts empty so that a missing extra falls into the isEmpty branch below.
        String videoPath = "";
        if (getIntent().hasExtra("video_url")) {
            videoPath = getIntent().getStringExtra("video_url");
        }
        if (videoPath.isEmpty()) {
            Toast.makeText(this, "Video Preview not available.", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            VideoView videoView = findViewById(R.id.videoview);
            MediaController mediaController = new MediaController(this);
            // The link goes both ways: the controller drives this view, and the view shows this
            // controller.
            mediaController.setMediaPlayer(videoView);
            videoView.setMediaController(mediaController);
            videoView.setVideoPath(videoPath);
            findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
            videoView.setOnPreparedListener(new VideoPreviewPreparedListener(this));
            videoView.start();
            findViewById(R.id.back).setOnClickListener(new VideoPreviewBackClickListener(this));
            findViewById(R.id.relative_download).setOnClickListener(new VideoPreviewDownloadClickListener(this));
        }
    }

    @Override
    public final void onBackPressed() {
        AdsManager.handleBackNavigation(null, this);
    }
}
