// Stand-in for the Google Mobile Ads SDK: no ad ever fills.
package com.google.android.gms.ads;

/** Load result of a full-screen ad; every method does nothing unless overridden. */
public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
