/*
 * Shows an interstitial as soon as it loads during start-up. appOpenBlocked is true while it is on
 * screen. Dismissal clears the flag and, only when finishAfter is true, calls
 * AdsManager.onAdsFinished. A load or show failure falls back to AdsManager.loadTpInterstitial and
 * keeps the same finishAfter.
 */
package com.dorvalix.videodownloaderapp.ads

import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class SplashInterstitialLoadCallback(
    private val activity: AppCompatActivity,
    private val finishAfter: Boolean,
) : InterstitialAdLoadCallback() {
    override fun onAdLoaded(interstitialAd: InterstitialAd) {

        interstitialAd.fullScreenContentCallback = (object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                AdsManager.appOpenBlocked = true
            }

            override fun onAdDismissedFullScreenContent() {
                AdsManager.appOpenBlocked = false
                // With finishAfter false, dismissal only clears the flag and start-up is not
                // advanced from here.
                if (finishAfter) AdsManager.onAdsFinished()
            }

            override fun onAdFailedToShowFullScreenContent(p0: AdError) {
                AdsManager.appOpenBlocked = false
                AdsManager.loadTpInterstitial(activity, finishAfter)
            }

        })
        // The callback set above must be in place before show(), or no dismissal or failure would
        // be seen.
        interstitialAd.show(activity)
    }

    override fun onAdFailedToLoad(p0: LoadAdError) {
        AdsManager.appOpenBlocked = false
        AdsManager.loadTpInterstitial(activity, finishAfter)
    }
}
