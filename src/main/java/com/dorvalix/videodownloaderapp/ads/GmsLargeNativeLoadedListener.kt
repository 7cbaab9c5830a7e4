package com.dorvalix.videodownloaderapp.ads

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.dorvalix.videodownloaderapp.ads.AdsManager.inflateNativeAd
import com.google.android.gms.ads.nativead.NativeAd
import com.kol.videodownloader.videosaver.storysaver.R

/**
 * Renders the loaded native ad with the ad_unified layout into the container, passing
 * master2AdKey.
 */
class GmsLargeNativeLoadedListener(val activity: AppCompatActivity, val container: ViewGroup, val master2AdKey: String) :
    NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(ad: NativeAd) {
        inflateNativeAd(activity, R.layout.ad_unified, container, ad, master2AdKey)
    }
}
