/*
 * Shows a category's videos in a RecyclerView with native ad slots between them, where a null in
 * items is an ad slot. Videos arrive through appendItems, which appends a batch and then inserts
 * nulls at positions spaced by config, using lastPosition to carry the spacing across batches.
 * Tapping a video first stores up to 20 shuffled videos from the list in Constant.cachedItems,
 * then shows an interstitial; afterwards PlayLiveVideoActivity opens with the video's URL and
 * title, or AdActionListener case 1 takes over when the config has no video endpoint. context must
 * be an AppCompatActivity, as it is cast for every ad and config call.
 */
package com.dorvalix.videodownloaderapp.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.dorvalix.videodownloaderapp.activities.PlayLiveVideoActivity;
import com.dorvalix.videodownloaderapp.ads.AdsManager;
import com.dorvalix.videodownloaderapp.modal.CategoryVideoItem;
import com.dorvalix.videodownloaderapp.utils.Constant;
import com.kol.videodownloader.videosaver.storysaver.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CategoryVideosAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder> {
    public final Context context;
    public final String categoryLink;
    public final boolean finishOnOpen;
    /**
     * Index of the last element after the previous appendItems call; the next batch tests ad
     * positions starting from it.
     */
    public int lastPosition = 0;
    /**
     * Holds CategoryVideoItem entries and null ad slots; only appendItems adds to it.
     */
    public final ArrayList items;
    public int videoType;

    public class AdHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        
        public final LinearLayout adContainer;

        public AdHolder(final View view) {
            super(view);
            adContainer = view.findViewById(R.id.cardLayout);
        }
    }

    public static class ViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView thumbView;
        public CardView rootLayout;

        public ViewHolder(final View view) {
            super(view);
        }
    }

    /**
     * A video tap: after the interstitial, AdActionListener case 1 opens the video's page when the
     * config has no video endpoint.
     */
    public abstract static class VideoClickListener implements View.OnClickListener {
        public final CategoryVideosAdapter adapter;

        public VideoClickListener(CategoryVideosAdapter adapter) {
            this.adapter = adapter;
        }
    }

    /**
     * The list starts empty, so nothing shows until appendItems is called.
     */
    public CategoryVideosAdapter(final Context context, final String categoryLink, final boolean finishOnOpen, final int videoType) {
        this.items = new ArrayList();
        this.context = context;
        this.finishOnOpen = finishOnOpen;
        this.categoryLink = categoryLink;
        this.videoType = videoType;
    }

    @Override
    public final int getItemViewType(final int position) {
        // 0 for an ad slot, 1 for a video, matching the layouts chosen in onCreateViewHolder.
        return ((this.items.get(position) == null) ? 0 : 1);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(final androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder.getItemViewType() == 1) {
            final ViewHolder itemHolder = (ViewHolder) viewHolder;
            final CategoryVideoItem videoModal = (CategoryVideoItem) this.items.get(position);
            itemHolder.nameView.setText(videoModal.getTitle());
            Glide.with(itemHolder.thumbView).load(videoModal.getThumbnailUrl()).placeholder(R.drawable.video_placeholder).into(itemHolder.thumbView);
            itemHolder.rootLayout.setOnClickListener(new VideoClickListener(this) {
                @Override
                public void onClick(final View view) {
                    // Only non-null entries are collected, so ad slots never reach the cached
                    // list.
                    final ArrayList list = new ArrayList();
                    for (final CategoryVideoItem categoryVideoItem : (ArrayList<CategoryVideoItem>) CategoryVideosAdapter.this.items) {
                        if (categoryVideoItem != null) {
                            list.add(categoryVideoItem);
                        }
                    }
                    Collections.shuffle(list);
                    // Keeps at most 20: with 35 videos, 20 random ones are kept; with 8, all 8 in
                    // shuffled order. It is set before the interstitial so it is ready on both
                    // paths below.
                    Constant.cachedItems = new ArrayList<>(list.subList(0, Math.min(20, list.size())));
                    // With a video endpoint (config getVidEp) the API finds the video; without
                    // one, the video's page is opened and searched.
                    if (AdsManager.getConfig((AppCompatActivity) context).getVidEp.isEmpty()) {
                        AdsManager.showInterstitialFallback((AppCompatActivity) context, new AdActionListener(1, this, videoModal));
                        return;
                    }
                    // The lambda runs after the interstitial; PATH and TITLE are the extra keys
                    // PlayLiveVideoActivity receives.
                    AdsManager.showInterstitialFallback((AppCompatActivity) context, () -> {
                        Intent i = new Intent(context, PlayLiveVideoActivity.class);
                        i.putExtra("PATH", videoModal.getVideoUrl());
                        i.putExtra("TITLE", videoModal.getTitle());
                        context.startActivity(i);
                    });
                }
            });
        } else {
            // Ad rows here read sStrmLstNatSiz for their size, while appendItems spaces the slots
            // with sVidsLstNatIdx.
            String sStrmLstNatSiz = AdsManager.getConfig((AppCompatActivity) context).sStrmLstNatSiz;
            final AdHolder adHolder = (AdHolder) viewHolder;
            // Reset because an earlier bind may have left this recycled holder GONE.
            adHolder.adContainer.setVisibility(View.VISIBLE);
            if (sStrmLstNatSiz.equalsIgnoreCase("S")) {
                AdsManager.loadNativeSmall((AppCompatActivity) context, adHolder.adContainer, "", "");
            } else if (sStrmLstNatSiz.equalsIgnoreCase("L")) {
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
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.category_video_item_adapter, viewGroup, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.nameView = view.findViewById(R.id.tvVideoName);
        viewHolder.thumbView = view.findViewById(R.id.ivVideoThumb);
        viewHolder.rootLayout = view.findViewById(R.id.rvMain);
        return viewHolder;
    }

    /**
     * A null batch is treated as empty, so the loop below does nothing.
     */
    public final void appendItems(final List newItems) {
        List list = newItems;
        if (newItems == null) {
            list = new ArrayList();
        }
        // Size before the batch, which is the first index of the inserted range.
        final int size = items.size();
        items.addAll(list);
        final int gNatSrlLmt = AdsManager.getConfig((AppCompatActivity) this.context).gNatSrlLmt;
        final int sVidsLstNatIdx = AdsManager.getConfig((AppCompatActivity) this.context).sVidsLstNatIdx;
        int adCount = 0;
        // insert an ad placeholder (null) at every sVidsLstNatIdx-th position, up to gNatSrlLmt per batch
        for (int i = 0; i < list.size(); ++i) {
            // Positions are absolute indexes in the growing list. A first batch of 12 with
            // sVidsLstNatIdx 5 and gNatSrlLmt 2 gets a null at 0, shifting the videos, then one at
            // 5; the limit then stops the loop, leaving 14 entries. sVidsLstNatIdx must be
            // non-zero, or the modulo throws ArithmeticException.
            if ((this.lastPosition + i) % sVidsLstNatIdx == 0) {
                items.add(this.lastPosition + i, null);
                // The check runs after an insert, so a limit of zero or less still allows one slot
                // per batch.
                if (++adCount >= gNatSrlLmt) {
                    break;
                }
            }
        }
        // In the example above lastPosition becomes 13, so the next batch tests indexes 13, 14 and
        // onward.
        this.lastPosition = items.size() - 1;

        this.notifyItemRangeInserted(size, items.size());
    }
}
