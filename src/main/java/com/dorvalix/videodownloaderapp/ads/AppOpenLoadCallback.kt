/*
 * Loads and immediately shows an app-open ad on the given activity. A successful load attaches
 * AppOpenDismissCallback and sets appOpenBlocked before showing. A failed load clears the flag and
 * falls back to AdsManager.loadSplashInterstitial with finishAfter true.
 */
package com.dorvalix.videodownloaderapp.ads

import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

class AppOpenLoadCallback(private val activity: AppCompatActivity) : AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdLoaded(ad: AppOpenAd) {
        super.onAdLoaded(ad)
        // The dismiss callback is attached before show(), so a dismissal or show failure is always
        // reported and start-up can continue.
        ad.fullScreenContentCallback = AppOpenDismissCallback()
        AdsManager.appOpenBlocked = true
        ad.show(activity)
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)
        AdsManager.appOpenBlocked = false
        AdsManager.loadSplashInterstitial(activity, true)
    }
}
