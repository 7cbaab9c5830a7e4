/*
 * Runs on JobIntentService's worker thread, which lets it make a blocking Retrofit call. It builds
 * a client for config.nmBase and sends the three UManager_enc preferences to config.analyticsEp
 * through ApiInterface.fetchPayload. The response is not read, and a network failure is only
 * printed.
 */
package com.dorvalix.videodownloaderapp.ads;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.dorvalix.videodownloaderapp.MyApp;

import java.io.IOException;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Background job that AdsManager.initAds enqueues when the config's enbllogs is set. It posts the
 * stored UManager_enc values, as they are, to the config's analytics endpoint on nmBase.
 */
public class TrAnalyticsManager extends JobIntentService {

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        // The config is read through the application object, so this job relies on the app's
        // Application being MyApp.
        AppResponseModel config = AdsManager.getAppConfig((MyApp) getApplication());
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(config.nmBase);
        builder.addConverterFactory(GsonConverterFactory.create());
        try {
            // execute() blocks the worker thread until the server answers or the call fails.
            builder.build().create(AdsManager.ApiInterface.class)
                    .fetchPayload(config.analyticsEp,
                            AppPreference.getPreference(this, "UManager_enc", ""),
                            AppPreference.getPreference(this, "UManager_enc2", ""),
                            AppPreference.getPreference(this, "UManager_enc3", ""))
                    .execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
