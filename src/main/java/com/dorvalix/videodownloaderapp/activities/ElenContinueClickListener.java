/*
 * Click listener for Continue on ElenActivity. It does nothing itself and leaves the rest of the
 * flow to the ad step.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.view.View;

import com.dorvalix.videodownloaderapp.ads.AdsManager;

/**
 * Continue shows an interstitial subject to AdsManager's count rule. NavigationAdListener case 2
 * handles what follows.
 */
class ElenContinueClickListener implements View.OnClickListener {
    public final ElenActivity activity;

    public ElenContinueClickListener(ElenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The ad listener receives this click listener and can reach the activity only through the
        // public field.
        NavigationAdListener listener = new NavigationAdListener(2, this);
        AdsManager.showInterstitialOnCount(activity, false, listener);
    }
}
