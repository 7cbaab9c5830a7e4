package com.dorvalix.videodownloaderapp.activities;

/**
 * Runs on the scroll listener's worker thread and reads page after the listener has already
 * incremented it.
 */
class CategoryVideosNextPageRunnable implements Runnable {
    public final CategoryVideosScrollListener activity;

    public CategoryVideosNextPageRunnable(CategoryVideosScrollListener activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.activity.loadVideos(activity.activity.page);
    }
}
