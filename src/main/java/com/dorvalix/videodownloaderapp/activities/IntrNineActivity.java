/*
 * Shows two native ads and a Continue button, unless the inNine config flag is off. In that case
 * it starts IntrTenActivity and finishes at once. Continue hands a NavigationAdListener built with
 * 10 to AdsManager.showInterstitialOnCount. The system back press goes to
 * AdsManager.handleBackNavigation.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.dorvalix.videodownloaderapp.ads.AdsManager;
import com.kol.videodownloader.videosaver.storysaver.R;

public class IntrNineActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The return after finish stops the layout and the ad loads from running on a skipped
        // screen.
        if (!AdsManager.getConfig(this).inNine) {
            startActivity(new Intent(this, IntrTenActivity.class));
            finish();
            return;
        }

        setContentView(R.layout.nine_app_activity);
        ViewGroup masterRoot = findViewById(R.id.rlMasterRoot);
        setupEdgeToEdge(masterRoot);
        
        AdsManager.loadNativeSmall(this, findViewById(R.id.ll_small_ads_container), "CONTINUE", "top");
        AdsManager.loadNativeAd(this, findViewById(R.id.ll_large_ads_container), "CONTINUE", "");

        findViewById(R.id.btnContinue).setOnClickListener(view -> {
            NavigationAdListener adCallback = new NavigationAdListener(10, this);
            AdsManager.showInterstitialOnCount(this, false,adCallback);
        });
    }

    @Override
    public final void onBackPressed() {
        AdsManager.handleBackNavigation(null, this);
    }
}
