// Stand-in for the TradPlus SDK: no ad ever fills.
package com.tradplus.ads.base.bean;

/** A loaded third-party ad. No ad fills, so no instance is made. */
public abstract class TPBaseAd {
}
