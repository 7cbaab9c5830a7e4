/*
 * UI-thread task that makes the category screen's progress bar visible, because a view cannot be
 * changed from the worker that queues it.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.view.View;

/**
 * Shows the progress bar. It is posted from loadVideos, which runs on a worker thread.
 */
class CategoryVideosShowProgressRunnable implements Runnable {
    public final CategoryVideosActivity activity;

    public CategoryVideosShowProgressRunnable(CategoryVideosActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.progressBar.setVisibility(View.VISIBLE);
    }
}
