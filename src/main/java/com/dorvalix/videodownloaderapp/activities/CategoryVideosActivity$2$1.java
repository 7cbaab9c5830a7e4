package com.dorvalix.videodownloaderapp.activities;

/**
 * Runs on the scroll listener's worker thread and reads page after the listener has already
 * incremented it.
 */
class CategoryVideosActivity$2$1 implements Runnable {
    public final CategoryVideosActivity$2 activity;

    public CategoryVideosActivity$2$1(CategoryVideosActivity$2 activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.activity.loadVideos(activity.activity.page);
    }
}
