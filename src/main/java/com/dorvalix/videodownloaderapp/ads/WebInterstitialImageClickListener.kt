/*
 * Handles a tap on a web interstitial's image: it ends the interstitial and then opens the web ad.
 * Unlike the skip listener, it leaves appOpenBlocked unchanged.
 */
package com.dorvalix.videodownloaderapp.ads

import android.app.Dialog
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.dorvalix.videodownloaderapp.ads.AdsManager.InterstitialListener
import com.dorvalix.videodownloaderapp.ads.AdsManager.openWebAdActivity

class WebInterstitialImageClickListener(
    val dialog: Dialog,
    val listener: InterstitialListener,
    val activity: AppCompatActivity
) : View.OnClickListener {
    /**
     * Closes the dialog and notifies the listener before opening the web ad.
     */
    override fun onClick(view: View?) {
        dialog.dismiss()
        listener.onAdClosed()

        openWebAdActivity(activity, null)

    }

}
