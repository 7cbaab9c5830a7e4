/*
 * Lists skits with native ad rows between them: a null entry in items is an ad slot, and any other
 * entry is a SkitModel shown with its title, episode count and preview image. A tap on a skit that
 * has episodes goes through AdsManager.showInterstitialOnCount, which gets an AdActionListener
 * holding the click listener and the model. Each ad row picks its loader from the skits native
 * size in the config and from whether ads are enabled. There is no constructor, so context and
 * items must be set before use, and context must be an AppCompatActivity.
 */
package com.dorvalix.videodownloaderapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorvalix.videodownloaderapp.ads.AdsManager;
import com.dorvalix.videodownloaderapp.databinding.ItemSkitBinding;
import com.dorvalix.videodownloaderapp.modal.SkitModel;
import com.kol.videodownloader.videosaver.storysaver.R;

import java.util.List;

public class SkitAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List items;

    // null entries are ad slots (type 0), the others are skits (type 1)
    @Override
    public int getItemViewType(int position) {
        if (items.get(position) == null)
            return 0;
        else
            return 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0)
            return new AdHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ads_adapter_native_container, parent, false));
        else {
            ItemSkitBinding binding = ItemSkitBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
            MyViewHolder holder = new MyViewHolder(binding.getRoot());
            holder.binding = binding;
            return holder;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == 1) {
            MyViewHolder skitHolder = (MyViewHolder) holder;
            final SkitModel model = (SkitModel) items.get(position);

            ItemSkitBinding binding = skitHolder.binding;
            binding.tvTitle.setText(model.title);
            // The count is the size of the episodes list, so 3 episodes shows "3 Episodes" and an
            // empty list shows "0 Episodes".
            binding.tvTotalEpisodes.setText(model.episodes.size() + " Episodes");

            Glide.with(holder.itemView.getContext())
                    .load(model.thumbUrl)
                    .placeholder(R.drawable.ic_placeholder)
                    .into(binding.ivPreview);

            // Posted, so the row is laid out again after the current pass.
            binding.ivPreview.post(() -> skitHolder.itemView.requestLayout());

            holder.itemView.setOnClickListener(new SkitClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty episode list shows only a toast, and no ad is requested.
                    if (model.episodes.isEmpty()) {
                        Toast.makeText(context, "No Episodes in this skit.", Toast.LENGTH_SHORT).show();
                    } else {
                        // The interstitial call gets code 2 with this listener and the model; what
                        // runs after the ad is left to AdActionListener.
                        AdsManager.showInterstitialOnCount((AppCompatActivity) context, false, new AdActionListener(2, this, model));
                    }

                }
            });
        } else {
            SkitAdapter.AdHolder adHolder = (SkitAdapter.AdHolder) holder;
            String nativeSize = AdsManager.getConfig((AppCompatActivity) context).sSkitsLstNatSiz;

            // Reset to visible first, because a reused ad row may have been hidden by an earlier
            // bind.
            adHolder.cardLayout.setVisibility(View.VISIBLE);
            // When adEnabled is true, the regular loaders fill the slot; otherwise the Default
            // loaders do. In both branches, "S" or "L" in either case picks the small or large ad,
            // and any other size hides the row.
            if (AdsManager.getConfig((AppCompatActivity) context).adEnabled) {
                if (nativeSize.equalsIgnoreCase("S")) {
                    AdsManager.loadNativeSmall((AppCompatActivity) context, adHolder.cardLayout, "", "");
                } else if (nativeSize.equalsIgnoreCase("L")) {
                    AdsManager.loadNativeAd((AppCompatActivity) context, adHolder.cardLayout, "", "");
                } else {
                    adHolder.cardLayout.setVisibility(View.GONE);
                }
            } else {
                if (nativeSize.equalsIgnoreCase("S")) {
                    AdsManager.loadNativeSmallDefault((AppCompatActivity) context, adHolder.cardLayout, "");
                } else if (nativeSize.equalsIgnoreCase("L")) {
                    AdsManager.loadNativeDefault((AppCompatActivity) context, adHolder.cardLayout);
                } else {
                    adHolder.cardLayout.setVisibility(View.GONE);
                }
            }


        }
    }

    @Override
    public int getItemCount() {   return  items.size();}

    /** Row click listener; AdActionListener 2 reaches the adapter through it. */
    public abstract class SkitClickListener implements View.OnClickListener {
        public final SkitAdapter adapter = SkitAdapter.this;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public ItemSkitBinding binding;
        public MyViewHolder(@NonNull View itemView) { super(itemView); }
    }
    public class AdHolder extends RecyclerView.ViewHolder {
        public final LinearLayout cardLayout;

        public AdHolder(View view) {
            super(view);
            this.cardLayout = view.findViewById(R.id.cardLayout);
        }
    }
}
