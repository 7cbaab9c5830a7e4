/*
 * Inflates the bottom-sheet layout, optionally adds it to a parent, and exposes its LinearLayout
 * root and one RecyclerView found by id. The lookup goes through BrowserLayBinding.find, so an
 * absent qualitiesList id throws NullPointerException with its resource name rather than returning
 * a half-filled binding.
 */
package com.dorvalix.videodownloaderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.kol.videodownloader.videosaver.storysaver.R;

/**
 * Binding for R.layout.bottom_sheet_video_qualities_lay: the list of videos found on the page.
 */
public final class BottomSheetVideoQualitiesLayBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final RecyclerView qualitiesList;

    private BottomSheetVideoQualitiesLayBinding(LinearLayout rootView, RecyclerView qualitiesList) {
        this.rootView = rootView;
        this.qualitiesList = qualitiesList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetVideoQualitiesLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false still lets parent set the root's layout params. Attaching is then done by
        // hand below, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.bottom_sheet_video_qualities_lay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new BottomSheetVideoQualitiesLayBinding((LinearLayout) root, BrowserLayBinding.find(root, R.id.qualitiesList));
    }
}
