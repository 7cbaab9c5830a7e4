package com.dorvalix.videodownloaderapp.activities;

import android.view.View;

import com.dorvalix.videodownloaderapp.ads.AdsManager;

class LinkDownloaderMain$3 implements View.OnClickListener {
    public final LinkDownloaderMain activity;

    public LinkDownloaderMain$3(LinkDownloaderMain linkDownloaderMain) {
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
