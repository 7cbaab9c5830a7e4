package com.dorvalix.videodownloaderapp.ads

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/**
 * A failed load hands the same container and three ids to the small native loader.
 */
class EmptyNativeFallbackListener(
    private val activity: AppCompatActivity,
    private val adContainer: ViewGroup,
    private val primaryId: String,
    private val secondaryId: String,
    private val tertiaryId: String,
) : AdListener() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        AdsManager.loadNativeSmallCore(activity, adContainer, primaryId, secondaryId, tertiaryId)
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
    }
}
