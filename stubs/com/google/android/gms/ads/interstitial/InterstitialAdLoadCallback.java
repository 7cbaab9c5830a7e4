// Stand-in for the Google Mobile Ads SDK: no ad ever fills.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

/** Load result of an {@link InterstitialAd}. */
public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
