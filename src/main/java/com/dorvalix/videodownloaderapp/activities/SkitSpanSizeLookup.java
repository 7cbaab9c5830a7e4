/*
 * Tells a GridLayoutManager how many spans each SkitAdapter position takes, asking the adapter for
 * that position's view type on each lookup. A span size of 2 needs a grid whose span count is at
 * least 2.
 */
package com.dorvalix.videodownloaderapp.activities;

import androidx.recyclerview.widget.GridLayoutManager;

import com.dorvalix.videodownloaderapp.adapters.SkitAdapter;

/**
 * Items of view type 0 take two grid spans; all other items take one.
 */
class SkitSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final SkitAdapter adapter;

    public SkitSpanSizeLookup(SkitAdapter skitAdapter) {
        this.adapter = skitAdapter;
    }

    @Override
    public final int getSpanSize(int i) {
        return this.adapter.getItemViewType(i) == 0 ? 2 : 1;
    }
}
