/*
 * Launcher activity. onCreate sets the splash layout and calls AdsManager.fetchAdConfig with
 * itself as the StartUpListener. onStartUp then picks the next screen once and finishes. Branches
 * are tried in a fixed order: reelId extra, seriesId extra, onboarding, start page, then hub, so a
 * notification extra always takes priority over the config.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.dorvalix.videodownloaderapp.ads.AdsManager;
import com.dorvalix.videodownloaderapp.ads.AllListener;
import com.dorvalix.videodownloaderapp.ads.AppResponseModel;
import com.kol.videodownloader.videosaver.storysaver.R;

/**
 * Launcher. Runs the start-up sequence (remote config, then the splash ad) and opens the screen the
 * config names: the onboarding, the start page or the hub. A notification's reelId or seriesId
 * opens that screen instead. AppOpenManager shows no app-open ad over this screen.
 */
public class SplashActivity extends BaseActivity implements AllListener.StartUpListener {

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        AdsManager.fetchAdConfig(this, this);
    }

    @Override
    public final void onStartUp() {
        AppResponseModel config = AdsManager.getConfig(this);
        // introShown is kept in this named preferences file, separate from the "settings" file
        // that SettingAppActivity writes.
        SharedPreferences prefs = getSharedPreferences("com.kol.videodownloader.videosaver.storysaver", MODE_PRIVATE);
        String reelId = getIntent().getStringExtra("reelId");
        String seriesId = getIntent().getStringExtra("seriesId");
        Intent intent;
        // The id is passed on unchanged under the same extra name.
        if (reelId != null) {
            intent = new Intent(this, VideoSliderActivity.class);
            intent.putExtra("reelId", reelId);
        } else if (seriesId != null) {
            intent = new Intent(this, VideoSkitsActivity.class);
            intent.putExtra("seriesId", seriesId);
        } else if (config.enableIntro && !(config.introOnce && prefs.getBoolean("introShown", false))) {
            // With introOnce the onboarding runs on the first start only; later starts show the
            // start page.
            prefs.edit().putBoolean("introShown", true).apply();
            // The flag is saved with apply before the screen opens. With enableIntro and introOnce
            // on, the first start opens OneActivity and later starts reach StartAppActivity. With
            // introOnce off, OneActivity opens on every start.
            intent = new Intent(this, OneActivity.class);
        } else if (config.enableIntro) {
            // Reached only when enableIntro is on, introOnce is on and introShown is already true.
            intent = new Intent(this, StartAppActivity.class);
        } else {
            // enableIntro is off, so the hub opens directly.
            intent = new Intent(this, MenuActivity.class);
        }
        startActivity(intent);
        // finish takes the splash off the back stack, so Back from the next screen does not return
        // here.
        finish();
    }
}
