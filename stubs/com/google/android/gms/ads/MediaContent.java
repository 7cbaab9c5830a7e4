// Stand-in for the Google Mobile Ads SDK: no ad ever fills.
package com.google.android.gms.ads;

/** The video or image content of a native ad. */
public interface MediaContent {
}
