// Stand-in for the Facebook Audience Network SDK: no ad ever fills.
package com.facebook.ads;

import android.content.Context;

/** SDK entry point; initialisation has nothing to set up. */
public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    /**
     * Empty; the real SDK initialises.
     */
    public static void initialize(Context context) {
    }
}
