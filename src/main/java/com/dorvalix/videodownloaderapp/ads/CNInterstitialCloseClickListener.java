/*
 * Close handler that CNInterstitialCountdownTimer attaches once its countdown ends. It reaches the
 * interstitial through the timer's public field, reports the close, clears
 * AdsManager.appOpenBlocked, and dismisses the dialog.
 */
package com.dorvalix.videodownloaderapp.ads;

import android.view.View;

class CNInterstitialCloseClickListener implements View.OnClickListener {
    public final CNInterstitialCountdownTimer parentTimer;

    public CNInterstitialCloseClickListener(CNInterstitialCountdownTimer timer) {
        this.parentTimer = timer;
    }

    @Override
    public final void onClick(View view) {
        // The listener runs before the app-open block is cleared and the dialog is dismissed.
        parentTimer.interstitial.listener.onAdClosed();
        AdsManager.appOpenBlocked = false;
        parentTimer.interstitial.dismiss();
    }
}
