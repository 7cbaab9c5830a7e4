/*
 * Span rule for the HelperMiniViewActivity grid. It reads the activity's categoryAdapter field on
 * every lookup, so a replaced adapter is picked up without a new lookup object.
 */
package com.dorvalix.videodownloaderapp.activities;

import androidx.recyclerview.widget.GridLayoutManager;

class HelperMiniViewSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final HelperMiniViewActivity activity;

    public HelperMiniViewSpanSizeLookup(HelperMiniViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getSpanSize(int position) {
        // Items of view type 0 take two spans; every other type takes one.
        return (activity.categoryAdapter.getItemViewType(position) == 0) ? 2 : 1;
    }
}
