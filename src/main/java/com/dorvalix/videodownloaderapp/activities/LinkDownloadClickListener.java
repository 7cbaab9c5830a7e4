/*
 * Click handler for LinkDownloadActivity: id 0 sends back navigation through AdsManager, and any
 * other id clears the link input.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.view.View;

import com.dorvalix.videodownloaderapp.ads.AdsManager;

public final class LinkDownloadClickListener implements View.OnClickListener {
    public final int actionId;
    public final LinkDownloadActivity activity;

    public LinkDownloadClickListener(LinkDownloadActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0:
                // AdsManager decides here whether an ad comes before leaving the screen; the first
                // argument is passed as null.
                AdsManager.handleBackNavigation(null, activity);
                return;
            default:
                activity.linkInput.setText("");
                return;
        }
    }
}
