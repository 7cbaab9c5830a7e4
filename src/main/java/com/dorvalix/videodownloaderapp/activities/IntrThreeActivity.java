/*
 * Shows a small and a large native ad with a Continue button. Continue asks AdsManager for a
 * counted interstitial and leaves what follows to NavigationAdListener case 14. Back goes to
 * AdsManager.handleBackNavigation.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.content.Intent;
import android.os.Bundle;

import com.dorvalix.videodownloaderapp.ads.AdsManager;
import com.kol.videodownloader.videosaver.storysaver.R;

/**
 * Third onboarding step, an info screen. Skipped when the ad config's inThree flag is off.
 */
public class IntrThreeActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (!AdsManager.getConfig(this).inThree) {
            // When inThree is off, the screen forwards to FourActivity and finishes before any
            // layout or ad load. Without the return, setContentView and the ad loads would still
            // run.
            startActivity(new Intent(this, FourActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.three_app_activity);
        setupEdgeToEdge(findViewById(R.id.rlMasterRoot));

        AdsManager.loadNativeSmall(this, findViewById(R.id.ll_small_ads_container), "CONTINUE", "bottom");
        AdsManager.loadNativeAd(this, findViewById(R.id.ll_large_ads_container), "CONTINUE", "");

        findViewById(R.id.btnContinue).setOnClickListener(view -> {
            NavigationAdListener adCallback = new NavigationAdListener(14, this);
            AdsManager.showInterstitialOnCount(this, false, adCallback);
        });
    }

    @Override
    public final void onBackPressed() {
        AdsManager.handleBackNavigation(null, this);
    }
}
