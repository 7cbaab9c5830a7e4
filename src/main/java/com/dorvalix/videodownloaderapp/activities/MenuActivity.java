/*
 * Builds the hub screen. It sets the menu layout, fills the small and large native ad slots, and
 * wires each content entry to AdsManager.showInterstitialOnCount with its own NavigationAdListener
 * code or, for Shorts, an InterstitialCloseAction. The downloader and browser buttons open their
 * screens directly, with no interstitial, and their visibility comes from the config read during
 * creation. System Back goes to AdsManager.handleBackPress.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorvalix.videodownloaderapp.ads.AdsManager;
import com.kol.videodownloader.videosaver.storysaver.R;

/**
 * The hub. Each entry opens its screen once the interstitial closes (NavigationAdListener 24 to
 * 28 and default, InterstitialCloseAction 0). The link downloader and the browser are shown when
 * the config's hEnblLk and hEnblWb flags are on.
 */
public class MenuActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.menu_drawer);
        setupEdgeToEdge(findViewById(R.id.rlMasterRoot));

        // The small slot gets "bottom" as its position argument and the large slot gets an empty
        // string; both get an empty string as the second-to-last argument.
        AdsManager.loadNativeSmall(this, findViewById(R.id.ll_small_ads_container), "", "bottom");
        AdsManager.loadNativeAd(this, findViewById(R.id.ll_large_ads_container), "", "");

        // Each tap creates a fresh NavigationAdListener. Codes 24 to 29 must stay distinct from
        // each other and from the link downloader's 18 to 21, because NavigationAdListener picks
        // the destination by code.
        findViewById(R.id.btnWsVideos).setOnClickListener(v -> AdsManager.showInterstitialOnCount(this, false, new NavigationAdListener(24, this)));
        findViewById(R.id.btnLive).setOnClickListener(v -> AdsManager.showInterstitialOnCount(this, false, new NavigationAdListener(25, this)));
        findViewById(R.id.btnCategories1).setOnClickListener(v -> AdsManager.showInterstitialOnCount(this, false, new NavigationAdListener(26, this)));
        findViewById(R.id.btnCategories2).setOnClickListener(v -> AdsManager.showInterstitialOnCount(this, false, new NavigationAdListener(27, this)));
        findViewById(R.id.btnReels).setOnClickListener(v -> AdsManager.showInterstitialOnCount(this, false, new NavigationAdListener(28, this)));
        // Shorts is the only hub entry that uses a named listener class and
        // InterstitialCloseAction instead of NavigationAdListener.
        findViewById(R.id.btnShorts).setOnClickListener(new ReelsClickListener(this));
        findViewById(R.id.btnSkits).setOnClickListener(v -> AdsManager.showInterstitialOnCount(this, false, new NavigationAdListener(29, this)));

        View downloader = findViewById(R.id.btnDownloader);
        // The shown code sets visibility only here, so a changed hEnblLk or hEnblWb appears only
        // after the activity is created again.
        downloader.setVisibility(AdsManager.getConfig(this).hEnblLk ? View.VISIBLE : View.GONE);
        // Starts LinkDownloaderMain at once, without going through showInterstitialOnCount; the
        // browser button below does the same for MainMenuActivity.
        downloader.setOnClickListener(v -> startActivity(new Intent(this, LinkDownloaderMain.class)));
        View browser = findViewById(R.id.btnBrowser);
        browser.setVisibility(AdsManager.getConfig(this).hEnblWb ? View.VISIBLE : View.GONE);
        browser.setOnClickListener(v -> startActivity(new Intent(this, MainMenuActivity.class)));
    }

    @Override
    public final void onBackPressed() {
        // The hub uses handleBackPress with only the activity, while the other screens here call
        // handleBackNavigation(null, activity).
        AdsManager.handleBackPress(this);
    }

    /**
     * Shorts: InterstitialCloseAction 0 opens VideoSliderActivity once the interstitial closes.
     */
    public static final class ReelsClickListener implements View.OnClickListener {
        /**
         * The close action receives this listener and reaches the hub through this field.
         */
        public final MenuActivity context;

        public ReelsClickListener(MenuActivity context) {
            this.context = context;
        }

        @Override
        public final void onClick(View view) {
            AdsManager.showInterstitialOnCount(context, false, new InterstitialCloseAction(0, this));
        }
    }
}
