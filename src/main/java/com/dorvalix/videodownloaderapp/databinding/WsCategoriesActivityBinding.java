package com.dorvalix.videodownloaderapp.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class WsCategoriesActivityBinding implements ViewBinding {

    /**
     * The four child views are set once by the constructor and never reassigned.
     */
    public final LinearLayout linearLayout;
    public final FrameLayout frameLayout;
    public final RecyclerView recyclerView;
    public final TextView textView;

    public WsCategoriesActivityBinding(final RelativeLayout rootView, final LinearLayout linearLayout,
            final FrameLayout frameLayout, final RecyclerView recyclerView, final TextView textView) {
        this.linearLayout = linearLayout;
        this.frameLayout = frameLayout;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }

    @Override
    public View getRoot() {
        return null;
    }
}
