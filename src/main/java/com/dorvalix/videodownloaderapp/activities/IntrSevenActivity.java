/*
 * Shows two native ads and a Continue button when the inSeven config flag is on. Otherwise it
 * forwards to IntrEightActivity, which checks its own flag in turn. Continue builds a
 * NavigationAdListener with 11 and passes it to AdsManager.showInterstitialOnCount. The system
 * back press goes to AdsManager.handleBackNavigation.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.dorvalix.videodownloaderapp.ads.AdsManager;
import com.kol.videodownloader.videosaver.storysaver.R;

public class IntrSevenActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // When the flag is false, the return skips setContentView, so the skipped screen inflates
        // nothing and loads no ads.
        if (!AdsManager.getConfig(this).inSeven) {
            startActivity(new Intent(this, IntrEightActivity.class));
            finish();
            return;
        }

        setContentView(R.layout.seven_app_activity);
        ViewGroup masterRoot = findViewById(R.id.rlMasterRoot);
        setupEdgeToEdge(masterRoot);
        AdsManager.loadNativeSmall(this, findViewById(R.id.ll_small_ads_container), "CONTINUE", "top");
        AdsManager.loadNativeAd(this, findViewById(R.id.ll_large_ads_container), "CONTINUE", "");

        findViewById(R.id.btnContinue).setOnClickListener(view -> {
            NavigationAdListener adCallback = new NavigationAdListener(11, this);
            AdsManager.showInterstitialOnCount(this, false,adCallback);
        });
    }

    @Override
    public final void onBackPressed() {
        AdsManager.handleBackNavigation(null, this);
    }
}
