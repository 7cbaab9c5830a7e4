// Stand-in for the TradPlus SDK: no ad ever fills.
package com.tradplus.ads.base.adapter.nativead;

import android.graphics.drawable.Drawable;
import android.view.View;

/** Assets of a loaded native ad. No ad fills, so every asset is null. */
public class TPNativeAdView {
    /**
     * Always null here; the SDK returns the asset set on the ad.
     */
    public View getMediaView() {
        return null;
    }

    public Drawable getMainImage() {
        return null;
    }

    public String getMainImageUrl() {
        return null;
    }

    public Drawable getIconImage() {
        return null;
    }

    public String getIconImageUrl() {
        return null;
    }

    public View getIconView() {
        return null;
    }

    public String getTitle() {
        return null;
    }

    public String getSubTitle() {
        return null;
    }

    public String getCallToAction() {
        return null;
    }
}
