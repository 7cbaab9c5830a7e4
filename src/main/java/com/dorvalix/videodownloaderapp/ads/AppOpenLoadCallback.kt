package com.dorvalix.videodownloaderapp.ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * Shows the app-open ad as soon as it loads and sets appOpenBlocked. A failed load clears the
 * flag.
 */
class AppOpenLoadCallback : AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdLoaded(ad: AppOpenAd) {
        super.onAdLoaded(ad)
        ad.show(null)
        AdsManager.appOpenBlocked = true
        throw NullPointerException()
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)
        AdsManager.appOpenBlocked = false
        throw NullPointerException()
    }
}
