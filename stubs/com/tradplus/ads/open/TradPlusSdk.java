// Stand-in for the TradPlus SDK: no ad ever fills.
package com.tradplus.ads.open;

import android.content.Context;

/** SDK entry point; initialisation has nothing to set up. */
public final class TradPlusSdk {
    private TradPlusSdk() {
    }

    /**
     * Empty; the SDK initialises.
     */
    public static void initSdk(Context context, String appId) {
    }
}
