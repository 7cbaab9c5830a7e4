/*
 * Inflates one list row and keeps direct references to its name text, size text and download icon,
 * so callers can reach them without further lookups. The constructor is private, so inflate is the
 * only way to build an instance. getRoot returns the row's LinearLayout.
 */
package com.dorvalix.videodownloaderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kol.videodownloader.videosaver.storysaver.R;

/**
 * Binding for R.layout.video_found_item_lay, one video found on a page: name, size and the
 * download button.
 */
public final class VideoFoundItemLayBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView videoFoundName;
    @NonNull
    public final TextView videoFoundSize;
    @NonNull
    public final ImageView videoFoundDownload;

    private VideoFoundItemLayBinding(LinearLayout rootView, TextView videoFoundName, TextView videoFoundSize, ImageView videoFoundDownload) {
        this.rootView = rootView;
        this.videoFoundName = videoFoundName;
        this.videoFoundSize = videoFoundSize;
        this.videoFoundDownload = videoFoundDownload;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoFoundItemLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so that the root's layout parameters are resolved against it;
        // attaching is left to the flag below.
        View root = inflater.inflate(R.layout.video_found_item_lay, parent, false);
        if (attachToParent) {
            // When attachToParent is true the parent must be non-null, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        // The cast throws ClassCastException unless the layout's root element is a LinearLayout.
        return new VideoFoundItemLayBinding((LinearLayout) root, BrowserLayBinding.find(root, R.id.videoFoundName),
                BrowserLayBinding.find(root, R.id.videoFoundSize), BrowserLayBinding.find(root, R.id.videoFoundDownload));
    }
}
