/*
 * Inflates the popup_guide_download_lay layout, optionally adds it to a parent, and exposes its
 * LinearLayout root and one Button found by id. The button lookup uses BrowserLayBinding.find, so
 * a missing popupOkBtn id throws NullPointerException with its resource name.
 */
package com.dorvalix.videodownloaderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kol.videodownloader.videosaver.storysaver.R;

/**
 * Binding for R.layout.popup_guide_download_lay, the guide to finding a video on a page, with its OK button.
 */
public final class PopupGuideDownloadLayBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final Button popupOkBtn;

    private PopupGuideDownloadLayBinding(LinearLayout rootView, Button popupOkBtn) {
        this.rootView = rootView;
        this.popupOkBtn = popupOkBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupGuideDownloadLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached, so parent only sets its layout params. When
        // attachToParent is true the root is added by hand, and parent must then be non-null.
        View root = inflater.inflate(R.layout.popup_guide_download_lay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new PopupGuideDownloadLayBinding((LinearLayout) root, BrowserLayBinding.find(root, R.id.popupOkBtn));
    }
}
