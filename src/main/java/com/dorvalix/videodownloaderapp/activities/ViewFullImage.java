/*
 * Full-screen image viewer that reads the status shared through the static WS_APP_CONST.status and
 * loads it into ivFullImage with Glide. That field must already hold a status when this activity
 * is created, because it is dereferenced without a check. The back arrow gets an AdOnClickListener
 * with code 0, and system back goes to AdsManager.handleBackNavigation.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;

import com.bumptech.glide.Glide;
import com.dorvalix.videodownloaderapp.ads.AdsManager;
import com.dorvalix.videodownloaderapp.modal.WS_Status;
import com.dorvalix.videodownloaderapp.utils.WS_APP_CONST;
import com.kol.videodownloader.videosaver.storysaver.R;

/**
 * Shows the status image that WS_APP_CONST.status holds at full size.
 */
public class ViewFullImage extends BaseActivity {
    public static final int defaultPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vp_view_image_full_screen);
        setupEdgeToEdge(findViewById(R.id.main));

        WS_Status status = WS_APP_CONST.status;
        ImageView fullImage = findViewById(R.id.ivFullImage);
        // isApi30 picks the image source: a status reached through the document tree is loaded by
        // its DocumentFile uri, and any other by its plain File.
        if (status.isApi30()) {
            Glide.with(this).load(status.getDocumentFile().getUri()).into(fullImage);
        } else {
            Glide.with(this).load(status.getFile()).into(fullImage);
        }

        findViewById(R.id.iv_back).setOnClickListener(new AdOnClickListener(this, 0));
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                AdsManager.handleBackNavigation(null, ViewFullImage.this);
            }
        });
    }
}
