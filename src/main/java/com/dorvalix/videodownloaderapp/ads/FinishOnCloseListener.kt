/*
 * Interstitial listener that finishes the given activity as soon as the ad closes.
 */
package com.dorvalix.videodownloaderapp.ads

import androidx.appcompat.app.AppCompatActivity

class FinishOnCloseListener(
    private val activity: AppCompatActivity,
) : AdsManager.InterstitialListener {
    override fun onAdClosed() {
        activity.finish()
    }
}
