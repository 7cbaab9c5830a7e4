package com.dorvalix.videodownloaderapp.activities;

import android.view.View;

import com.dorvalix.videodownloaderapp.ads.AdsManager;

/**
 * The toolbar back icon does exactly what the system Back press does on this screen.
 */
class LinkDownloaderMain$1 implements View.OnClickListener {
    public final LinkDownloaderMain activity;

    public LinkDownloaderMain$1(LinkDownloaderMain linkDownloaderMain) {
        this.activity = linkDownloaderMain;
    }

    @Override
    public final void onClick(View view) {
        AdsManager.handleBackNavigation(null, activity);
    }
}
