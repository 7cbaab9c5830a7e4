/*
 * Lists a sub-category's videos and places native ad slots wherever the items list holds null.
 * getItemViewType maps null to 0 and anything else to 1, and onCreateViewHolder inflates either an
 * ad container or a video card for that type. onBindViewHolder either fills the ad slot according
 * to the ad config or shows the video name with the shared thumbnail. Tapping a card runs
 * AdActionListener type 4 after an interstitial, which opens that item's video full screen.
 */
package com.dorvalix.videodownloaderapp.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorvalix.videodownloaderapp.activities.WsSubCatsActivity;
import com.dorvalix.videodownloaderapp.ads.AdsManager;
import com.dorvalix.videodownloaderapp.modal.WsResponse;
import com.kol.videodownloader.videosaver.storysaver.R;

import java.util.ArrayList;

public class WsVideosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public int position;
    /**
     * A single thumbnail URL shared by every video row, loaded with a placeholder drawable while
     * it is fetched.
     */
    public String imageUrl;
    /**
     * Holds WsResponse.LinkItem entries, with null marking each ad slot.
     */
    public ArrayList items;
    public WsSubCatsActivity activity;

    public class AdHolder extends RecyclerView.ViewHolder {
        public final LinearLayout adLayout;

        public AdHolder(View view) {
            super(view);
            adLayout = view.findViewById(R.id.cardLayout);

        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView videoName;
        public ImageView thumbnail;
        public CardView mainCard;

        public ViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: for items [LinkItem, null, LinkItem], positions 0 and 2 give type 1 (video) and
        // position 1 gives type 0 (ad).
        return ((items.get(position) == null) ? 0 : 1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder whose type is not 1 is treated as an AdHolder.
        if (holder.getItemViewType() != 1) {
            String sStrmLstNatSiz = AdsManager.getConfig(activity).sStrmLstNatSiz;
            LinearLayout adLayout = ((AdHolder) holder).adLayout;
            adLayout.setVisibility(View.VISIBLE);
            // The config value selects the ad. "S" in any case loads a small native ad, "L" loads
            // a large one, and any other value hides the slot.
            if (sStrmLstNatSiz.equalsIgnoreCase("S")) {
                AdsManager.loadNativeSmall(activity, adLayout, "", "");
                return;
            } else if (sStrmLstNatSiz.equalsIgnoreCase("L")) {
                AdsManager.loadNativeAd(activity, adLayout, "", "");
                return;
            } else {
                adLayout.setVisibility(View.GONE);
                return;
            }
        }

        final WsResponse.LinkItem item = (WsResponse.LinkItem) items.get(position);
        String title = item.getVname();
        ((ViewHolder) holder).videoName.setText(title);

        ImageView thumbnail = ((ViewHolder) holder).thumbnail;
        Glide.with(thumbnail).load(imageUrl).placeholder(R.drawable.video_placeholder).into(thumbnail);
        ((ViewHolder) holder).mainCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is captured as final, so the click opens the video of the row bound
                // here.
                AdsManager.showInterstitialFallback(activity, new AdActionListener(4, WsVideosAdapter.this, item));
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new AdHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ads_adapter_native_container, parent, false));
        }

        ViewHolder videosViewHolder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.category_video_item_adapter, parent, false));

        // The child views are looked up once, at creation, so each bind only sets their contents.
        videosViewHolder.videoName = videosViewHolder.itemView.findViewById(R.id.tvVideoName);
        videosViewHolder.thumbnail = videosViewHolder.itemView.findViewById(R.id.ivVideoThumb);
        videosViewHolder.mainCard = videosViewHolder.itemView.findViewById(R.id.rvMain);
        return videosViewHolder;
    }
}
