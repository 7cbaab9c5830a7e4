/*
 * Runs the first onboarding step. If the config's inOne flag is off, it forwards to
 * IntroTwoActivity and finishes before any layout is set. Otherwise it shows twelve option rows
 * and two native ad slots, and gives each row a OneActivityClickListener with its position.
 * selectOption keeps at most one row highlighted through selectedOption. Continue goes through the
 * counted interstitial, and Back goes through AdsManager.handleBackNavigation.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.dorvalix.videodownloaderapp.ads.AdsManager;
import com.kol.videodownloader.videosaver.storysaver.R;

/**
 * First onboarding screen: twelve selectable options. Skipped when the ad config's inOne flag is
 * off.
 */
public class OneActivity extends BaseActivity {
    /**
     * Filled in onCreate only after the inOne check, so they stay null when the screen forwards to
     * IntroTwoActivity.
     */
    public LinearLayout option1, option2, option3, option4, option5, option6, option7, option8,
            option9, option10, option11, option12;
    /**
     * The row highlighted now, or null before the first selection; selectOption reads it to clear
     * the old highlight.
     */
    public LinearLayout selectedOption = null;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Checked before setContentView, so the forwarding path never inflates this layout or
        // loads its ads.
        if (!AdsManager.getConfig(this).inOne) {
            startActivity(new Intent(this, IntroTwoActivity.class));
            // finish takes this screen off the back stack, and the return keeps onCreate from
            // reaching views that were never inflated.
            finish();
            return;
        }
        setContentView(R.layout.one_app_activity);
        setupEdgeToEdge(findViewById(R.id.rlMasterRoot));

        // Both loads get "CONTINUE" as the second argument; the small slot gets "bottom" and the
        // large one "top" as the position.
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
        // The second argument is the row's position, from 0 for ll_1 up to 11 for ll_12.
        option1.setOnClickListener(new OneActivityClickListener(this, 0));
        option2.setOnClickListener(new OneActivityClickListener(this, 1));
        option3.setOnClickListener(new OneActivityClickListener(this, 2));
        option4.setOnClickListener(new OneActivityClickListener(this, 3));
        option5.setOnClickListener(new OneActivityClickListener(this, 4));
        option6.setOnClickListener(new OneActivityClickListener(this, 5));
        option7.setOnClickListener(new OneActivityClickListener(this, 6));
        option8.setOnClickListener(new OneActivityClickListener(this, 7));
        option9.setOnClickListener(new OneActivityClickListener(this, 8));
        option10.setOnClickListener(new OneActivityClickListener(this, 9));
        option11.setOnClickListener(new OneActivityClickListener(this, 10));
        option12.setOnClickListener(new OneActivityClickListener(this, 11));

        // Continue does not read selectedOption, so it goes ahead whether or not a row is
        // selected.
        findViewById(R.id.btnContinue).setOnClickListener(new NextClickListener(this));
    }

    /**
     * Highlights the tapped option and clears the one highlighted before.
     */
    public final void selectOption(LinearLayout option) {
        // selectedOption is null only before the first selection, so the first call has no old
        // highlight to clear.
        if (selectedOption != null) {
            // Resource id 0 removes the background altogether, so any background the row had in
            // the layout is not brought back.
            selectedOption.setBackgroundResource(0);
        }
        // Choosing the row that is already selected clears and then sets the same background, so
        // it stays highlighted. For example, ll_3 then ll_3 leaves ll_3 selected, while ll_3 then
        // ll_5 clears ll_3.
        option.setBackgroundResource(R.drawable.btn_eight_selected);
        selectedOption = option;
    }

    @Override
    public final void onBackPressed() {
        AdsManager.handleBackNavigation(null, this);
    }

    /**
     * Continue: InterstitialCloseAction 1 opens IntroTwoActivity once the interstitial closes.
     */
    public static final class NextClickListener implements View.OnClickListener {
        public final OneActivity context;

        public NextClickListener(OneActivity context) {
            this.context = context;
        }

        @Override
        public final void onClick(View view) {
            AdsManager.showInterstitialOnCount(context, false, new InterstitialCloseAction(1, this));
        }
    }
}
