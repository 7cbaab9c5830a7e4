/*
 * Reads view types through fragment.adapter on every call, so it follows whichever adapter the
 * fragment currently holds and throws NullPointerException if none is set yet.
 */
package com.dorvalix.videodownloaderapp.fragments;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Span lookup of the image grid after a folder or folder-tree scan: ad rows (view type 0) span
 * both columns.
 */
final class ImageSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final VPWS_ImageFragment fragment;
    ImageSpanSizeLookup(VPWS_ImageFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public final int getSpanSize(int position) {
        return this.fragment.adapter.getItemViewType(position) == 0 ? 2 : 1;
    }
}
