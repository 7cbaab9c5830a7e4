/*
 * Entry screen that appears only when the ads config enables it with inEleven; otherwise it opens
 * LanguageActivity and closes itself. When shown, it loads a small and a large native ad, both
 * labelled "CONTINUE", and wires a Continue button. System back is routed to AdsManager rather
 * than the default finish.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.dorvalix.videodownloaderapp.ads.AdsManager;
import com.kol.videodownloader.videosaver.storysaver.R;

public class ElenActivity extends BaseActivity {


    @Override
    public final void onBackPressed() {
        // Back handling is delegated entirely to AdsManager, with null as its first argument.
        AdsManager.handleBackNavigation(null, ElenActivity.this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the flag is off, the method returns before setContentView, so this screen never
        // draws.
        if (!AdsManager.getConfig(ElenActivity.this).inEleven) {
            startActivity(new Intent(ElenActivity.this, LanguageActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.elen_app_activity);
        setupEdgeToEdge(findViewById(R.id.rlMasterRoot));

        ViewGroup smallAdContainer = findViewById(R.id.ll_small_ads_container);
        AdsManager.loadNativeSmall(ElenActivity.this, smallAdContainer, "CONTINUE", "");

        ViewGroup largeAdContainer = findViewById(R.id.ll_large_ads_container);
        // The large ad goes at "top"; the small ad above has no position.
        AdsManager.loadNativeAd(ElenActivity.this, largeAdContainer, "CONTINUE", "top");

        View btnContinue = findViewById(R.id.btnContinue);
        btnContinue.setOnClickListener(new ElenContinueClickListener(ElenActivity.this));
    }

}
