/*
 * Auto-scroll task for VideoSkitsActivity's view pager. Each run moves binding.viewPager to
 * startIndex, moves the index on by one, and posts itself on the given handler again. The list is
 * read only for its size.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.os.Handler;

import java.util.List;

/**
 * Advances the pager every 2000 ms and reposts itself until it is removed from the handler.
 */
class SkitsPagerAutoScroll implements Runnable {
    public final VideoSkitsActivity activity;
    public final List list;
    public final Handler handler;
    /**
     * The next page to show; starting at 0 means the first run shows page 0.
     */
    public int startIndex = 0;

    public SkitsPagerAutoScroll(VideoSkitsActivity videoSkitsActivity, List list, Handler handler) {
        this.activity = videoSkitsActivity;
        this.list = list;
        this.handler = handler;
    }

    @Override
    public final void run() {
        // Wraps around after the last page: with 3 items it shows 0, 1, 2, 0 and so on.
        if (this.startIndex == this.list.size()) {
            this.startIndex = 0;
        }
        this.activity.binding.viewPager.setCurrentItem(this.startIndex++);
        // To stop the loop, removeCallbacks must be given this same instance.
        this.handler.postDelayed(this, 2000L);
    }
}
