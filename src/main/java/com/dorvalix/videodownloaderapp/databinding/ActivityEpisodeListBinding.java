/*
 * Holds the views of the episode list screen behind typed fields so callers need no repeated
 * lookups. There is no inflate method, so the caller must find every view first and pass it to the
 * constructor, which stores each argument as given. getRoot returns the LinearLayout passed as
 * rootView.
 */
package com.dorvalix.videodownloaderapp.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for R.layout.activity_episode_list (root LinearLayout mainLayout). EpisodeListActivity
 * looks the views up itself and passes them in.
 */
public final class ActivityEpisodeListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final FrameLayout llSmallAdsContainer;
    @NonNull
    public final LinearLayout mainLayout;
    @NonNull
    public final RecyclerView rvEpisodes;
    @NonNull
    public final TextView tvTitle;

    public ActivityEpisodeListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
            @NonNull FrameLayout llSmallAdsContainer, @NonNull LinearLayout mainLayout,
            @NonNull RecyclerView rvEpisodes, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.llSmallAdsContainer = llSmallAdsContainer;
        this.mainLayout = mainLayout;
        this.rvEpisodes = rvEpisodes;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
