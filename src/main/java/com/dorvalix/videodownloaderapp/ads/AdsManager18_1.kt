package com.dorvalix.videodownloaderapp.ads

import android.view.View
import com.dorvalix.videodownloaderapp.ads.AdsManager.appOpenBlocked

class AdsManager18_1(val adsManager: AdsManager18) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Skip click notifies the listener, lifts the app-open block, then closes the dialog.
        adsManager.listener.onAdClosed()
        appOpenBlocked = false
        adsManager.dialog.dismiss()
    }

}
