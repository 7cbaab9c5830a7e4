// Stand-in for the Google Mobile Ads SDK: no ad ever fills.
package com.google.android.gms.ads.initialization;

/** Called once {@code MobileAds.initialize} has finished. */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
