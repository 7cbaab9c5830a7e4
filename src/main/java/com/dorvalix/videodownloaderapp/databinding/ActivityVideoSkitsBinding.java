/*
 * Bundles the skits screen's views behind typed fields: back and settings buttons, two ad
 * containers, a progress row, a RecyclerView and a ViewPager2. There is no inflate method, so the
 * constructor only stores views that the caller has already found. getRoot returns the
 * RelativeLayout given as rootView.
 */
package com.dorvalix.videodownloaderapp.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Binding for R.layout.activity_video_skits (root RelativeLayout rlMasterRoot). VideoSkitsActivity
 * looks the views up itself and passes them in.
 */
public final class ActivityVideoSkitsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView appSettingsBtn;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final FrameLayout llLargeAdsContainer;
    @NonNull
    public final LinearLayout llProgress;
    @NonNull
    public final FrameLayout llSmallAdsContainer;
    @NonNull
    public final RelativeLayout rlMasterRoot;
    @NonNull
    public final RecyclerView rvSkits;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Argument order must match the parameter list exactly. Two ImageViews and two FrameLayouts
     * share types, so swapping llLargeAdsContainer and llSmallAdsContainer, for example, would
     * compile but bind the wrong view.
     */
    public ActivityVideoSkitsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView appSettingsBtn,
            @NonNull ImageView ivBack, @NonNull FrameLayout llLargeAdsContainer,
            @NonNull LinearLayout llProgress, @NonNull FrameLayout llSmallAdsContainer,
            @NonNull RelativeLayout rlMasterRoot, @NonNull RecyclerView rvSkits,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.appSettingsBtn = appSettingsBtn;
        this.ivBack = ivBack;
        this.llLargeAdsContainer = llLargeAdsContainer;
        this.llProgress = llProgress;
        this.llSmallAdsContainer = llSmallAdsContainer;
        this.rlMasterRoot = rlMasterRoot;
        this.rvSkits = rvSkits;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
