/*
 * Shows a list of categories mixed with native ad slots in a RecyclerView. A null entry in
 * categories is an ad slot (view type 0), and any other entry is a CategoryModel.CategoryItem
 * (view type 1); onCreateViewHolder and onBindViewHolder both branch on that type. A category row
 * shows its name and image, and a tap goes through CategoryClickListener, which shows an
 * interstitial before AdActionListener acts. An ad row loads a small or large native ad, or hides
 * itself, as the ads config says. The public context and categories fields must be set before the
 * list is shown.
 */
package com.dorvalix.videodownloaderapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.dorvalix.videodownloaderapp.ads.AdsManager;
import com.dorvalix.videodownloaderapp.modal.CategoryModel;
import com.kol.videodownloader.videosaver.storysaver.R;

import java.util.ArrayList;

public class CategoriesAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder> {
    /**
     * Cast to AppCompatActivity for ad calls and in CategoryClickListener, so any other Context
     * type throws ClassCastException when an ad row is bound or a category is tapped.
     */
    public Context context;
    /**
     * Raw list in display order; null entries become ad rows and the rest are cast to
     * CategoryModel.CategoryItem when bound.
     */
    public ArrayList categories;
    public int itemType;

    public class AdHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        
        public final LinearLayout adContainer;

        public AdHolder(final View view) {
            super(view);
            adContainer = view.findViewById(R.id.cardLayout);
        }
    }

    /**
     * A category tap: after the interstitial, AdActionListener case 0 opens the category's videos.
     */
    public static class CategoryClickListener implements View.OnClickListener {
        public final CategoriesAdapter adapter;
        public final CategoryModel.CategoryItem item;

        public CategoryClickListener(CategoriesAdapter adapter, CategoryModel.CategoryItem item) {
            this.adapter = adapter;
            this.item = item;
        }

        @Override
        public void onClick(View view) {
            // The adapter's context is cast here, so it must be an activity; the item passed on is
            // the one captured when the row was bound.
            AdsManager.showInterstitialFallback((AppCompatActivity) adapter.context, new AdActionListener(0, this, item));
        }
    }

    /**
     * Its views are looked up in onCreateViewHolder and assigned to these public fields, not in
     * the constructor.
     */
    public static class CategoryViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView thumbView;
        public RelativeLayout rootLayout;

        public CategoryViewHolder(final View view) {
            super(view);
        }
    }

    @Override
    public final int getItemViewType(final int position) {
        // 0 marks an ad slot and 1 a category; onCreateViewHolder uses the same codes to choose
        // the layout.
        return ((this.categories.get(position) == null) ? 0 : 1);
    }

    @Override
    public final int getItemCount() {
        return this.categories.size();
    }

    @Override
    public final void onBindViewHolder(final androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder.getItemViewType() == 1) {
            final CategoryViewHolder categoryViewHolder = (CategoryViewHolder) viewHolder;
            final CategoryModel.CategoryItem item = (CategoryModel.CategoryItem) this.categories.get(position);
            categoryViewHolder.nameView.setText(item.getName());
            // The placeholder shows while the image loads; Glide ties the request to the
            // ImageView, so rebinding a recycled row replaces the earlier load.
            Glide.with(categoryViewHolder.thumbView).load(item.getImage()).placeholder(R.drawable.ic_icon_placeholder_horizontal).into(categoryViewHolder.thumbView);
            // A new listener is made on each bind so a recycled row opens the item now shown in
            // it, not the one it held before.
            categoryViewHolder.rootLayout.setOnClickListener(new CategoryClickListener(this, item));
        } else {
            // The config value picks the ad size: "S" in any letter case loads a small native ad,
            // "L" a large one, and any other value hides the slot.
            String sVidsLstNatSiz = AdsManager.getConfig((AppCompatActivity) context).sVidsLstNatSiz;
            final AdHolder adHolder = (AdHolder) viewHolder;
            // Visibility is reset first, since an earlier bind through the last branch may have
            // left this holder GONE.
            adHolder.adContainer.setVisibility(View.VISIBLE);
            if (sVidsLstNatSiz.equalsIgnoreCase("S")) {
                AdsManager.loadNativeSmall((AppCompatActivity) context, adHolder.adContainer, "", "");
            } else if (sVidsLstNatSiz.equalsIgnoreCase("L")) {
                AdsManager.loadNativeAd((AppCompatActivity) context, adHolder.adContainer, "", "");
            } else {
                adHolder.adContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        if (viewType == 0) {
            return new AdHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ads_adapter_native_container, viewGroup, false));
        }
        // Views are found once per holder here so binding need not search the layout again.
        final View view = LayoutInflater.from(this.context).inflate(R.layout.categories_item_adapter, viewGroup, false);
        final CategoryViewHolder categoryViewHolder = new CategoryViewHolder(view);
        categoryViewHolder.thumbView = view.findViewById(R.id.ivCategoryBanner);
        categoryViewHolder.nameView = view.findViewById(R.id.tvCategoryName);
        categoryViewHolder.rootLayout = view.findViewById(R.id.rvMain);
        return categoryViewHolder;
    }
}
