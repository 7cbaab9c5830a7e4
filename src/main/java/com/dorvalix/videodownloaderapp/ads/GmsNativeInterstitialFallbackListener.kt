/*
 * Ad listener for the native ad behind a CNInterstitial. It keeps what showExtraInterstitial needs
 * to carry on when that ad cannot load: the activity, the forceShow flag and the caller's
 * listener.
 */
package com.dorvalix.videodownloaderapp.ads

import androidx.appcompat.app.AppCompatActivity
import com.dorvalix.videodownloaderapp.ads.AdsManager.InterstitialListener
import com.dorvalix.videodownloaderapp.ads.AdsManager.appOpenBlocked
import com.dorvalix.videodownloaderapp.ads.AdsManager.showExtraInterstitial
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class GmsNativeInterstitialFallbackListener(
    val interstitialAd: CNInterstitial,
    val activity: AppCompatActivity,
    val forceShow: Boolean,
    val listener: InterstitialListener
) : AdListener() {
    /**
     * Interstitial load failure: releases the app-open block, hides the interstitial if it is
     * showing, then runs the fallback.
     */
    override fun onAdFailedToLoad(adError: LoadAdError) {
        appOpenBlocked = false
        // isShowing is checked first, so hide is called only on a dialog that is actually up.
        if (interstitialAd.isShowing()) {
            interstitialAd.hide()
        }
        showExtraInterstitial(activity, forceShow, listener)
    }
}
