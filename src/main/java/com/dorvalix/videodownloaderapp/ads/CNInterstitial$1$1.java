package com.dorvalix.videodownloaderapp.ads;

import android.view.View;

class CNInterstitial$1$1 implements View.OnClickListener {
    public final CNInterstitial$1 parentTimer;

    public CNInterstitial$1$1(CNInterstitial$1 timer) {
        this.parentTimer = timer;
    }

    @Override
    public final void onClick(View view) {
        CNInterstitial$1 timer = this.parentTimer;
        // The listener runs before the app-open block is cleared and the dialog is dismissed.
        timer.interstitial.listener.onAdClosed();
        AdsManager.appOpenBlocked = false;
        timer.interstitial.dismiss();
    }
}
