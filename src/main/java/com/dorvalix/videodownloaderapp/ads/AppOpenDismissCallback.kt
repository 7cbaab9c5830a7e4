/*
 * Ends the app-open ad shown at start-up: on dismissal it clears AdsManager.appOpenBlocked and
 * calls AdsManager.onAdsFinished, so the next start-up step runs.
 */
package com.dorvalix.videodownloaderapp.ads

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class AppOpenDismissCallback : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        AdsManager.appOpenBlocked = false
        AdsManager.onAdsFinished()
    }

    /**
     * A failed show clears appOpenBlocked too, and start-up goes on.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        AdsManager.appOpenBlocked = false
        AdsManager.onAdsFinished()
    }
}
