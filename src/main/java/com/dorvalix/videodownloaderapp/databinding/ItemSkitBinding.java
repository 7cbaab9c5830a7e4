/*
 * Inflates the item_skit layout and binds its LinearLayout root, a ShapeableImageView and two
 * TextViews by id. Unlike the bindings here that call BrowserLayBinding.find, it looks each view
 * up inline inside a labeled block. On the first miss it jumps out of the block and throws one
 * NullPointerException naming that id. The root is never attached to parent, so parent only shapes
 * the root's layout params.
 */
package com.dorvalix.videodownloaderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.kol.videodownloader.videosaver.storysaver.R;

public final class ItemSkitBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ShapeableImageView ivPreview;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvTotalEpisodes;

    /**
     * Public, so a caller may also build the binding from views it already holds. No null checks
     * are made in this constructor.
     */
    public ItemSkitBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView ivPreview,
            @NonNull TextView tvTitle, @NonNull TextView tvTotalEpisodes) {
        this.rootView = rootView;
        this.ivPreview = ivPreview;
        this.tvTitle = tvTitle;
        this.tvTotalEpisodes = tvTotalEpisodes;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSkitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_skit, parent, false);
        // Tracks the id of the last view looked up, for the error message
        int id;
        // Each lookup sets id before searching, so breaking out leaves id on the view that was
        // missing. For example, if tv_title is absent, ivPreview is found first, id then becomes
        // tv_title, and the message names tv_title.
        missingId: {
            id = R.id.iv_preview;
            ShapeableImageView ivPreview = ViewBindings.findChildViewById(root, id);
            if (ivPreview == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(root, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_total_episodes;
            TextView tvTotalEpisodes = ViewBindings.findChildViewById(root, id);
            if (tvTotalEpisodes == null) {
                break missingId;
            }

            // Reached only when all three lookups succeeded, so the block is left by return and
            // the throw below is skipped.
            return new ItemSkitBinding((LinearLayout) root, ivPreview, tvTitle,
                    tvTotalEpisodes);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
