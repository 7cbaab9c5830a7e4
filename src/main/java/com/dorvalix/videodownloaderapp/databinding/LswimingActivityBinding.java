/*
 * Inflates the lswiming layout with no parent and holds its RelativeLayout root in a private
 * field, reached only through getRoot. Its four child views are public final fields, filled once
 * in inflate and never reassigned.
 */
package com.dorvalix.videodownloaderapp.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.kol.videodownloader.videosaver.storysaver.R;

public final class LswimingActivityBinding  implements ViewBinding {
    @NonNull private final RelativeLayout rootView;

    @NonNull public final LinearLayout bodyLayout;

    @NonNull public final FrameLayout llSmallAdsContainer;
    @NonNull public final RecyclerView recyclerView;

    @NonNull public final TextView titleText;

    public LswimingActivityBinding(@NonNull RelativeLayout rootView,
                                   @NonNull LinearLayout bodyLayout,
                                   @NonNull FrameLayout llSmallAdsContainer,
                                   @NonNull RecyclerView recyclerView,
                                   @NonNull TextView titleText) {
        this.rootView = rootView;
        this.bodyLayout = bodyLayout;
        this.llSmallAdsContainer = llSmallAdsContainer;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates lswiming_activity: body bodyLayout, ad slot ll_small_ads_container, list
     * recyclerView and title titleText.
     */
    @NonNull
    public static LswimingActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // The cast happens as soon as the layout is inflated, so a layout whose root is not a
        // RelativeLayout fails here with ClassCastException.
        RelativeLayout root = (RelativeLayout) inflater.inflate(R.layout.lswiming_activity, null, false);
        // findViewById searches root and its descendants and returns null for an absent id. This
        // method raises no missing-view exception, unlike the bindings that go through
        // BrowserLayBinding.find.
        return new LswimingActivityBinding(root, root.findViewById(R.id.bodyLayout),
                root.findViewById(R.id.ll_small_ads_container), root.findViewById(R.id.recyclerView),
                root.findViewById(R.id.titleText));
    }
}
