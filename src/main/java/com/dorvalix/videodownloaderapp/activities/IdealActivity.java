/*
 * Shows four image options with a large and a small native ad, and highlights one option at a
 * time. Each option's click handler repaints all four images: the tapped one gets its selected
 * drawable and the other three their unselected ones. No field records which option was picked.
 * Next hands a NavigationAdListener to AdsManager.showInterstitialFallback. The on-screen Back
 * button and the system back press both go to AdsManager.handleBackPress.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;

import com.dorvalix.videodownloaderapp.ads.AdsManager;
import com.kol.videodownloader.videosaver.storysaver.R;

public class IdealActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;
    public ImageView optionOne, optionTwo, optionThree, optionFour;
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ideal_activity);
        // This runs after setContentView because findViewById can only find R.id.main once the
        // layout has been inflated.
        setupEdgeToEdge(findViewById(R.id.main));
        
        // Load ads
        AdsManager.loadNativeAd(this, findViewById(R.id.ll_large_ads_container), "", "");
        AdsManager.loadNativeSmall(this, findViewById(R.id.ll_small_ads_container), "", "top");
        
        // Every click handler below reads all four fields, so all four must be assigned before any
        // option can be tapped.
        optionOne = findViewById(R.id.iv_ideal_1);
        optionTwo = findViewById(R.id.iv_ideal_2);
        optionThree = findViewById(R.id.iv_ideal_3);
        optionFour = findViewById(R.id.iv_ideal_4);
        
        // Each handler sets all four drawables rather than only the old and new ones, so exactly
        // one option looks selected without tracking the previous choice. Tapping option one twice
        // leaves it selected.
        optionOne.setOnClickListener(view -> {
            optionOne.setImageDrawable(getResources().getDrawable(R.drawable.ic_sel_ideal_1));
            optionTwo.setImageDrawable(getResources().getDrawable(R.drawable.ic_unsel_ideal_2));
            optionThree.setImageDrawable(getResources().getDrawable(R.drawable.ic_unsel_ideal_3));
            optionFour.setImageDrawable(getResources().getDrawable(R.drawable.ic_unsel_ideal_4));
        });
        
        optionTwo.setOnClickListener(view -> {
            optionOne.setImageDrawable(getResources().getDrawable(R.drawable.ic_unsel_ideal_1));
            optionTwo.setImageDrawable(getResources().getDrawable(R.drawable.ic_sel_ideal_2));
            optionThree.setImageDrawable(getResources().getDrawable(R.drawable.ic_unsel_ideal_3));
            optionFour.setImageDrawable(getResources().getDrawable(R.drawable.ic_unsel_ideal_4));
        });
        
        optionThree.setOnClickListener(view -> {
            optionOne.setImageDrawable(getResources().getDrawable(R.drawable.ic_unsel_ideal_1));
            optionTwo.setImageDrawable(getResources().getDrawable(R.drawable.ic_unsel_ideal_2));
            optionThree.setImageDrawable(getResources().getDrawable(R.drawable.ic_sel_ideal_3));
            optionFour.setImageDrawable(getResources().getDrawable(R.drawable.ic_unsel_ideal_4));
        });
        
        optionFour.setOnClickListener(view -> {
            optionOne.setImageDrawable(getResources().getDrawable(R.drawable.ic_unsel_ideal_1));
            optionTwo.setImageDrawable(getResources().getDrawable(R.drawable.ic_unsel_ideal_2));
            optionThree.setImageDrawable(getResources().getDrawable(R.drawable.ic_unsel_ideal_3));
            optionFour.setImageDrawable(getResources().getDrawable(R.drawable.ic_sel_ideal_4));
        });
        
        // Each tap builds a new listener from the fixed value 7 and this activity, and the
        // fallback interstitial call receives it as its callback.
        findViewById(R.id.btnNext).setOnClickListener(view -> {
            NavigationAdListener adCallback = new NavigationAdListener(7, this);
            AdsManager.showInterstitialFallback(this, adCallback);
        });
        
        findViewById(R.id.btnBack).setOnClickListener(view -> AdsManager.handleBackPress(this));
        
        // Passing true registers the callback as enabled, so a system back press reaches
        // handleBackPress, just like the Back button.
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                AdsManager.handleBackPress(IdealActivity.this);
            }
        };
        getOnBackPressedDispatcher().addCallback(onBackPressedCallback);
    }
}
