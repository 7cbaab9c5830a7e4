/*
 * Inflates the categories screen and holds its root RelativeLayout plus four child views looked up
 * by id. An activity can set the root as its content and then fill the list, the title and the ad
 * slot. The root field is private and is reached only through getRoot.
 */
package com.dorvalix.videodownloaderapp.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.kol.videodownloader.videosaver.storysaver.R;

public final class WsCategoriesActivityBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final LinearLayout linearLayout;
    public final FrameLayout llSmallAdsContainer;
    public final RecyclerView recyclerView;
    public final TextView textView;

    /**
     * The constructor is public, so a caller can also build a binding from views it already holds.
     */
    public WsCategoriesActivityBinding(final RelativeLayout rootView, final LinearLayout linearLayout,
            final FrameLayout llSmallAdsContainer, final RecyclerView recyclerView, final TextView textView) {
        this.rootView = rootView;
        this.linearLayout = linearLayout;
        this.llSmallAdsContainer = llSmallAdsContainer;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates ws_categories_activity: body linearLayout, ad slot ll_small_ads_container, list
     * recyclerView and title textView.
     */
    public static WsCategoriesActivityBinding inflate(final LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes do not become layout parameters until
        // the view is added to a container.
        RelativeLayout root = (RelativeLayout) inflater.inflate(R.layout.ws_categories_activity, null, false);
        // findViewById returns null for an id the layout lacks, and nothing here checks for that,
        // so any of the four fields may be null.
        return new WsCategoriesActivityBinding(root, root.findViewById(R.id.linearLayout),
                root.findViewById(R.id.ll_small_ads_container), root.findViewById(R.id.recyclerView),
                root.findViewById(R.id.textView));
    }
}
