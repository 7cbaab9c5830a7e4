/*
 * Fills the cardMaster view of an interstitial layout with a TradPlus native ad and falls back to
 * AdsManager.showExtraInterstitial when loading fails. The CNInterstitial, the forceShow flag and
 * the InterstitialListener are kept only to hide the interstitial and to hand on to that fallback.
 * A successful load sets AdsManager's shared appOpenBlocked flag, and nothing in this listener
 * clears it again. Clicks and impressions are ignored.
 */
package com.dorvalix.videodownloaderapp.ads

import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import com.dorvalix.videodownloaderapp.ads.AdsManager.InterstitialListener
import com.dorvalix.videodownloaderapp.ads.AdsManager.appOpenBlocked
import com.dorvalix.videodownloaderapp.ads.AdsManager.showExtraInterstitial
import com.kol.videodownloader.videosaver.storysaver.R
import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.base.bean.TPBaseAd
import com.tradplus.ads.open.nativead.NativeAdListener
import com.tradplus.ads.open.nativead.TPNative

/**
 * Native ad shown inside the interstitial layout's cardMaster view.
 */
class TpNativeInterstitialListener(
    val tpNative: TPNative,
    val layout: RelativeLayout,
    val interstitialAd: CNInterstitial,
    val activity: AppCompatActivity,
    val forceShow: Boolean,
    val listener: InterstitialListener
) : NativeAdListener() {
    override fun onAdLoaded(info: TPAdInfo, ad: TPBaseAd?) {
        // Set before the isReady check, so app-open ads stay blocked even when nothing is shown
        // here.
        appOpenBlocked = true
        if (tpNative.isReady) {
            // cardMaster is looked up inside the given layout rather than the activity, so the ad
            // is drawn inside this interstitial's own view.
            val containerMaster = layout.findViewById<ViewGroup>(R.id.cardMaster)
            tpNative.showAd(containerMaster, R.layout.tp_native_ad_interstitial, "")
        }
    }

    override fun onAdClicked(info: TPAdInfo?) {

    }

    override fun onAdImpression(info: TPAdInfo?) {

    }

    override fun onAdLoadFailed(adError: TPAdError?) {
        // The interstitial is hidden only if it is showing. The fallback then runs with the same
        // forceShow and listener.
        if (interstitialAd.isShowing()) {
            interstitialAd.hide()
        }
        showExtraInterstitial(activity, forceShow, listener)
    }
}
