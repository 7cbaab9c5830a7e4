/*
 * Load callback for an app-open ad used as an interstitial; it carries the caller's activity,
 * forceShow flag, listener and loading dialog. A loaded ad gets its content callback, sets
 * AdsManager.appOpenBlocked and is shown; a failed load hands the same arguments to
 * showExtraInterstitial. Either way the dialog is dismissed.
 */
package com.dorvalix.videodownloaderapp.ads

import androidx.appcompat.app.AppCompatActivity
import com.dorvalix.videodownloaderapp.ads.AdsManager.InterstitialListener
import com.dorvalix.videodownloaderapp.ads.AdsManager.appOpenBlocked
import com.dorvalix.videodownloaderapp.ads.AdsManager.showExtraInterstitial
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

class AppOpenInterstitialLoadCallback(
    val activity: AppCompatActivity,
    val forceShow: Boolean,
    val listener: InterstitialListener,
    val dialog: FullScreenLoadingDialog
) : AppOpenAd.AppOpenAdLoadCallback() {
    /**
     * On a load failure, showExtraInterstitial runs and the loading dialog is closed.
     */
    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)
        showExtraInterstitial(activity, forceShow, listener)
        dialog.dismissDialog()
    }

    override fun onAdLoaded(ad: AppOpenAd) {
        super.onAdLoaded(ad)
        // The content callback is attached before show, so a failed show releases the block and
        // goes on with the chain.
        ad.fullScreenContentCallback = AppOpenInterstitialContentCallback(this)
        // Set before show so the block is already on when the ad takes the screen; the content
        // callback clears it when the ad closes or fails to show.
        appOpenBlocked = true
        ad.show(activity)
        dialog.dismissDialog()
    }
}
