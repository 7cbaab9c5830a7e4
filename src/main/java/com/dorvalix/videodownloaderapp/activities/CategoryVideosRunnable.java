package com.dorvalix.videodownloaderapp.activities;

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
                activity.progressBar.setVisibility(8);
                return;
            case 1:
                activity.loading = false;
                activity.progressBar.setVisibility(8);
                return;
            default:
                activity.loadVideos(activity.page);
                return;
        }
    }
}
