/*
 * Binds the saved-files fragment's list to its grid, or shows the empty state. Mode 0 builds a new
 * adapter over fragment.files with a two-column grid, and any other mode hides the progress bar
 * and shows the empty text.
 */
package com.dorvalix.videodownloaderapp.fragments;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.dorvalix.videodownloaderapp.adapters.WS_FilesAdapter;
import com.dorvalix.videodownloaderapp.modal.WS_Status;

import java.util.ArrayList;

public final class SavedFilesTask implements Runnable {
    public final int mode;
    public final VPWS_SavedFilesFragment fragment;

    public SavedFilesTask(VPWS_SavedFilesFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }


    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // The user may have left the screen while the scan ran.
                if (fragment.getActivity() == null) {
                    return;
                }
                ArrayList<WS_Status> savedFiles = fragment.files;
                fragment.filesAdapter = new WS_FilesAdapter(savedFiles,(AppCompatActivity) fragment.requireActivity());
               GridLayoutManager layoutManager = new GridLayoutManager(fragment.requireActivity(), 2);
               layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                   @Override
                   public final int getSpanSize(int position) {
                       // View type 0 spans both columns as a full-width row, and every other type
                       // takes one column. For example, a type-0 item at position 0 fills the
                       // first row, and the next two type-1 items share the second.
                       return fragment.filesAdapter.getItemViewType(position) == 0 ? 2 : 1;
                    }
                });
                fragment.recyclerView.setLayoutManager(layoutManager);
                // Cache sized to the list so no item view is recycled while this list is shown.
                fragment.recyclerView.setItemViewCacheSize(savedFiles.size());
                fragment.recyclerView.setAdapter(fragment.filesAdapter);
                fragment.filesAdapter.notifyDataSetChanged();
                fragment.progressBar.setVisibility(View.GONE);
                return;
            default:

                fragment.progressBar.setVisibility(View.GONE);
                fragment.emptyText.setVisibility(View.VISIBLE);
                return;
        }
    }
}
