/*
 * Inflates the browser layout and binds its RelativeLayout root and five child views by id into
 * final fields. inflate builds the view tree and hands it to bind, which can also wrap a tree the
 * caller already holds. The package-private find helper is also called by other bindings in this
 * package, and it is where a missing id becomes a NullPointerException.
 */
package com.dorvalix.videodownloaderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.kol.videodownloader.videosaver.storysaver.R;

/**
 * Binding for R.layout.browser_lay, one browser window: the page, its load progress, the
 * found-videos button with its count and the settings button.
 */
public final class BrowserLayBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final WebView page;
    @NonNull
    public final ProgressBar loadingPageProgress;
    @NonNull
    public final FloatingActionButton videosFoundButton;
    @NonNull
    public final TextView videosFoundCount;
    @NonNull
    public final ImageView browserSettingsBtn;

    private BrowserLayBinding(RelativeLayout rootView, WebView page, ProgressBar loadingPageProgress,
            FloatingActionButton videosFoundButton, TextView videosFoundCount, ImageView browserSettingsBtn) {
        this.rootView = rootView;
        this.page = page;
        this.loadingPageProgress = loadingPageProgress;
        this.videosFoundButton = videosFoundButton;
        this.videosFoundCount = videosFoundCount;
        this.browserSettingsBtn = browserSettingsBtn;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BrowserLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.browser_lay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Expects root to be a RelativeLayout, and any other root type fails the cast with
     * ClassCastException. Arguments are evaluated left to right, so the first missing id in field
     * order is the one reported.
     */
    @NonNull
    public static BrowserLayBinding bind(@NonNull View root) {
        return new BrowserLayBinding((RelativeLayout) root, find(root, R.id.page), find(root, R.id.loadingPageProgress),
                find(root, R.id.videosFoundButton), find(root, R.id.videosFoundCount), find(root, R.id.browserSettingsBtn));
    }

    /**
     * T is inferred from the call site, so a view of the wrong type fails with ClassCastException
     * where the caller uses the result, not inside this method.
     */
    static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        // getResourceName turns the int id into its package:type/entry name, so the message names
        // the missing view rather than a bare number.
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
