/*
 * Toolbar click listener for the episode list. Each tap calls AdsManager.handleBackNavigation with
 * null and the activity, exactly as EpisodeListBackCallback does.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.view.View;

import com.dorvalix.videodownloaderapp.ads.AdsManager;

/**
 * The toolbar arrow takes the same route as system back.
 */
class EpisodeListBackClickListener implements View.OnClickListener {
    public final EpisodeListActivity activity;

    public EpisodeListBackClickListener(EpisodeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AdsManager.handleBackNavigation(null, activity);
    }
}
