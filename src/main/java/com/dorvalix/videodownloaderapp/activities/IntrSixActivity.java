/*
 * Shows two native ads and a Continue button when the inSix config flag is on. Otherwise it starts
 * IntrSevenActivity and finishes, so disabled screens hand off one after another. Continue passes
 * a NavigationAdListener built with 12 to AdsManager.showInterstitialOnCount. The system back
 * press goes to AdsManager.handleBackNavigation.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.dorvalix.videodownloaderapp.ads.AdsManager;
import com.kol.videodownloader.videosaver.storysaver.R;

public class IntrSixActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The return after finish keeps a skipped screen from inflating its layout or starting ad
        // loads.
        if (!AdsManager.getConfig(this).inSix) {
            startActivity(new Intent(this, IntrSevenActivity.class));
            finish();
            return;
        }

        setContentView(R.layout.six_app_activity);
        ViewGroup masterRoot = findViewById(R.id.rlMasterRoot);
        setupEdgeToEdge(masterRoot);
        
        AdsManager.loadNativeSmall(this, findViewById(R.id.ll_small_ads_container), "CONTINUE",""
        );
        AdsManager.loadNativeAd(this, findViewById(R.id.ll_large_ads_container), "CONTINUE", "");

        findViewById(R.id.btnContinue).setOnClickListener(view -> {
            NavigationAdListener adCallback = new NavigationAdListener(12, this);
            AdsManager.showInterstitialOnCount(this, false,adCallback);
        });
    }

    @Override
    public final void onBackPressed() {
        AdsManager.handleBackNavigation(null, this);
    }
}
