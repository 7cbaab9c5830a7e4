/*
 * Native ad listener bound to one activity and container. Each loaded NativeAd goes straight to
 * AdsManager.inflateNativeAd, so this class keeps no ad state of its own between loads.
 */
package com.dorvalix.videodownloaderapp.ads

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.dorvalix.videodownloaderapp.ads.AdsManager.inflateNativeAd
import com.google.android.gms.ads.nativead.NativeAd
import com.kol.videodownloader.videosaver.storysaver.R

/**
 * Renders the loaded native ad with the ad_unified layout into the container, passing ctaText as
 * the call-to-action text.
 */
class GmsLargeNativeLoadedListener(val activity: AppCompatActivity, val container: ViewGroup, val ctaText: String) :
    NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(ad: NativeAd) {
        inflateNativeAd(activity, R.layout.ad_unified, container, ad, ctaText)
    }
}
