/*
 * Closes a web interstitial when its skip area is tapped, reaching the dialog and
 * InterstitialListener through the countdown timer that created it.
 */
package com.dorvalix.videodownloaderapp.ads

import android.view.View
import com.dorvalix.videodownloaderapp.ads.AdsManager.appOpenBlocked

class WebInterstitialSkipClickListener(val timer: WebInterstitialCountdownTimer) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Skip click notifies the listener, lifts the app-open block, then closes the dialog.
        timer.listener.onAdClosed()
        appOpenBlocked = false
        timer.dialog.dismiss()
    }

}
