/*
 * Application subclass that runs once per process before any activity. It gives non-main processes
 * their own WebView data directory, starts Firebase and the ad and analytics SDKs, and creates the
 * app-open ad manager. It then publishes itself through the static instance and prepares an Intent
 * aimed at DownManager. Other classes can read instance, currentFragment, downloadIntent and
 * appOpenManager as app-wide state, so instance holds a value only once onCreate has reached its
 * assignment.
 */
package com.dorvalix.videodownloaderapp;

import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import com.dorvalix.videodownloaderapp.ads.AdsManager;
import com.dorvalix.videodownloaderapp.fragments.base.BaseFragment;
import com.dorvalix.videodownloaderapp.helper.DownManager;
import com.dorvalix.videodownloaderapp.utils.ThemeSettings;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.FirebaseApp;
import com.tradplus.ads.open.TradPlusSdk;

import io.appmetrica.analytics.AppMetrica;
import io.appmetrica.analytics.AppMetricaConfig;

public class MyApp extends Application {
    /**
     * Assigned near the end of onCreate, so it is still null while the SDK setup above runs.
     */
    public static MyApp instance;
    public BaseFragment currentFragment;
    public Intent downloadIntent;
    public AdsManager.AppOpenManager appOpenManager;

    @Override
    public final void onCreate() {
        super.onCreate();
        // Any exception from the process-name lookup or the suffix call is swallowed, so startup
        // goes on with the default directory.
        try {
            // Secondary processes need their own WebView data directory
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                String processName = Application.getProcessName();
                // The suffix has to be set before any WebView exists in the process, which is why
                // this block comes first in onCreate.
                if (!getPackageName().equals(processName)) {
                    WebView.setDataDirectorySuffix(processName);
                }
            }
        } catch (Exception ignored) {

        }
        MultiDex.install(this);
        FirebaseApp.initializeApp(this);
        AudienceNetworkAds.initialize(this);
        AdSettings.setDataProcessingOptions(new String[]{});
        AdSettings.setDataProcessingOptions(new String[]{"LDU"}, 0, 0);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        TradPlusSdk.initSdk(this, "YOUR_TRADPLUS_APP_ID");
        AppMetricaConfig config = AppMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY").build();
        AppMetrica.activate(this, config);
        // Keeps an existing manager instead of building a second one.
        if (appOpenManager == null) {
            appOpenManager = new AdsManager.AppOpenManager(this);
        }
        instance = this;
        // Only builds the Intent for the DownManager component; nothing is started here.
        downloadIntent = new Intent(getApplicationContext(), DownManager.class);
        // Any exception while applying the theme is ignored, so onCreate still completes.
        try {
            ThemeSettings.getInstance(this).applyTheme();
        } catch (Exception ignored) {
        }
    }
}
