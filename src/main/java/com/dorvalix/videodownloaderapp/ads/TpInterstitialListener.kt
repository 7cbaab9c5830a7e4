package com.dorvalix.videodownloaderapp.ads

import androidx.appcompat.app.AppCompatActivity
import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.open.interstitial.InterstitialAdListener

/**
 * Drives a TradPlus interstitial alongside a loading dialog. On load it blocks app-open ads,
 * closes the dialog and shows AdsManager.tpInterstitial for placementId. Close and failure both
 * dismiss the dialog, clear the flag and drop tpInterstitial. After that, close notifies the
 * listener and failure hands control back to the dispatcher. Video, impression and click events
 * are ignored.
 */
class TpInterstitialListener(
    private val loadingDialog: FullScreenLoadingDialog,
    private val activity: AppCompatActivity,
    private val placementId: String,
    private val forceShow: Boolean,
    private val listener: AdsManager.InterstitialListener,
    private val coreName: String,
) : InterstitialAdListener {
    override fun onAdLoaded(tpAdInfo: TPAdInfo?) {
        AdsManager.appOpenBlocked = true
        loadingDialog.dismissDialog()
        // AdsManager.tpInterstitial must still hold the instance whose load fired this callback;
        // the !! throws if it has been cleared.
        AdsManager.tpInterstitial!!.showAd(activity, placementId)
    }

    override fun onAdImpression(tpAdInfo: TPAdInfo?) {}

    override fun onAdClicked(tpAdInfo: TPAdInfo?) {}

    override fun onAdClosed(tpAdInfo: TPAdInfo?) {
        AdsManager.appOpenBlocked = false
        loadingDialog.dismissDialog()
        // Dropping the reference means the next request must create and load a new TradPlus
        // interstitial.
        AdsManager.tpInterstitial = null
        listener?.onAdClosed()
    }

    override fun onAdFailed(tpAdError: TPAdError?) {
        AdsManager.appOpenBlocked = false
        loadingDialog.dismissDialog()
        AdsManager.tpInterstitial = null
        // On failure the dispatcher continues the chain named by coreName, not placementId, and
        // keeps forceShow.
        AdsManager.dispatchInterstitialCore(activity, listener, coreName, forceShow)
    }

    override fun onAdVideoStart(tpAdInfo: TPAdInfo?) {}

    override fun onAdVideoError(tpAdInfo: TPAdInfo?, tpAdError: TPAdError?) {}

    override fun onAdVideoEnd(tpAdInfo: TPAdInfo?) {}
}
