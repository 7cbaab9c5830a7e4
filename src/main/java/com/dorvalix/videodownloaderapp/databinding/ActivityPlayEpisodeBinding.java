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
import androidx.viewbinding.ViewBindings;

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
        View root = inflater.inflate(R.layout.activity_play_episode, null, false);
        // The first missing child breaks out with id set to it, so the error names that view.
        int id;
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(root, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ll_small_ads_container;
            FrameLayout llSmallAdsContainer = ViewBindings.findChildViewById(root, id);
            if (llSmallAdsContainer == null) {
                break missingId;
            }

            LinearLayout main = (LinearLayout) root;

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(root, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.videoView;
            VideoView videoView = ViewBindings.findChildViewById(root, id);
            if (videoView == null) {
                break missingId;
            }

            return new ActivityPlayEpisodeBinding((LinearLayout) root, ivBack, llSmallAdsContainer,
                    main, tvTitle, videoView);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
