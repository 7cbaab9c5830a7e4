package com.dorvalix.videodownloaderapp.ads

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/**
 * Holds no activity or container, so its fallback passes null for all five arguments.
 */
class EmptyNativeFallbackListener : AdListener() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        AdsManager.loadNativeSmallCore(null, null, null, null, null)
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        throw NullPointerException()
    }
}
