/*
 * Sizes the cells of the video grid that VideoLoadTask builds after a status-folder scan (mode 0).
 * It needs fragment.adapter, which VideoLoadTask sets before attaching this lookup.
 */
package com.dorvalix.videodownloaderapp.fragments;

import androidx.recyclerview.widget.GridLayoutManager;

final class StatusDirVideoSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final VPWS_VideoFragment fragment;
    StatusDirVideoSpanSizeLookup(VPWS_VideoFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public final int getSpanSize(int position) {
        // View type 0 spans both columns of the two-column grid. Other types take one column, so
        // two sit per row.
        return this.fragment.adapter.getItemViewType(position) == 0 ? 2 : 1;
    }
}
