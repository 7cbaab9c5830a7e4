/*
 * Click listener for the link downloader's in-progress button. Each tap goes through
 * AdsManager.showInterstitialOnCount with false and a NavigationAdListener that carries code 20
 * and this listener, which gives it a way back to the held activity.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.view.View;

import com.dorvalix.videodownloaderapp.ads.AdsManager;

class LinkDownloaderInProgressClickListener implements View.OnClickListener {
    public final LinkDownloaderMain activity;

    public LinkDownloaderInProgressClickListener(LinkDownloaderMain linkDownloaderMain) {
        this.activity = linkDownloaderMain;
    }

    @Override
    public final void onClick(View view) {
        // The code 20 selects this button's destination in NavigationAdListener. It must differ
        // from the sibling buttons' codes.
        AdsManager.showInterstitialOnCount(this.activity, false,
                new NavigationAdListener(20, this));
    }
}
