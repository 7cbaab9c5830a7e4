/*
 * Switches MainMenuActivity between its Home, Downloads and Progress tabs once an interstitial
 * closes. It records the tab name in currentTab and then sets the shown content, the search bar
 * and the title.
 */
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
                owner.currentTab = "Home";
                owner.hideFragments();
                // On Home the search bar appears only while wm reports at least one window; with
                // zero windows it is hidden.
                if (owner.wm.getWindowCount() == 0) {
                    owner.col_searchView.setVisibility(View.GONE);
                } else {
                    owner.col_searchView.setVisibility(View.VISIBLE);
                }
                owner.tv_appTitle.setText(owner.getResources().getString(R.string.app_name));
                return;
            }
            case 1: {
                owner.currentTab = "Downloads";
                owner.showDownloads();
                owner.col_searchView.setVisibility(View.GONE);
                owner.tv_appTitle.setText("Downloads");
                return;
            }
            // Any id other than 0 or 1 selects the Progress tab, which shows history.
            default: {
                owner.currentTab = "Progress";
                owner.showHistory();
                owner.col_searchView.setVisibility(View.GONE);
                owner.tv_appTitle.setText("Download Progress");
                return;
            }
        }
    }
}
