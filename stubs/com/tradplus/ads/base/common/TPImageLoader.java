// Stand-in for the TradPlus SDK: no ad ever fills.
package com.tradplus.ads.base.common;

import android.widget.ImageView;

/** Loads ad images from the network; here it loads nothing. */
public final class TPImageLoader {
    private static final TPImageLoader INSTANCE = new TPImageLoader();

    private TPImageLoader() {
    }

    public static TPImageLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Empty; the SDK loads url into imageView.
     */
    public void loadImage(ImageView imageView, String url) {
    }
}
