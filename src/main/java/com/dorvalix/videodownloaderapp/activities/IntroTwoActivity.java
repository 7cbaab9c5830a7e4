/*
 * Onboarding screen with twelve option rows, each tied to an IntroTwoClickListener that carries
 * the activity and an index, plus two native ads and a Continue button. selectOption keeps at most
 * one row highlighted by remembering the last one in selectedOption. Continue goes through a
 * counted interstitial and NavigationAdListener case 15, and back goes to
 * AdsManager.handleBackNavigation.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.dorvalix.videodownloaderapp.ads.AdsManager;
import com.kol.videodownloader.videosaver.storysaver.R;

/**
 * Second onboarding screen: twelve selectable options. Skipped when the ad config's inTwo flag is
 * off.
 */
public class IntroTwoActivity extends BaseActivity {
    /**
     * Row views found in onCreate. option1 to option12 map to the layout ids ll_1 to ll_12 in
     * order.
     */
    public LinearLayout option1, option2, option3, option4, option5, option6, option7, option8,
            option9, option10, option11, option12;
    /**
     * Null until the first selection, which is why selectOption checks it before clearing.
     */
    public LinearLayout selectedOption = null;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (!AdsManager.getConfig(this).inTwo) {
            // With inTwo off, the screen jumps to IntrThreeActivity before inflating anything. The
            // return stops the option lookups, which would fail because no layout is set.
            startActivity(new Intent(this, IntrThreeActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.two_app_activity);
        setupEdgeToEdge(findViewById(R.id.rlMasterRoot));

        AdsManager.loadNativeSmall(this, findViewById(R.id.ll_small_ads_container), "CONTINUE", "bottom");
        AdsManager.loadNativeAd(this, findViewById(R.id.ll_large_ads_container), "CONTINUE", "top");

        option1 = findViewById(R.id.ll_1);
        option2 = findViewById(R.id.ll_2);
        option3 = findViewById(R.id.ll_3);
        option4 = findViewById(R.id.ll_4);
        option5 = findViewById(R.id.ll_5);
        option6 = findViewById(R.id.ll_6);
        option7 = findViewById(R.id.ll_7);
        option8 = findViewById(R.id.ll_8);
        option9 = findViewById(R.id.ll_9);
        option10 = findViewById(R.id.ll_10);
        option11 = findViewById(R.id.ll_11);
        option12 = findViewById(R.id.ll_12);
        // IntroTwoClickListener numbers the rows like LanguageActivity: 0, 5-11, then 1-4.
        option1.setOnClickListener(new IntroTwoClickListener(this, 0));
        // For example, the second row (option2) reports index 5, and the ninth row (option9)
        // reports index 1.
        option2.setOnClickListener(new IntroTwoClickListener(this, 5));
        option3.setOnClickListener(new IntroTwoClickListener(this, 6));
        option4.setOnClickListener(new IntroTwoClickListener(this, 7));
        option5.setOnClickListener(new IntroTwoClickListener(this, 8));
        option6.setOnClickListener(new IntroTwoClickListener(this, 9));
        option7.setOnClickListener(new IntroTwoClickListener(this, 10));
        option8.setOnClickListener(new IntroTwoClickListener(this, 11));
        option9.setOnClickListener(new IntroTwoClickListener(this, 1));
        option10.setOnClickListener(new IntroTwoClickListener(this, 2));
        option11.setOnClickListener(new IntroTwoClickListener(this, 3));
        option12.setOnClickListener(new IntroTwoClickListener(this, 4));

        findViewById(R.id.btnContinue).setOnClickListener(view -> {
            NavigationAdListener adCallback = new NavigationAdListener(15, this);
            AdsManager.showInterstitialOnCount(this, false, adCallback);
        });
    }

    /**
     * Highlights the tapped option and clears the one highlighted before.
     */
    public final void selectOption(LinearLayout option) {
        if (selectedOption != null) {
            // Resource 0 removes the background drawable, so the previous row loses its highlight
            // instead of getting some other drawable.
            selectedOption.setBackgroundResource(0);
        }
        option.setBackgroundResource(R.drawable.btn_eight_selected);
        // Selecting the same row twice clears its highlight and then applies it again, so the row
        // stays selected.
        selectedOption = option;
    }

    @Override
    public final void onBackPressed() {
        AdsManager.handleBackNavigation(null, this);
    }
}
