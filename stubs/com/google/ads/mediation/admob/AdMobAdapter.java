// Stand-in for the Google Mobile Ads SDK: no ad ever fills.
package com.google.ads.mediation.admob;

/** The AdMob adapter; used only as the key of network extras in an ad request. */
public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
