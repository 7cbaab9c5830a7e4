package com.dorvalix.videodownloaderapp.activities;

import android.view.View;

import com.dorvalix.videodownloaderapp.ads.AdUtils;

/**
 * Opens the privacy policy through AdUtils.openPrivacyPolicy.
 */
class ExtraStartActivity1$4 implements View.OnClickListener {
    public final ExtraStartActivity1 activity;

    public ExtraStartActivity1$4(ExtraStartActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AdUtils.openPrivacyPolicy(activity);
    }
}
