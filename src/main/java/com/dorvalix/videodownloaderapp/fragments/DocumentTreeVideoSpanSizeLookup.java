/*
 * Gives the span of each cell in the two-column video grid that VideoLoadTask builds after a
 * folder-tree scan, reading view types from whatever adapter the fragment holds.
 */
package com.dorvalix.videodownloaderapp.fragments;

import androidx.recyclerview.widget.GridLayoutManager;

final class DocumentTreeVideoSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final VPWS_VideoFragment fragment;
    DocumentTreeVideoSpanSizeLookup(VPWS_VideoFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public final int getSpanSize(int position) {
        // View type 0 spans both columns. Other types take one column each.
        return this.fragment.adapter.getItemViewType(position) == 0 ? 2 : 1;
    }
}
