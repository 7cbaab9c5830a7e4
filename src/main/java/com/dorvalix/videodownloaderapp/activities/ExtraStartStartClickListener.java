/*
 * Click listener for Start on ExtraStartActivity1. It leaves everything after the tap to an
 * InterstitialCloseAction of case 16, which AdsManager.showInterstitialOnCount receives, so
 * nothing happens here directly.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.view.View;

import com.dorvalix.videodownloaderapp.ads.AdsManager;

/**
 * Start: after the counted interstitial, InterstitialCloseAction's default branch opens the hub and
 * finishes the start page.
 */
class ExtraStartStartClickListener implements View.OnClickListener {
    public final ExtraStartActivity1 activity;

    public ExtraStartStartClickListener(ExtraStartActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AdsManager.showInterstitialOnCount(activity, false, new InterstitialCloseAction(16, activity));
    }
}
