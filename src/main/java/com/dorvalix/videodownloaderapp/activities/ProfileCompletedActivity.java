/*
 * Shows a completion screen with a large native ad and a small bottom native ad, and sends all
 * three exits through AdsManager: the close icon and system back both go to handleBackPress, and
 * the next button asks for a fallback interstitial.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;

import com.dorvalix.videodownloaderapp.ads.AdsManager;
import com.kol.videodownloader.videosaver.storysaver.R;

public class ProfileCompletedActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_completed_activity);
        setupEdgeToEdge(findViewById(R.id.main));

        AdsManager.loadNativeAd(this, findViewById(R.id.ll_large_ads_container), "", "");
        AdsManager.loadNativeSmall(this, findViewById(R.id.ll_small_ads_container), "", "bottom");

        findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdsManager.handleBackPress(ProfileCompletedActivity.this);
            }
        });

        findViewById(R.id.btnNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next starts no other screen in this code; AdsManager receives action code 6 with
                // this activity.
                InterstitialCloseAction callBackTask = new InterstitialCloseAction(6,ProfileCompletedActivity.this);
                AdsManager.showInterstitialFallback(ProfileCompletedActivity.this,callBackTask);
            }
        });

        // Registered enabled, so system back is handled by AdsManager rather than by the default
        // finish.
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                AdsManager.handleBackPress(ProfileCompletedActivity.this);
            }
        };
        getOnBackPressedDispatcher().addCallback(onBackPressedCallback);
    }
}
