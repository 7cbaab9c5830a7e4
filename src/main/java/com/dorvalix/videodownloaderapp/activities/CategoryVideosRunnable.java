/*
 * Posted work for CategoryVideosActivity: ids 0 and 1 both clear the loading flag and hide the
 * progress bar, and any other id loads videos again.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.view.View;

public final class CategoryVideosRunnable implements Runnable {
    public final int actionId;
    public final CategoryVideosActivity activity;

    public CategoryVideosRunnable(CategoryVideosActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (actionId) {
            case 0:
                activity.loading = false;
                activity.progressBar.setVisibility(View.GONE);
                return;
            case 1:
                activity.loading = false;
                activity.progressBar.setVisibility(View.GONE);
                return;
            default:
                // Reuses the activity's page value as it stands; nothing here advances it.
                activity.loadVideos(activity.page);
                return;
        }
    }
}
