/*
 * Gives typed access to the play-episode screen's views. The static inflate builds the layout
 * without a parent, looks up each child by id through BrowserLayBinding.find and passes the
 * results to the constructor. getRoot then hands back the inflated LinearLayout, which the caller
 * sets as content.
 */
package com.dorvalix.videodownloaderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.kol.videodownloader.videosaver.storysaver.R;

/**
 * Binding for R.layout.activity_play_episode: a LinearLayout root (id main) holding the back
 * arrow, the title, the video and the small ad container.
 */
public final class ActivityPlayEpisodeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final FrameLayout llSmallAdsContainer;
    @NonNull
    public final LinearLayout main;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final VideoView videoView;

    public ActivityPlayEpisodeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
            @NonNull FrameLayout llSmallAdsContainer, @NonNull LinearLayout main,
            @NonNull TextView tvTitle, @NonNull VideoView videoView) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.llSmallAdsContainer = llSmallAdsContainer;
        this.main = main;
        this.tvTitle = tvTitle;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPlayEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, this returns the layout's own root, detached
        // from any parent. The caller must still attach it, for example by setting it as the
        // activity's content.
        View root = inflater.inflate(R.layout.activity_play_episode, null, false);
        // The same root is passed twice, as rootView and as main, because the root itself is the
        // LinearLayout with id main. The cast throws ClassCastException if the layout's root ever
        // becomes a different type.
        return new ActivityPlayEpisodeBinding((LinearLayout) root, BrowserLayBinding.find(root, R.id.iv_back),
                BrowserLayBinding.find(root, R.id.ll_small_ads_container), (LinearLayout) root,
                BrowserLayBinding.find(root, R.id.tvTitle), BrowserLayBinding.find(root, R.id.videoView));
    }
}
