package com.dorvalix.videodownloaderapp.databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds four required views of the Lswiming screen, passed in directly by whoever builds it.
 */
public final class LswimingActivityBinding  implements ViewBinding {
    @NonNull public final LinearLayout bodyLayout;

    @NonNull public final FrameLayout adContainer;
    @NonNull public final RecyclerView recyclerView;

    @NonNull public final TextView titleText;

    public LswimingActivityBinding(@NonNull RelativeLayout rootView,
                                   @NonNull LinearLayout bodyLayout,
                                   @NonNull FrameLayout adContainer,
                                   @NonNull RecyclerView recyclerView,
                                   @NonNull TextView titleText) {
        this.bodyLayout = bodyLayout;
        this.adContainer = adContainer;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }
}
