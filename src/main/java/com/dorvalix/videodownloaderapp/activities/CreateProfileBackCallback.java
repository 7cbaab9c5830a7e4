/*
 * Back-press callback for the profile creation screen. It forwards every system back to AdsManager
 * with its activity.
 */
package com.dorvalix.videodownloaderapp.activities;

import androidx.activity.OnBackPressedCallback;

import com.dorvalix.videodownloaderapp.ads.AdsManager;

/**
 * Enabled at creation, so system back never bypasses AdsManager.handleBackPress.
 */
class CreateProfileBackCallback extends OnBackPressedCallback {
    /**
     * This is the activity handed to AdsManager.handleBackPress. It is fixed at construction.
     */
    public final CreateProfileActivity activity;

    public CreateProfileBackCallback(CreateProfileActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        AdsManager.handleBackPress(activity);
    }
}
