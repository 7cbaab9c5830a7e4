/*
 * Click listener that passes the category video activity to AdsManager.handleBackPress on every
 * tap.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.view.View;

import com.dorvalix.videodownloaderapp.ads.AdsManager;

/**
 * The toolbar back button shares the system back path, so both go through
 * AdsManager.handleBackPress.
 */
class CategoryVideosBackClickListener implements View.OnClickListener {
    public final CategoryVideosActivity activity;

    public CategoryVideosBackClickListener(CategoryVideosActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The clicked view is ignored, so this listener behaves the same whichever view it is set
        // on.
        AdsManager.handleBackPress(activity);
    }
}
