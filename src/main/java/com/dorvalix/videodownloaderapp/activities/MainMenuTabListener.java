package com.dorvalix.videodownloaderapp.activities;

import com.dorvalix.videodownloaderapp.ads.AdsManager;
import com.karumi.dexter.R;

public final class MainMenuTabListener implements AdsManager.InterstitialListener {
    public final int actionId;
    public final MainMenuActivity.AnonymousClass9 owner;

    public MainMenuTabListener(MainMenuActivity.AnonymousClass9 owner, int actionId) {
        this.actionId = actionId;
        this.owner = owner;
    }

    @Override
    public final void onAdClosed() {
        switch (actionId) {
            case 0: {
                MainMenuActivity activity = owner.this$0;
                activity.currentTab = "Home";
                activity.showHome();
                if (activity.browser.getPageCount() == 0) {
                    activity.backButton.setVisibility(8);
                } else {
                    activity.backButton.setVisibility(0);
                }
                activity.toolbarTitle.setText(activity.getResources().getString(R.string.app_name));
                return;
            }
            case 1: {
                MainMenuActivity activity = owner.this$0;
                activity.currentTab = "Downloads";
                activity.showDownloads();
                activity.backButton.setVisibility(8);
                activity.toolbarTitle.setText("Downloads");
                return;
            }
            default: {
                MainMenuActivity activity = owner.this$0;
                activity.currentTab = "Progress";
                activity.showProgress();
                activity.backButton.setVisibility(8);
                activity.toolbarTitle.setText("Download Progress");
                return;
            }
        }
    }
}
