/*
 * Lists status images with native ads mixed in. The constructor inserts null placeholders into the
 * caller's items list at configured positions, and getItemViewType maps each null to an ad slot.
 * The create and bind callbacks then build and fill either an item_status row or a native ad
 * container. Each image row loads its thumbnail with Glide and sends the save, share and thumbnail
 * taps to ImageActionClickListener with codes 0, 1 and 2.
 */
package com.dorvalix.videodownloaderapp.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorvalix.videodownloaderapp.ads.AdsManager;
import com.dorvalix.videodownloaderapp.modal.WS_Status;
import com.kol.videodownloader.videosaver.storysaver.R;

import java.util.ArrayList;

public class WS_ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final AppCompatActivity activity;
    public final ArrayList items;



    private static final int VIEW_TYPE_STATUS = 1;
    private static final int VIEW_TYPE_ADS = 0;


    public WS_ImageAdapter(AppCompatActivity activity, ArrayList items, RelativeLayout progressBar) {
        this.items = items;
        this.activity=activity;

        // If a null is already present, the list is treated as already carrying its ad slots and
        // is left unchanged.
        if(this.items.contains(null)){
            return;
        }
        // Insert null placeholders at the configured ad positions
        int currentNativeCount=0;
        int maxNativeCount = AdsManager.getConfig(activity).gNatSrlLmt;
        int[] nativeIndices = AdsManager.parseIntList(AdsManager.getConfig(activity).sStatsLstNatIdx);
        // Indices count within the growing list: for indices [1, 3] over four images with a limit
        // of 1, one null is inserted at 1 and the loop ends. Indices not below the current size
        // are skipped.
        for (int index : nativeIndices) {
            if (this.items.size() > index) {
                this.items.add(index, null);
                currentNativeCount++;
                if (currentNativeCount >= maxNativeCount) break;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) == null ? VIEW_TYPE_ADS : VIEW_TYPE_STATUS;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ADS) {
            return new AdHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ads_adapter_native_container, parent, false));
        } else {
            // Rows are inflated with the activity as the inflater context, while ad containers use
            // the parent's context.
            View view = LayoutInflater.from(activity).inflate(R.layout.item_status, parent, false);
            ItemViewHolder holder= new ItemViewHolder(view);
            holder.thumbnail =view.findViewById(R.id.ivThumbnail);
            holder.saveButton =view.findViewById(R.id.save);
            holder.shareButton = view.findViewById(R.id.share);
            return holder;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder.getItemViewType() == VIEW_TYPE_STATUS){
            ItemViewHolder viewHolder=(ItemViewHolder)holder;
            WS_Status thisItem = (WS_Status) items.get(position);

            // The thumbnail source depends on isApi30: the DocumentFile URI when it is true, the
            // File otherwise.
            if (thisItem.isApi30()) {
                Glide.with(holder.itemView.getContext())
                        .load(thisItem.getDocumentFile().getUri())
                        .into(viewHolder.thumbnail);
            } else {
                Glide.with(holder.itemView.getContext())
                        .load(thisItem.getFile())
                        .into(viewHolder.thumbnail);
            }

            // One listener class serves all three taps; the code 0, 1 or 2 tells it which control
            // was pressed, and it also receives this adapter and the bound item.
            viewHolder.saveButton.setOnClickListener(new ImageActionClickListener(this,thisItem,0));

            viewHolder.shareButton.setOnClickListener(new ImageActionClickListener(this,thisItem,1));

            viewHolder.thumbnail.setOnClickListener(new ImageActionClickListener(this,thisItem,2));
        }else{
            AdHolder viewHolder=(AdHolder) holder;
            String viewSize=AdsManager.getConfig(activity).sStatsLstNatSiz;
            // The card is made visible before a size is chosen, because a reused holder may still
            // be hidden from a previous bind.
            viewHolder.cardLayout.setVisibility(View.VISIBLE);
            // With ads enabled the regular native loaders run, otherwise the Default loaders. In
            // both cases S gives small, L gives large, and any other size hides the card.
            if (AdsManager.getConfig(activity).adEnabled) {

                if(viewSize.equalsIgnoreCase("S")){
                    //Small
                    AdsManager.loadNativeSmall(activity,viewHolder.cardLayout,"","");
                }else if(viewSize.equalsIgnoreCase("L")){
                    //Large
                    AdsManager.loadNativeAd(activity,viewHolder.cardLayout,"","");
                }else{
                    viewHolder.cardLayout.setVisibility(View.GONE);
                }

            } else {
                if(viewSize.equalsIgnoreCase("S")){
                    //Small
                    AdsManager.loadNativeSmallDefault(activity,viewHolder.cardLayout,"");
                }else if(viewSize.equalsIgnoreCase("L")){
                    //Large
                    AdsManager.loadNativeDefault(activity,viewHolder.cardLayout);
                }else{
                    viewHolder.cardLayout.setVisibility(View.GONE);
                }

            }

        }
    }




    public class AdHolder extends RecyclerView.ViewHolder {
        public final LinearLayout cardLayout;

        public AdHolder(@NonNull View container) {
            super(container);
            cardLayout = container.findViewById(R.id.cardLayout);

        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageButton saveButton;
        public ImageButton shareButton;
        public ImageView thumbnail;

        public ItemViewHolder(View itemView) {
            super(itemView);

        }
    }

}
