package com.dorvalix.videodownloaderapp.activities;

import android.view.View;
import com.dorvalix.videodownloaderapp.ads.AdsManager;
import com.kol.videodownloader.videosaver.storysaver.R;

public final class MainMenuTabListener implements AdsManager.InterstitialListener {
    public final int actionId;
    public final MainMenuActivity owner;

    public MainMenuTabListener(MainMenuActivity owner, int actionId) {
        this.actionId = actionId;
        this.owner = owner;
    }

    @Override
    public final void onAdClosed() {
        switch (actionId) {
            case 0: {
                MainMenuActivity activity = owner;
                activity.currentTab = "Home";
                activity.hideFragments();
                if (activity.wm.getWindowCount() == 0) {
                    activity.col_searchView.setVisibility(View.GONE);
                } else {
                    activity.col_searchView.setVisibility(View.VISIBLE);
                }
                activity.tv_appTitle.setText(activity.getResources().getString(R.string.app_name));
                return;
            }
            case 1: {
                MainMenuActivity activity = owner;
                activity.currentTab = "Downloads";
                activity.showDownloads();
                activity.col_searchView.setVisibility(View.GONE);
                activity.tv_appTitle.setText("Downloads");
                return;
            }
            default: {
                MainMenuActivity activity = owner;
                activity.currentTab = "Progress";
                activity.showHistory();
                activity.col_searchView.setVisibility(View.GONE);
                activity.tv_appTitle.setText("Download Progress");
                return;
            }
        }
    }
}
