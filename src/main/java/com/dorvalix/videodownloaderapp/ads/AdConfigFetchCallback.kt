/*
 * Receives the ad config response for the activity passed in and, after storing what arrived,
 * hands control to AdsManager.initAds. Retrofit calls onResponse for error status codes too, and
 * body() is null then, so those take the null path below.
 */
package com.dorvalix.videodownloaderapp.ads

import androidx.appcompat.app.AppCompatActivity
import com.dorvalix.videodownloaderapp.ads.AdsManager.appConfig
import com.dorvalix.videodownloaderapp.ads.AdsManager.initAds
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Config fetch callback. Every outcome ends in initAds, so ads still start when the request fails
 * or the body is null.
 */
class AdConfigFetchCallback(val activity: AppCompatActivity) : Callback<AppResponseModel> {
    override fun onFailure(call: Call<AppResponseModel?>, t: Throwable) {
        initAds(activity)
    }

    override fun onResponse(
        call: Call<AppResponseModel?>,
        response: Response<AppResponseModel?>
    ) {
        val responseModel = response.body()
        // appConfig is overwritten even when the body is null; only a non-null body is saved to
        // preferences as JSON.
        appConfig = responseModel
        if (responseModel != null) {
            // Serialises appConfig, the same object as responseModel, with Gson; the save
            // completes before initAds starts the ads.
            val json: String =
                Gson().toJson(
                    appConfig
                )
            AppPreference.savePreference(
                activity,
                "mastyerAdfsData",
                json
            )
            initAds(activity)
        } else {
            initAds(activity)

        }
    }
}
