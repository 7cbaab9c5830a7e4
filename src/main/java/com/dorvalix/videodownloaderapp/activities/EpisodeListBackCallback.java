/*
 * Handles system back on the episode list screen by passing the activity to AdsManager. The
 * callback never disables itself, so it keeps handling back while it is registered.
 */
package com.dorvalix.videodownloaderapp.activities;

import androidx.activity.OnBackPressedCallback;

import com.dorvalix.videodownloaderapp.ads.AdsManager;

/**
 * System back and the toolbar arrow both go through AdsManager.handleBackNavigation with a null
 * first argument.
 */
class EpisodeListBackCallback extends OnBackPressedCallback {
    public final EpisodeListActivity activity;

    public EpisodeListBackCallback(EpisodeListActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        AdsManager.handleBackNavigation(null, activity);
    }
}
