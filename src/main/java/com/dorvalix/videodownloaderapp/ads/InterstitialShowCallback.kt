/*
 * appOpenBlocked is set only once the ad is actually on screen. It is reset on dismissal, on show
 * failure and on load failure. Unlike InterstitialDismissCallback, it never touches
 * AdsManager.currentInterstitial and never preloads, so each use triggers one load-and-show.
 */
package com.dorvalix.videodownloaderapp.ads

import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * Shows the interstitial right after it loads. The listener runs on dismissal or when loading or
 * showing fails, so the caller continues in every case.
 */
class InterstitialShowCallback(
    private val activity: AppCompatActivity,
    private val listener: AdsManager.InterstitialListener?,
) : InterstitialAdLoadCallback() {
    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        // The callback is attached before show(), so dismissal or show failure always reaches the
        // listener.
        interstitialAd.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent()
                AdsManager.appOpenBlocked = true
            }

            override fun onAdDismissedFullScreenContent() {
                AdsManager.appOpenBlocked = false
                listener?.onAdClosed()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                AdsManager.appOpenBlocked = false
                listener?.onAdClosed()
            }
        }
        interstitialAd.show(activity)
    }

    /**
     * Clears appOpenBlocked whether or not it was set before the load was requested.
     */
    override fun onAdFailedToLoad(adError: LoadAdError) {
        AdsManager.appOpenBlocked = false
        listener?.onAdClosed()
    }
}
