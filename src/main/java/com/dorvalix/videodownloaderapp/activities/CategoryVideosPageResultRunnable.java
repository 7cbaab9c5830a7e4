/*
 * UI-thread step that ends one page load of the category video list. It either grows the adapter
 * or marks the end, and then hides the progress bar.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.view.View;

import java.util.ArrayList;

/**
 * Applies a type 2 result page on the UI thread. An empty list marks the end of results. Either
 * way loading is cleared so the next scroll can request another page.
 */
class CategoryVideosPageResultRunnable implements Runnable {
    public final CategoryVideosActivity activity;
    public final ArrayList videos;

    public CategoryVideosPageResultRunnable(CategoryVideosActivity activity, ArrayList videos) {
        this.activity = activity;
        this.videos = videos;
    }

    @Override
    public final void run() {

        if (!videos.isEmpty()) {
            activity.adapter.appendItems(videos); // Append new items
        } else {
            // Once reachedEnd is true, the scroll listener returns before its load check, so no
            // further page is ever requested for this activity.
            activity.reachedEnd = true;
        }
        activity.loading = false;
        activity.recyclerView.setItemViewCacheSize(activity.adapter.items.size()  + videos.size());
        activity.progressBar.setVisibility(View.GONE);
    }
}
