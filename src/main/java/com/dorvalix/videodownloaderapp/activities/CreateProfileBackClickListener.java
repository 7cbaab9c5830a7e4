/*
 * Click listener for the profile screen's toolbar back button. It hands its activity to
 * AdsManager.handleBackPress on each tap, whatever view was clicked.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.view.View;

import com.dorvalix.videodownloaderapp.ads.AdsManager;

/**
 * The toolbar back button shares the system back path through AdsManager.handleBackPress.
 */
class CreateProfileBackClickListener implements View.OnClickListener {
    public final CreateProfileActivity activity;

    public CreateProfileBackClickListener(CreateProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AdsManager.handleBackPress(activity);
    }
}
