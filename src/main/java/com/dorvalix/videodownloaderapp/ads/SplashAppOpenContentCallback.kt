/*
 * Follows the full-screen events of a shown splash app-open ad and keeps AdsManager's shared
 * appOpenBlocked flag set only while the ad is on screen. A dismissal ends the ad flow through
 * onAdsFinished. A failed show passes the activity held by the load callback to the interstitial
 * fallback.
 */
package com.dorvalix.videodownloaderapp.ads

import com.dorvalix.videodownloaderapp.ads.AdsManager.appOpenBlocked
import com.dorvalix.videodownloaderapp.ads.AdsManager.loadSplashInterstitial
import com.dorvalix.videodownloaderapp.ads.AdsManager.onAdsFinished
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Splash app-open callbacks. After a show failure the block is released and loadSplashInterstitial
 * retries with true.
 */
class SplashAppOpenContentCallback(val loadCallback: SplashAppOpenLoadCallback) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        appOpenBlocked = false
        onAdsFinished()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        appOpenBlocked = false
        // The activity comes from the load callback that created this object, so the fallback runs
        // on the same screen that asked for the ad.
        loadSplashInterstitial(loadCallback.activity, true)
    }

    override fun onAdShowedFullScreenContent() {
        appOpenBlocked = true
    }
}
