/*
 * Click listener on ExtraStartActivity1 for the rate entry. Each tap passes the activity to
 * AdUtils.rateApp and ignores the clicked view.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.view.View;

import com.dorvalix.videodownloaderapp.ads.AdUtils;

/**
 * Opens the rating flow through AdUtils.rateApp.
 */
class ExtraStartRateClickListener implements View.OnClickListener {
    public final ExtraStartActivity1 activity;

    public ExtraStartRateClickListener(ExtraStartActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AdUtils.rateApp(activity);
    }
}
