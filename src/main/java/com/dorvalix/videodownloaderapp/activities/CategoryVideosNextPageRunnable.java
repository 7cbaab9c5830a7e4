/*
 * Worker-thread task that makes the category activity load one more page. It reaches the activity
 * through the scroll listener that created it and holds no reference of its own.
 */
package com.dorvalix.videodownloaderapp.activities;

/**
 * Runs on the scroll listener's worker thread and reads page after the listener has already
 * incremented it.
 */
class CategoryVideosNextPageRunnable implements Runnable {
    public final CategoryVideosScrollListener scrollListener;

    public CategoryVideosNextPageRunnable(CategoryVideosScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public final void run() {
        scrollListener.activity.loadVideos(scrollListener.activity.page);
    }
}
