/*
 * Click listener for Next on the profile creation screen. It holds the activity that AdsManager
 * needs to show the interstitial.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.view.View;

import com.dorvalix.videodownloaderapp.ads.AdsManager;

class CreateProfileNextClickListener implements View.OnClickListener {
    public final CreateProfileActivity activity;

    public CreateProfileNextClickListener(CreateProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Next is routed through an interstitial. What follows is left to NavigationAdListener
        // with case 1.
        NavigationAdListener listener = new NavigationAdListener(1, this);
        // NavigationAdListener receives this listener, not the activity. The public activity field
        // is what links the two.
        AdsManager.showInterstitialFallback(activity, listener);
    }
}
