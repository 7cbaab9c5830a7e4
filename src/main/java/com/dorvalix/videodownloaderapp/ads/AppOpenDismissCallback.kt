package com.dorvalix.videodownloaderapp.ads

import com.google.android.gms.ads.FullScreenContentCallback

class AppOpenDismissCallback : FullScreenContentCallback() {
    /**
     * Dismissing the app-open ad clears appOpenBlocked for later ads.
     */
    override fun onAdDismissedFullScreenContent() {
        AdsManager.appOpenBlocked = false
        AdsManager.onAdsFinished()
    }
}
