// Stand-in for the Google Mobile Ads SDK: no ad ever fills.
package com.google.android.gms.ads;

/** Video options for native ads; they have no effect here. */
public final class VideoOptions {
    VideoOptions() {
    }

    /** Builds {@link VideoOptions}. */
    public static final class Builder {
        /**
         * Ignored here; the SDK applies it to native video.
         */
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public Builder setCustomControlsRequested(boolean customControlsRequested) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
