package com.dorvalix.videodownloaderapp.ads

import com.google.android.gms.ads.FullScreenContentCallback

class AdsManager17_1(val adsManager: AdsManager17) : FullScreenContentCallback() {
    /**
     * Releases the app-open block before notifying the listener.
     */
    override fun onAdDismissedFullScreenContent() {
        appOpenBlocked = false
        adsManager.listener.onAdClosed()
    }
}
