/*
 * Click listener for the link downloader's settings button. Each tap goes through
 * AdsManager.showInterstitialOnCount with false and a NavigationAdListener that carries code 19
 * and this listener, which gives it a way back to the held activity.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.view.View;

import com.dorvalix.videodownloaderapp.ads.AdsManager;

class LinkDownloaderSettingsClickListener implements View.OnClickListener {
    public final LinkDownloaderMain activity;

    public LinkDownloaderSettingsClickListener(LinkDownloaderMain linkDownloaderMain) {
        this.activity = linkDownloaderMain;
    }

    @Override
    public final void onClick(View view) {
        // The code 19 selects this button's destination in NavigationAdListener. It must differ
        // from the sibling buttons' codes.
        AdsManager.showInterstitialOnCount(this.activity, false,
                new NavigationAdListener(19, this));
    }
}
