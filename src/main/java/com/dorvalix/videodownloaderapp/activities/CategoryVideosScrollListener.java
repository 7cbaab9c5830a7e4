/*
 * Drives paging of the category video grid. On each scroll it compares the last visible position
 * with the item count, and when the end is near it starts a worker thread that loads the next
 * page.
 */
package com.dorvalix.videodownloaderapp.activities;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Starts the next page load when the last visible item is within five of the end of the list.
 */
class CategoryVideosScrollListener extends RecyclerView.OnScrollListener {
    public final CategoryVideosActivity activity;

    public CategoryVideosScrollListener(CategoryVideosActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The cast holds for the GridLayoutManager set in onCreate, which extends
        // LinearLayoutManager.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null) return;

        int totalItem = layoutManager.getItemCount();
        // For example, with 40 items and last visible position 35, the test 40 <= 35 + 5 holds and
        // a load can start. At position 34 it does not hold.
        int lastItem = layoutManager.findLastVisibleItemPosition();
        if (activity.reachedEnd) {
            return;
        }
        // Load the next page when the end of the list is within five items
        if (!activity.loading && totalItem <= lastItem + 5) {

            // page and loading change on the UI thread before the worker starts, so a later scroll
            // event cannot start a duplicate load.
            activity.page++;
            activity.loading = true;
            // Each page load gets its own new Thread, so loadVideos runs off the UI thread.
            new Thread(new CategoryVideosNextPageRunnable(this)).start();

        }
    }
}
