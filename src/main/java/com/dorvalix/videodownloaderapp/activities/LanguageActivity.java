/*
 * Shows a language-picking screen only when the ad config's inLanguage flag is set; otherwise it
 * opens MenuActivity at once and closes. When shown, it inflates the layout, fills a small and a
 * large native ad container, and looks up twelve flag images and twelve rows. Each row gets a
 * LanguageClickListener carrying a number. onLanguageSelected forwards to showAdThenContinue,
 * which asks AdsManager for a count-based interstitial and passes it an InterstitialCloseAction.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorvalix.videodownloaderapp.ads.AdsManager;
import com.kol.videodownloader.videosaver.storysaver.R;

public class LanguageActivity extends BaseActivity {

    public LinearLayout languageRow1, languageRow2, languageRow3, languageRow4, languageRow5,
            languageRow6, languageRow7, languageRow8, languageRow9, languageRow10,
            languageRow11, languageRow12;

    public ImageView languageFlag1, languageFlag2, languageFlag3, languageFlag4, languageFlag5,
            languageFlag6, languageFlag7, languageFlag8, languageFlag9, languageFlag10,
            languageFlag11, languageFlag12;

    public static final int INITIAL_INDEX = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The return is needed so the code does not go on to inflate the layout and load ads in an
        // activity that is already finishing; on this path every row and flag field stays null.
        if (!AdsManager.getConfig(this).inLanguage) {
            startActivity(new Intent(LanguageActivity.this, MenuActivity.class));
            finish();
            return;
        }
        // The layout must be set before setupEdgeToEdge, the ad loads and the lookups below,
        // because they all find views by id, which yields null before inflation.
        setContentView(R.layout.language_activity);
        setupEdgeToEdge(findViewById(R.id.rlMasterRoot));

        AdsManager.loadNativeSmall(this,
                LanguageActivity.this.findViewById(R.id.ll_small_ads_container),
                "CONTINUE",
                "bottom");

        AdsManager.loadNativeAd(this,
                LanguageActivity.this.findViewById(R.id.ll_large_ads_container),
                "CONTINUE",
                "");

        // A row id missing from the layout leaves its field null, and its setOnClickListener call
        // below then throws NullPointerException.
        languageFlag1 = findViewById(R.id.iv_1);
        languageFlag2 = findViewById(R.id.iv_2);
        languageFlag3 = findViewById(R.id.iv_3);
        languageFlag4 = findViewById(R.id.iv_4);
        languageFlag5 = findViewById(R.id.iv_5);
        languageFlag6 = findViewById(R.id.iv_6);
        languageFlag7 = findViewById(R.id.iv_7);
        languageFlag8 = findViewById(R.id.iv_8);
        languageFlag9 = findViewById(R.id.iv_9);
        languageFlag10 = findViewById(R.id.iv_10);
        languageFlag11 = findViewById(R.id.iv_11);
        languageFlag12 = findViewById(R.id.iv_12);
        languageRow1 = findViewById(R.id.ll_lang_1);
        languageRow2 = findViewById(R.id.ll_lang_2);
        languageRow3 = findViewById(R.id.ll_lang_3);
        languageRow4 = findViewById(R.id.ll_lang_4);
        languageRow5 = findViewById(R.id.ll_lang_5);
        languageRow6 = findViewById(R.id.ll_lang_6);
        languageRow7 = findViewById(R.id.ll_lang_7);
        languageRow8 = findViewById(R.id.ll_lang_8);
        languageRow9 = findViewById(R.id.ll_lang_9);
        languageRow10 = findViewById(R.id.ll_lang_10);
        languageRow11 = findViewById(R.id.ll_lang_11);
        languageRow12 = findViewById(R.id.ll_lang_12);

        // The listener numbers do not follow row order: row 1 gets 0, rows 2 to 8 get 5 to 11, and
        // rows 9 to 12 get 1 to 4, so each of 0 to 11 is used once.
        languageRow1.setOnClickListener(new LanguageClickListener(this, 0));
        languageRow2.setOnClickListener(new LanguageClickListener(this, 5));
        languageRow3.setOnClickListener(new LanguageClickListener(this, 6));
        languageRow4.setOnClickListener(new LanguageClickListener(this, 7));
        languageRow5.setOnClickListener(new LanguageClickListener(this, 8));
        languageRow6.setOnClickListener(new LanguageClickListener(this, 9));
        languageRow7.setOnClickListener(new LanguageClickListener(this, 10));
        languageRow8.setOnClickListener(new LanguageClickListener(this, 11));
        languageRow9.setOnClickListener(new LanguageClickListener(this, 1));
        languageRow10.setOnClickListener(new LanguageClickListener(this, 2));
        languageRow11.setOnClickListener(new LanguageClickListener(this, 3));
        languageRow12.setOnClickListener(new LanguageClickListener(this, 4));
    }

    /**
     * super.onBackPressed is not called, so whether back closes this screen is decided by
     * AdsManager.handleBackNavigation, which gets null as its first argument.
     */
    @Override
    public final void onBackPressed() {
        AdsManager.handleBackNavigation(null, this);
    }

    /**
     * Every language row calls this; the row's number is not passed, so no choice is stored.
     */
    public final void onLanguageSelected() {
        showAdThenContinue();
    }

    /**
     * The false flag, the 15 and this activity are passed on as they are; what runs after the
     * interstitial is left to InterstitialCloseAction and AdsManager.
     */
    public final void showAdThenContinue() {
        AdsManager.showInterstitialOnCount(LanguageActivity.this, false, new InterstitialCloseAction(15, this));
    }
}
