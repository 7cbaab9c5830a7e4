/*
 * Span rule for the category grid's GridLayoutManager. It is read from the adapter's view type at
 * each position.
 */
package com.dorvalix.videodownloaderapp.activities;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * View type 0 fills both spans of a row. Every other type takes one span, giving two cards per
 * row.
 */
class CategoryVideosSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final CategoryVideosActivity activity;

    public CategoryVideosSpanSizeLookup(CategoryVideosActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getSpanSize(int position) {
        if (activity.adapter.getItemViewType(position) == 0) {
            // The value 2 fills the whole row only while the grid has two spans.
            return 2;
        } else {
            return 1;
        }
    }
}
