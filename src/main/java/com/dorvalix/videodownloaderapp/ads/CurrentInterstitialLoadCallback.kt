/*
 * Keeps AdsManager.currentInterstitial in step with the latest load: a success stores the loaded
 * ad, and a failure sets it to null, dropping any earlier ad.
 */
package com.dorvalix.videodownloaderapp.ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class CurrentInterstitialLoadCallback : InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        AdsManager.currentInterstitial = null
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        AdsManager.currentInterstitial = interstitialAd
    }
}
