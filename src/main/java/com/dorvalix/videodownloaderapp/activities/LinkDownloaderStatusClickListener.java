/*
 * Click listener for the link downloader's status button. It hands every tap to
 * AdsManager.showInterstitialOnCount with false as the second argument and a new
 * NavigationAdListener that carries code 18.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.view.View;

import com.dorvalix.videodownloaderapp.ads.AdsManager;

/**
 * Status button: navigation waits on the counted interstitial logic before continuing.
 */
class LinkDownloaderStatusClickListener implements View.OnClickListener {
    /**
     * The screen passed to the constructor, used both as the first argument of the interstitial
     * call and as NavigationAdListener's route back.
     */
    public final LinkDownloaderMain activity;

    public LinkDownloaderStatusClickListener(LinkDownloaderMain linkDownloaderMain) {
        this.activity = linkDownloaderMain;
    }

    @Override
    public final void onClick(View view) {
        // The code 18 selects this button's destination. Passing the listener lets
        // NavigationAdListener reach the activity.
        AdsManager.showInterstitialOnCount(this.activity, false,
                new NavigationAdListener(18, this));
    }
}
