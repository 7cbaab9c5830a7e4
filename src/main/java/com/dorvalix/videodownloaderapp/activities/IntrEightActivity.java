/*
 * Skips itself when the inEight config flag is off. Otherwise it shows six tappable rows, two
 * native ads and a Continue button. The selectedLayout field points at the highlighted row, and
 * each row's handler moves the highlight to itself. Continue passes a NavigationAdListener to
 * AdsManager.showInterstitialOnCount. The system back press goes to
 * AdsManager.handleBackNavigation.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorvalix.videodownloaderapp.ads.AdsManager;
import com.kol.videodownloader.videosaver.storysaver.R;

public class IntrEightActivity extends BaseActivity {
    public LinearLayout selectedLayout = null;

    public final LinearLayout[] optionLayouts = new LinearLayout[6];

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // When the flag is false, this starts IntrNineActivity and finishes. The return then skips
        // setContentView, so no layout is inflated and no ads load.
        if (!AdsManager.getConfig(this).inEight) {
            startActivity(new Intent(this, IntrNineActivity.class));
            finish();
            return;
        }

        setContentView(R.layout.eight_app_activity);
        ViewGroup masterRoot = findViewById(R.id.rlMasterRoot);
        setupEdgeToEdge(masterRoot);

        AdsManager.loadNativeSmall(this, findViewById(R.id.ll_small_ads_container), "CONTINUE", "bottom");
        AdsManager.loadNativeAd(this, findViewById(R.id.ll_large_ads_container), "CONTINUE", "top");

        optionLayouts[0]=findViewById(R.id.ll_1);
        optionLayouts[1]=findViewById(R.id.ll_2);
        optionLayouts[2]=findViewById(R.id.ll_3);
        optionLayouts[3]=findViewById(R.id.ll_4);
        optionLayouts[4]=findViewById(R.id.ll_5);
        optionLayouts[5]=findViewById(R.id.ll_6);
        // Starting with the first row means the first tap always has a non-null layout whose
        // background it can clear.
        selectedLayout = optionLayouts[0];
        for (int i = 0; i < optionLayouts.length; i++) {
            // The lambda needs an effectively final copy of the loop counter, so each handler
            // keeps its own row index.
            final int index = i;
            optionLayouts[i].setOnClickListener(view -> {
                // Clear the previous selection before highlighting the new one
                selectedLayout.setBackgroundResource(0);
                // The old background is cleared before the new one is set, so tapping the row that
                // is already selected leaves it highlighted.
                optionLayouts[index].setBackgroundResource(R.drawable.btn_eight_selected);
                selectedLayout = optionLayouts[index];
            });
        }
        findViewById(R.id.btnContinue).setOnClickListener(view -> {
            NavigationAdListener adCallback = new NavigationAdListener(9, this);
            AdsManager.showInterstitialOnCount(this, false,adCallback);
        });
    }

    @Override
    public final void onBackPressed() {
        AdsManager.handleBackNavigation(null, this);
    }
}
