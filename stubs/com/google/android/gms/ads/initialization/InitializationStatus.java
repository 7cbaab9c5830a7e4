// Stand-in for the Google Mobile Ads SDK: no ad ever fills.
package com.google.android.gms.ads.initialization;

/** Status handed to {@link OnInitializationCompleteListener}; there are no adapters to report. */
public interface InitializationStatus {
}
