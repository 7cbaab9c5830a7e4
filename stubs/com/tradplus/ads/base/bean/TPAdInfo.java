// Stand-in for the TradPlus SDK: no ad ever fills.
package com.tradplus.ads.base.bean;

/** Details of a loaded or shown ad. */
public class TPAdInfo {
}
