// Stand-in for the Google Mobile Ads SDK: no ad ever fills.
package com.google.android.gms.ads;

import android.os.Bundle;

/** An ad request; its targeting and extras have no effect here. */
public class AdRequest {
    /** The request succeeded but no ad was returned. */
    public static final int ERROR_CODE_NO_FILL = 3;

    AdRequest() {
    }

    /** Builds an {@link AdRequest}. */
    public static class Builder {
        /**
         * Drops the extras, which the SDK sends with requests.
         */
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
