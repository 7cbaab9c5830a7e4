/*
 * Click listener on ExtraStartActivity1 that hands the activity to AdUtils.openMoreApps on every
 * tap. The clicked view is ignored.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.view.View;

import com.dorvalix.videodownloaderapp.ads.AdUtils;

/**
 * Opens the more-apps listing through AdUtils.openMoreApps.
 */
class ExtraStartMoreAppsClickListener implements View.OnClickListener {
    public final ExtraStartActivity1 activity;

    public ExtraStartMoreAppsClickListener(ExtraStartActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AdUtils.openMoreApps(activity);
    }
}
