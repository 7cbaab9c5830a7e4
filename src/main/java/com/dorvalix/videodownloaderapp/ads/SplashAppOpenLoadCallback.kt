/*
 * Shows the splash app-open ad on the given activity as soon as it loads, with
 * SplashAppOpenContentCallback attached to follow the show. A load failure here and a show failure
 * there both clear appOpenBlocked and then call loadSplashInterstitial with true.
 */
package com.dorvalix.videodownloaderapp.ads

import androidx.appcompat.app.AppCompatActivity
import com.dorvalix.videodownloaderapp.ads.AdsManager.appOpenBlocked
import com.dorvalix.videodownloaderapp.ads.AdsManager.loadSplashInterstitial
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * Splash app-open load callback. A load failure releases the block and falls back to
 * loadSplashInterstitial.
 */
class SplashAppOpenLoadCallback(val activity: AppCompatActivity) : AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)
        // The flag is cleared first, so the fallback starts with app-open ads unblocked.
        appOpenBlocked = false
        loadSplashInterstitial(activity, true)
    }

    override fun onAdLoaded(openAd: AppOpenAd) {
        super.onAdLoaded(openAd)
        // The content callback is set before show so that every show event reaches
        // SplashAppOpenContentCallback.
        openAd.fullScreenContentCallback = SplashAppOpenContentCallback(this)
        openAd.show(activity)

    }
}
