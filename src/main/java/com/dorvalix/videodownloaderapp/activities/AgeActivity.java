/*
 * Screen for choosing one of four age ranges. Each row's click handler swaps the check and uncheck
 * drawables so that only the tapped row shows as checked. The Next button shows an interstitial or
 * its fallback, with a NavigationAdListener handling what follows. Both the on-screen back button
 * and the system back gesture go through AdsManager.handleBackPress. Native ads are loaded into a
 * large and a small container when the screen is created.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedCallback;

import com.dorvalix.videodownloaderapp.ads.AdsManager;
import com.kol.videodownloader.videosaver.storysaver.R;

public class AgeActivity extends BaseActivity {
    /**
     * Each icon pairs with the layout of the same suffix, and the icons' drawables are the only
     * record of the current choice.
     */
    public ImageView age18Icon, age25Icon, age32Icon, age40Icon;
    public LinearLayout layout18, layout25, layout32, layout40;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_age);
        ViewGroup rootView = findViewById(R.id.main);
        // Must come after setContentView, because the root view is looked up in the inflated
        // layout.
        setupEdgeToEdge(rootView);
        AdsManager.loadNativeAd(this, findViewById(R.id.ll_large_ads_container), "", "");
        // The last argument places this small native ad at the top; CategoriesActivity passes
        // bottom instead.
        AdsManager.loadNativeSmall(this, findViewById(R.id.ll_small_ads_container), "", "top");


        age18Icon = findViewById(R.id.age18);
        age25Icon = findViewById(R.id.age25);
        age32Icon = findViewById(R.id.age32);
        age40Icon = findViewById(R.id.age40);
        layout18 = findViewById(R.id.layout18);
        layout25 = findViewById(R.id.layout25);
        layout32 = findViewById(R.id.layout32);
        layout40 = findViewById(R.id.layout40);

        // Each of the four handlers sets all four icons and checks only its own, so the previous
        // choice is cleared without tracking which one it was.
        layout18.setOnClickListener(v -> {
            age18Icon.setImageDrawable(getResources().getDrawable(R.drawable.age_check));
            age25Icon.setImageDrawable(getResources().getDrawable(R.drawable.age_uncheck));
            age32Icon.setImageDrawable(getResources().getDrawable(R.drawable.age_uncheck));
            age40Icon.setImageDrawable(getResources().getDrawable(R.drawable.age_uncheck));
        });

        layout25.setOnClickListener(v -> {
            age18Icon.setImageDrawable(getResources().getDrawable(R.drawable.age_uncheck));
            age25Icon.setImageDrawable(getResources().getDrawable(R.drawable.age_check));
            age32Icon.setImageDrawable(getResources().getDrawable(R.drawable.age_uncheck));
            age40Icon.setImageDrawable(getResources().getDrawable(R.drawable.age_uncheck));
        });

        layout32.setOnClickListener(v -> {
            age18Icon.setImageDrawable(getResources().getDrawable(R.drawable.age_uncheck));
            age25Icon.setImageDrawable(getResources().getDrawable(R.drawable.age_uncheck));
            age32Icon.setImageDrawable(getResources().getDrawable(R.drawable.age_check));
            age40Icon.setImageDrawable(getResources().getDrawable(R.drawable.age_uncheck));
        });

        layout40.setOnClickListener(v -> {
            age18Icon.setImageDrawable(getResources().getDrawable(R.drawable.age_uncheck));
            age25Icon.setImageDrawable(getResources().getDrawable(R.drawable.age_uncheck));
            age32Icon.setImageDrawable(getResources().getDrawable(R.drawable.age_uncheck));
            age40Icon.setImageDrawable(getResources().getDrawable(R.drawable.age_check));
        });

        findViewById(R.id.btnNext).setOnClickListener(v -> {
            // The listener is built with 0 and this activity; no selected age is handed to it.
            AdsManager.showInterstitialFallback(this, new NavigationAdListener(0, this));
        });

        findViewById(R.id.btnBack).setOnClickListener(v -> {
            AdsManager.handleBackPress(AgeActivity.this);
        });
        // Enabled from creation, so it takes over system back and routes it to the same
        // AdsManager.handleBackPress call as btnBack.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                AdsManager.handleBackPress(AgeActivity.this);
            }
        };
        getOnBackPressedDispatcher().addCallback(callback);
    }
}
