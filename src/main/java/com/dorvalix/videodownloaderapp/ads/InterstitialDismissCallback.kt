/*
 * Full-screen callback for a shown interstitial. appOpenBlocked is set once the ad is on screen,
 * and both dismissal and show failure clear it along with AdsManager.currentInterstitial.
 */
package com.dorvalix.videodownloaderapp.ads

import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class InterstitialDismissCallback(
    private val activity: AppCompatActivity,
    private val listener: AdsManager.InterstitialListener,
    private val coreName: String,
    private val forceShow: Boolean,
) : FullScreenContentCallback() {
    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        AdsManager.appOpenBlocked = true
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        AdsManager.currentInterstitial = null
        AdsManager.appOpenBlocked = false
        // A show failure retries through the dispatcher with the same coreName and forceShow.
        AdsManager.dispatchInterstitialCore(activity, listener, coreName, forceShow)
    }

    override fun onAdDismissedFullScreenContent() {
        // currentInterstitial is cleared before the listener runs, so code triggered by onAdClosed
        // does not see the used ad.
        AdsManager.currentInterstitial = null
        AdsManager.appOpenBlocked = false
        listener?.onAdClosed()
        // A new interstitial is preloaded only after the listener has run its own continuation.
        AdsManager.preloadInterstitial(activity)
    }
}
