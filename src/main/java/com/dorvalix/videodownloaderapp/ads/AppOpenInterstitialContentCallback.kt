/*
 * Full-screen callbacks for an app-open ad that stands in for an interstitial. They read activity,
 * forceShow and listener from the load callback that created them. Both outcomes clear
 * AdsManager.appOpenBlocked, which the load callback set just before showing: a dismiss reports
 * onAdClosed, and a failed show moves on to showNextInterstitial.
 */
package com.dorvalix.videodownloaderapp.ads

import com.dorvalix.videodownloaderapp.ads.AdsManager.appOpenBlocked
import com.dorvalix.videodownloaderapp.ads.AdsManager.showNextInterstitial
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class AppOpenInterstitialContentCallback(val loadCallback: AppOpenInterstitialLoadCallback) : FullScreenContentCallback() {
    /**
     * Releases the app-open block before notifying the listener.
     */
    override fun onAdDismissedFullScreenContent() {
        appOpenBlocked = false
        loadCallback.listener.onAdClosed()
    }

    /**
     * A failed show releases the block and goes on with the regular chain.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        appOpenBlocked = false
        showNextInterstitial(loadCallback.activity, loadCallback.forceShow, loadCallback.listener)
    }
}
