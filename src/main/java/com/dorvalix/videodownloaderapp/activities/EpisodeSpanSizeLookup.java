/*
 * Span rule for the episode grid. It takes view types from the EpisodeAdapter it was built with
 * rather than from an activity, so it stays tied to that one adapter instance.
 */
package com.dorvalix.videodownloaderapp.activities;

import androidx.recyclerview.widget.GridLayoutManager;

import com.dorvalix.videodownloaderapp.adapters.EpisodeAdapter;

/**
 * Same rule as the category grid: view type 0 fills both spans of a row, and other types take one.
 */
class EpisodeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final EpisodeAdapter adapter;

    public EpisodeSpanSizeLookup(EpisodeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final int getSpanSize(int position) {
        if (adapter.getItemViewType(position) == 0) {
            return 2;
        } else {
            return 1;
        }
    }
}
