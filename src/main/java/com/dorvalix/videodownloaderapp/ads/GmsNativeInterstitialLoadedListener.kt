/*
 * Native ad listener that turns a loaded NativeAd into the content of a CNInterstitial. It
 * inflates ads_inter_unified without a parent, has populateNativeAdView fill its ad_view with an
 * empty call-to-action text and true as the last flag, and then passes the whole layout to
 * showCountdown.
 */
package com.dorvalix.videodownloaderapp.ads

import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import com.dorvalix.videodownloaderapp.ads.AdsManager.appOpenBlocked
import com.dorvalix.videodownloaderapp.ads.AdsManager.populateNativeAdView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.kol.videodownloader.videosaver.storysaver.R

class GmsNativeInterstitialLoadedListener(val activity: AppCompatActivity, val interstitialAd: CNInterstitial) :
    NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        // App-open ads are blocked before the layout is inflated.
        appOpenBlocked = true

        val nativeAdLayout = activity.layoutInflater.inflate(R.layout.ads_inter_unified, null) as RelativeLayout
        // The !! makes a layout without an ad_view fail right here with a NullPointerException.
        val nativeAdView = nativeAdLayout.findViewById<NativeAdView>(R.id.ad_view)!!

        // The ad is populated only while the activity is not finishing or changing configuration;
        // otherwise it is destroyed. showCountdown runs in both cases.
        if (!activity.isFinishing && !activity.isChangingConfigurations) {
            // Calling findViewById on nativeAdView with its own id returns nativeAdView itself, so
            // this is the same view found above.
            populateNativeAdView(
                activity,
                nativeAd,
                nativeAdView.findViewById<NativeAdView>(R.id.ad_view)!!,
                "",
                true
            )
        } else {
            nativeAd.destroy()
        }
        // When the ad was destroyed above, the layout handed over here is still unfilled.
        interstitialAd.showCountdown(nativeAdLayout)


    }
}
