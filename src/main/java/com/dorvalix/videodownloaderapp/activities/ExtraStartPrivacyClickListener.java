/*
 * Click listener on ExtraStartActivity1 for the privacy policy entry. Each tap passes the activity
 * to AdUtils.openPrivacyPolicy and ignores the clicked view.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.view.View;

import com.dorvalix.videodownloaderapp.ads.AdUtils;

/**
 * Opens the privacy policy through AdUtils.openPrivacyPolicy.
 */
class ExtraStartPrivacyClickListener implements View.OnClickListener {
    public final ExtraStartActivity1 activity;

    public ExtraStartPrivacyClickListener(ExtraStartActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AdUtils.openPrivacyPolicy(activity);
    }
}
