/*
 * Renders a loaded Google Mobile Ads native ad into a small layout inside adContainer. It first
 * checks config and activity state, and destroys the ad whenever it cannot be shown. Otherwise it
 * inflates ad_native_small, links and fills the headline, body, call-to-action and icon views, and
 * hides any view whose asset is missing. Last, it attaches the ad and swaps the view into the
 * container.
 */
package com.dorvalix.videodownloaderapp.ads

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.kol.videodownloader.videosaver.storysaver.R

class CustomNativeAdLoadedListener(
    private val activity: AppCompatActivity,
    private val adContainer: ViewGroup,
    private val ctaOverride: String,
) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val adsConfig = AdsManager.getConfig(activity)
        // With ads switched off in config, the container is hidden and the loaded ad is destroyed
        // unshown.
        if (!adsConfig.adEnabled) {
            adContainer.visibility = View.GONE
            nativeAd.destroy()
            return
        }

        // A finishing or recreating activity gets no view; destroying the ad here releases it
        // instead of leaving it unattached.
        if (activity.isFinishing || activity.isChangingConfigurations) {
            nativeAd.destroy()
            return
        }

        val inflater = activity.layoutInflater
        val adView = inflater.inflate(R.layout.ad_native_small, null) as NativeAdView

        // The asset views are registered on the NativeAdView before setNativeAd, so the SDK knows
        // which child shows each asset.
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.cta)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)

        (adView.headlineView as TextView).text = nativeAd.headline
        if (nativeAd.body == null) {
            adView.bodyView.visibility = View.GONE
        } else {
            adView.bodyView.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = nativeAd.body
        }

        if (nativeAd.callToAction == null) {
            adView.callToActionView.visibility = View.GONE
        } else {
            adView.callToActionView.visibility = View.VISIBLE
            // Example: ctaOverride "" keeps the ad's own label and "Install now" replaces it;
            // neither applies when the ad has no call to action, because the button is then
            // hidden.
            if (ctaOverride.isEmpty()) {
                (adView.callToActionView as Button).text = nativeAd.callToAction
            } else {
                (adView.callToActionView as Button).text = ctaOverride
            }
        }

        if (nativeAd.icon == null) {
            adView.iconView.visibility = View.GONE
        } else {
            adView.iconView.visibility = View.VISIBLE
            (adView.iconView as ImageView).setImageDrawable(nativeAd.icon.drawable)
        }

        adView.setNativeAd(nativeAd)
        // Clearing first leaves exactly one ad view in the container, even when a later load
        // delivers a new ad.
        adContainer.removeAllViews()
        adContainer.addView(adView)
    }
}
