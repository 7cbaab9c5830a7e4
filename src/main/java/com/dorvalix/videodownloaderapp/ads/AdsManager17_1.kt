package com.dorvalix.videodownloaderapp.ads

import com.dorvalix.videodownloaderapp.ads.AdsManager.appOpenBlocked
import com.dorvalix.videodownloaderapp.ads.AdsManager.showNextInterstitial
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class AdsManager17_1(val adsManager: AdsManager17) : FullScreenContentCallback() {
    /**
     * Releases the app-open block before notifying the listener.
     */
    override fun onAdDismissedFullScreenContent() {
        appOpenBlocked = false
        adsManager.listener.onAdClosed()
    }

    /**
     * A failed show releases the block and goes on with the regular chain.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        appOpenBlocked = false
        showNextInterstitial(adsManager.activity, adsManager.reloadOnFail, adsManager.listener)
    }
}
