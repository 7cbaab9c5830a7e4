/*
 * Shows a TradPlus interstitial during start-up without a loading dialog or listener. On load it
 * sets appOpenBlocked and shows AdsManager.tpInterstitial. Close and failure are handled the same
 * way: clear the flag, drop tpInterstitial and, when finishAfter is true, call
 * AdsManager.onAdsFinished. A failure here therefore ends the chain instead of falling back
 * further.
 */
package com.dorvalix.videodownloaderapp.ads

import androidx.appcompat.app.AppCompatActivity
import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.open.interstitial.InterstitialAdListener

class TpSimpleInterstitialListener(
    private val activity: AppCompatActivity,
    private val placement: String,
    private val finishAfter: Boolean,
) : InterstitialAdListener {
    override fun onAdLoaded(tpAdInfo: TPAdInfo?) {
        AdsManager.appOpenBlocked = true
        // Relies on AdsManager.tpInterstitial still holding the loading instance; the !! throws if
        // it was cleared before this callback.
        AdsManager.tpInterstitial!!.showAd(activity, placement)
    }

    override fun onAdImpression(tpAdInfo: TPAdInfo?) {

    }

    override fun onAdClicked(tpAdInfo: TPAdInfo?) {

    }

    override fun onAdClosed(tpAdInfo: TPAdInfo?) {
        AdsManager.appOpenBlocked = false
        AdsManager.tpInterstitial = null
        if (finishAfter) AdsManager.onAdsFinished()
    }

    override fun onAdFailed(tpAdError: TPAdError?) {
        AdsManager.appOpenBlocked = false
        AdsManager.tpInterstitial = null
        if (finishAfter) AdsManager.onAdsFinished()
    }

    override fun onAdVideoStart(tpAdInfo: TPAdInfo?) {

    }

    override fun onAdVideoError(tpAdInfo: TPAdInfo?, tpAdError: TPAdError?) {

    }

    override fun onAdVideoEnd(tpAdInfo: TPAdInfo?) {

    }
}
