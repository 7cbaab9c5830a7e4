/*
 * Sends the category video screen's system back press to AdsManager.handleBackPress, passing along
 * the activity the callback was built with.
 */
package com.dorvalix.videodownloaderapp.activities;

import androidx.activity.OnBackPressedCallback;

import com.dorvalix.videodownloaderapp.ads.AdsManager;

/**
 * Enabled from creation, so system back always goes through AdsManager.handleBackPress instead of
 * finishing directly.
 */
class CategoryVideosBackCallback extends OnBackPressedCallback {
    /**
     * This is the activity passed to AdsManager on every back press. It is fixed at construction.
     */
    public final CategoryVideosActivity activity;

    public CategoryVideosBackCallback(CategoryVideosActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        AdsManager.handleBackPress(activity);
    }
}
