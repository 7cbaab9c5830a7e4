/*
 * Inflates the settings layout through view binding and sets the night mode switch from
 * ThemeSettings' current value. On each toggle it updates that ThemeSettings object, writes the
 * same value to the "settings" preferences and reapplies the theme. History and help taps go
 * through AdsManager.showInterstitialOnCount with their InterstitialCloseAction codes. The back
 * arrow and system Back both call AdsManager.handleBackNavigation with null and this activity.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.dorvalix.videodownloaderapp.ads.AdsManager;
import com.dorvalix.videodownloaderapp.databinding.ActivitySettingBinding;
import com.dorvalix.videodownloaderapp.utils.ThemeSettings;

/**
 * Settings screen: night mode (kept in the "settings" prefs that ThemeSettings reads at start),
 * and the ways to the history and help screens.
 */
public class SettingAppActivity extends BaseActivity {
    public ActivitySettingBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupEdgeToEdge(binding.rlMasterRoot);

        binding.backBtn.setOnClickListener(v -> AdsManager.handleBackNavigation(null, SettingAppActivity.this));
        // setChecked runs before the listener is attached, so setting the starting value triggers
        // no write and no theme change.
        binding.nightModeSwitch.setChecked(ThemeSettings.get(this).nightMode);
        binding.nightModeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both the in-memory field and the stored preference are set, so the running value
                // and the value read at the next start agree.
                ThemeSettings themeSettings = ThemeSettings.get(SettingAppActivity.this);
                themeSettings.nightMode = isChecked;
                // commit finishes the write before applyTheme runs, so the stored value is already
                // in place when the theme changes.
                getSharedPreferences("settings", MODE_PRIVATE).edit().putBoolean("nightMode", isChecked).commit();
                themeSettings.applyTheme();
            }
        });
        binding.history.setOnClickListener(new HistoryClickListener(this));
        binding.help.setOnClickListener(new HelpClickListener(this));
    }

    @Override
    public final void onBackPressed() {
        AdsManager.handleBackNavigation(null, this);
    }

    /**
     * Opens HistoryUserActivity after the interstitial (InterstitialCloseAction 8).
     */
    public static final class HistoryClickListener implements View.OnClickListener {
        /**
         * Passed on through this listener to InterstitialCloseAction 8.
         */
        public final SettingAppActivity activity;

        public HistoryClickListener(SettingAppActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            AdsManager.showInterstitialOnCount(activity, false, new InterstitialCloseAction(8, this));
        }
    }

    /**
     * Opens HelpUseAppActivity after the interstitial (InterstitialCloseAction 9).
     */
    public static final class HelpClickListener implements View.OnClickListener {
        /**
         * Passed on through this listener to InterstitialCloseAction 9.
         */
        public final SettingAppActivity activity;

        public HelpClickListener(SettingAppActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            AdsManager.showInterstitialOnCount(activity, false, new InterstitialCloseAction(9, this));
        }
    }
}
