// Stand-in for the Google Mobile Ads SDK: no ad ever fills.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.VideoOptions;

/** Native ad options; they have no effect here. */
public final class NativeAdOptions {
    NativeAdOptions() {
    }

    /** Builds {@link NativeAdOptions}. */
    public static final class Builder {
        /**
         * This builder ignores every option; the SDK applies them.
         */
        public Builder setMediaAspectRatio(int mediaAspectRatio) {
            return this;
        }

        public Builder setVideoOptions(VideoOptions videoOptions) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
