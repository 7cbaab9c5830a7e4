/*
 * Forwards a tap on the link downloader's toolbar back icon to AdsManager.handleBackNavigation,
 * with null as the first argument and the activity given to the constructor as the second.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.view.View;

import com.dorvalix.videodownloaderapp.ads.AdsManager;

/**
 * The toolbar back icon does exactly what the system Back press does on this screen.
 */
class LinkDownloaderBackClickListener implements View.OnClickListener {
    public final LinkDownloaderMain activity;

    public LinkDownloaderBackClickListener(LinkDownloaderMain linkDownloaderMain) {
        this.activity = linkDownloaderMain;
    }

    @Override
    public final void onClick(View view) {
        AdsManager.handleBackNavigation(null, activity);
    }
}
