/*
 * Shows four interest options (games, music, photo, travel) with a large native ad and a small
 * native ad placed with "bottom". Tapping one option highlights it. Each handler swaps in the
 * selected drawable for the tapped image and the unselected drawables for the other three, so only
 * the images hold the choice. Next passes a NavigationAdListener to
 * AdsManager.showInterstitialFallback. Both the Back button and the system back press call
 * AdsManager.handleBackPress.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;

import com.dorvalix.videodownloaderapp.ads.AdsManager;
import com.kol.videodownloader.videosaver.storysaver.R;

public class InterestActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;
    public ImageView optionOne;
    public ImageView optionTwo;
    public ImageView optionThree;
    public ImageView optionFour;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.interest_activity);
        // This has to follow setContentView, since R.id.main exists only in the inflated
        // interest_activity layout.
        setupEdgeToEdge(findViewById(R.id.main));
        
        AdsManager.loadNativeAd(this, findViewById(R.id.ll_large_ads_container), "", "");
        AdsManager.loadNativeSmall(this, findViewById(R.id.ll_small_ads_container), "", "bottom");
        
        // All four handlers use every one of these fields, so they are assigned before any
        // listener is attached.
        optionOne = findViewById(R.id.iv_like_1);
        optionTwo = findViewById(R.id.iv_like_2);
        optionThree = findViewById(R.id.iv_like_3);
        optionFour = findViewById(R.id.iv_like_4);
        
        // The handler repaints all four images, so a tap on an option that is already selected
        // leaves it selected and the rest unselected.
        optionOne.setOnClickListener(view -> {
            optionOne.setImageDrawable(getResources().getDrawable(R.drawable.iv_sel_games));
            optionTwo.setImageDrawable(getResources().getDrawable(R.drawable.iv_unsel_music));
            optionThree.setImageDrawable(getResources().getDrawable(R.drawable.iv_unsel_photo));
            optionFour.setImageDrawable(getResources().getDrawable(R.drawable.iv_unsel_travel));
        });
        
        optionTwo.setOnClickListener(view -> {
            optionOne.setImageDrawable(getResources().getDrawable(R.drawable.iv_unsel_games));
            optionTwo.setImageDrawable(getResources().getDrawable(R.drawable.iv_sel_music));
            optionThree.setImageDrawable(getResources().getDrawable(R.drawable.iv_unsel_photo));
            optionFour.setImageDrawable(getResources().getDrawable(R.drawable.iv_unsel_travel));
        });
        
        optionThree.setOnClickListener(view -> {
            optionOne.setImageDrawable(getResources().getDrawable(R.drawable.iv_unsel_games));
            optionTwo.setImageDrawable(getResources().getDrawable(R.drawable.iv_unsel_music));
            optionThree.setImageDrawable(getResources().getDrawable(R.drawable.iv_sel_photo));
            optionFour.setImageDrawable(getResources().getDrawable(R.drawable.iv_unsel_travel));
        });
        
        optionFour.setOnClickListener(view -> {
            optionOne.setImageDrawable(getResources().getDrawable(R.drawable.iv_unsel_games));
            optionTwo.setImageDrawable(getResources().getDrawable(R.drawable.iv_unsel_music));
            optionThree.setImageDrawable(getResources().getDrawable(R.drawable.iv_unsel_photo));
            optionFour.setImageDrawable(getResources().getDrawable(R.drawable.iv_sel_travel));
        });
        
        // Each tap creates a fresh listener built from the fixed value 8 and this activity, and
        // passes it to the fallback interstitial call.
        findViewById(R.id.btnNext).setOnClickListener(view -> {
            NavigationAdListener adCallback = new NavigationAdListener(8, this);
            AdsManager.showInterstitialFallback(this, adCallback);
        });
        
        findViewById(R.id.btnBack).setOnClickListener(view -> AdsManager.handleBackPress(this));
        
        // The callback is created enabled, so the system back press goes to handleBackPress
        // instead of the dispatcher's default handling.
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                AdsManager.handleBackPress(InterestActivity.this);
            }
        };
        getOnBackPressedDispatcher().addCallback(onBackPressedCallback);
    }
}
