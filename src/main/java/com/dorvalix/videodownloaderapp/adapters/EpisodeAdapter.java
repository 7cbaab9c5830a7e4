/*
 * Shows episodes in a RecyclerView and turns null entries in items into native ad rows. Each
 * EpisodeModel row shows its title and a preview loaded from thumbUrl. A tap on a row starts
 * PlayEpisodeActivity with the episode's videoUrl. context is used to start that activity and
 * also, cast to AppCompatActivity, to read the ad config and load ads.
 */
package com.dorvalix.videodownloaderapp.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorvalix.videodownloaderapp.activities.PlayEpisodeActivity;
import com.dorvalix.videodownloaderapp.ads.AdsManager;
import com.dorvalix.videodownloaderapp.databinding.ItemSkitBinding;
import com.dorvalix.videodownloaderapp.modal.EpisodeModel;
import com.kol.videodownloader.videosaver.storysaver.R;

import java.util.List;

public class EpisodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Must be an AppCompatActivity, because ad rows cast it to one; it also starts the player
     * activity.
     */
    public Context context;
    /**
     * Mix of EpisodeModel entries and null ad markers; it must be non-null whenever RecyclerView
     * asks for the count.
     */
    public List items;


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new AdHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ads_adapter_native_container, parent, false));
        }
        // The binding is stored on the holder, so onBindViewHolder reaches its views without
        // findViewById.
        ItemSkitBinding binding = ItemSkitBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        MyViewHolder holder = new MyViewHolder(binding.rootView);
        holder.binding = binding;
        return holder;
    }

    // null entries mark native ad slots
    @Override
    public int getItemViewType(int position) {
        return items.get(position) == null ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == 1) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            EpisodeModel episode = (EpisodeModel) items.get(position);
            ItemSkitBinding binding = myViewHolder.binding;
            binding.tvTitle.setText(episode.title);
            // The episode-count label is hidden on every episode row.
            binding.tvTotalEpisodes.setVisibility(View.GONE);

            // Load the preview image using Glide
            Glide.with(myViewHolder.itemView.getContext())
                    .load(episode.thumbUrl)
            .placeholder(R.drawable.ic_placeholder)
                    .into(binding.ivPreview);
            // Queued after the Glide call, so the row lays itself out again after the current pass
            // and can re-measure around the preview.
            binding.ivPreview.post(() -> myViewHolder.itemView.requestLayout());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the player with the episode's video URL and a fixed screen title.
                    Intent intent = new Intent(context, PlayEpisodeActivity.class);
                    intent.putExtra("videoUrl", episode.videoUrl);
                    intent.putExtra("title", "Play Skits");
                    context.startActivity(intent);
                }
            });

        } else {
            AdHolder adHolder = (AdHolder) holder;
            // "S" in any case picks the small native ad, "L" the large one, and any other value
            // hides the container; enblAnaly chooses which pair of loaders is used.
            String sNatSiz = AdsManager.getConfig((AppCompatActivity) context).sSkitsLstNatSiz;
            // Reset to visible because a recycled ad holder may have been hidden by an earlier
            // bind.
            adHolder.adContainer.setVisibility(View.VISIBLE);
            if (AdsManager.getConfig((AppCompatActivity) context).enblAnaly) {
                if (sNatSiz.equalsIgnoreCase("S")) {
                    AdsManager.loadNativeSmall((AppCompatActivity) context, adHolder.adContainer, "", "");
                } else if (sNatSiz.equalsIgnoreCase("L")) {
                    AdsManager.loadNativeAd((AppCompatActivity) context, adHolder.adContainer, "", "");
                } else {
                    adHolder.adContainer.setVisibility(View.GONE);
                }
            } else {
                if (sNatSiz.equalsIgnoreCase("S")) {
                    AdsManager.loadNativeSmallDefault((AppCompatActivity) context, adHolder.adContainer,"");
                } else if (sNatSiz.equalsIgnoreCase("L")) {
                    AdsManager.loadNativeDefault((AppCompatActivity) context, adHolder.adContainer);
                } else {
                    adHolder.adContainer.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holder for ad rows; the inflated ad layout must contain a LinearLayout with id cardLayout.
     */
    public class AdHolder extends RecyclerView.ViewHolder {
        public final LinearLayout adContainer;

        public AdHolder(@NonNull View itemView) {
            super(itemView);
            adContainer = itemView.findViewById(R.id.cardLayout);
        }
    }

    /**
     * Holder for episode rows; binding is set by onCreateViewHolder right after construction.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public ItemSkitBinding binding;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

        }
    }

}
