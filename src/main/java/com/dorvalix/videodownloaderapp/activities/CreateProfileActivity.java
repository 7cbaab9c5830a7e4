/*
 * Shows a profile-creation step with a large and a small native ad, and Back and Next buttons. The
 * Back button and the system back gesture are each given their own handler object. The Back and
 * Next actions are in those listener and callback classes; onCreate only wires them.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;

import com.dorvalix.videodownloaderapp.ads.AdsManager;
import com.kol.videodownloader.videosaver.storysaver.R;

public class CreateProfileActivity extends BaseActivity {


    public static final int defaultValue = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_profile);

        setupEdgeToEdge(findViewById(R.id.main));

        ViewGroup largeAdContainer = findViewById(R.id.ll_large_ads_container);
        // Empty label and position, unlike the small ad below, which is placed at "bottom".
        AdsManager.loadNativeAd(CreateProfileActivity.this, largeAdContainer, "", "");

        ViewGroup smallAdContainer = findViewById(R.id.ll_small_ads_container);
        AdsManager.loadNativeSmall(CreateProfileActivity.this, smallAdContainer, "", "bottom");

        View btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new CreateProfileBackClickListener(CreateProfileActivity.this));

        View btnNext = findViewById(R.id.btnNext);
        btnNext.setOnClickListener(new CreateProfileNextClickListener(CreateProfileActivity.this));
        OnBackPressedCallback callback = new CreateProfileBackCallback(CreateProfileActivity.this);
        getOnBackPressedDispatcher().addCallback(callback);

    }
}
