// Stand-in for the TradPlus SDK: no ad ever fills.
package com.tradplus.ads.open.nativead;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tradplus.ads.base.adapter.nativead.TPNativeAdView;

import java.util.ArrayList;

/** Draws a native ad into the app's own layout; the setters name the asset views. */
public abstract class TPNativeAdRender {
    private final ArrayList<View> clickViews = new ArrayList<>();

    public abstract ViewGroup createAdLayoutView();

    public abstract ViewGroup renderAdView(TPNativeAdView tpNativeAdView);

    /** The views that react to a click on the ad. */
    public ArrayList<View> getClickViews() {
        return clickViews;
    }

    public void setImageView(ImageView view, boolean canClick) {
        addClickView(view, canClick);
    }

    public void setIconView(ImageView view, boolean canClick) {
        addClickView(view, canClick);
    }

    public void setTitleView(TextView view, boolean canClick) {
        addClickView(view, canClick);
    }

    public void setSubTitleView(TextView view, boolean canClick) {
        addClickView(view, canClick);
    }

    public void setCallToActionView(TextView view, boolean canClick) {
        addClickView(view, canClick);
    }

    public void setAdChoicesContainer(FrameLayout view, boolean canClick) {
        addClickView(view, canClick);
    }

    private void addClickView(View view, boolean canClick) {
        if (view != null && canClick) {
            clickViews.add(view);
        }
    }
}
