/*
 * Shows saved status files as a list with native ads mixed in. The constructor inserts null
 * entries into the shared items list at configured positions, and getItemViewType treats each null
 * as an ad slot. onCreateViewHolder inflates either the ad container or item_saved_files, and
 * onBindViewHolder loads the thumbnail with Glide from a DocumentFile URI or a File. It then wires
 * the delete, share and open taps to listener objects that receive this adapter. Ad slots load a
 * small or large native ad chosen by config.
 */
package com.dorvalix.videodownloaderapp.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorvalix.videodownloaderapp.ads.AdsManager;
import com.dorvalix.videodownloaderapp.modal.WS_Status;
import com.kol.videodownloader.videosaver.storysaver.R;

import java.util.ArrayList;

public class WS_FilesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final AppCompatActivity activity;
    public final ArrayList items;
    /**
     * Set in onCreateViewHolder when a file holder is created and read by onBindViewHolder for the
     * delete icon, so it stays null until the first non-ad holder exists.
     */
    public Context context;
    private static final int VIEW_TYPE_STATUS = 1;
    private static final int VIEW_TYPE_ADS = 0;


    public WS_FilesAdapter(ArrayList items, AppCompatActivity activity) {
        this.items = items;
        this.activity=activity;

        // A null already in the list is taken to mean the ad placeholders are present, so none are
        // added again; the list passed in is changed in place.
        if(this.items.contains(null)){
            return;
        }
        // Insert null placeholders at the configured ad positions
        int currentNativeCount=0;
        int maxNativeCount = AdsManager.getConfig(activity).gNatSrlLmt;
        int[] nativeIndices = AdsManager.parseIntList(AdsManager.getConfig(activity).sStatsLstNatIdx);
        // Each index applies to the list as it grows. With six items, indices [2, 5] and a limit
        // of 2, a null goes in at 2 (size 7), then at 5 (size 8), and the loop stops. Indices at
        // or past the current size are skipped. Because the limit is checked after counting, at
        // least one null is inserted whenever an index fits.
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
            context = parent.getContext();
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.item_saved_files, parent, false);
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
           // The save button gets a delete icon and a delete listener but is hidden just below, so
           // on screen only the share and thumbnail taps are offered.
           Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_baseline_delete_24);
           viewHolder.saveButton.setImageDrawable(drawable);

           viewHolder.shareButton.setVisibility(View.VISIBLE);
           viewHolder.saveButton.setVisibility(View.GONE);

           WS_Status thisItem = (WS_Status) items.get(position);

           // isApi30 selects the source: a DocumentFile URI when it is true, a plain File
           // otherwise; Glide accepts either.
           if (thisItem.isApi30()) {
               Glide.with(holder.itemView.getContext())
                       .load(thisItem.getDocumentFile().getUri())
                       .into(viewHolder.thumbnail);
           } else {
               Glide.with(holder.itemView.getContext())
                       .load(thisItem.getFile())
                       .into(viewHolder.thumbnail);
           }

           // The position captured at bind time is passed to the delete listener together with the
           // item.
           viewHolder.saveButton.setOnClickListener(new DeleteFileClickListener(this,thisItem,position));
           viewHolder.shareButton.setOnClickListener(new FileActionClickListener(this,thisItem,0));

           viewHolder.thumbnail.setOnClickListener(new FileActionClickListener(this,thisItem,1));
       }else{
           AdHolder viewHolder=(AdHolder) holder;
           String viewSize=AdsManager.getConfig(activity).sStatsLstNatSiz;
           // Visibility is reset first because a reused holder may have been hidden by an earlier
           // bind that had an unrecognised size.
           viewHolder.cardLayout.setVisibility(View.VISIBLE);
           // When adEnabled is true the loadNativeSmall and loadNativeAd calls are used, otherwise
           // their Default variants. A size of S or L, in any case, selects small or large, and
           // any other value hides the card.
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

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageButton saveButton;
        public ImageButton shareButton;
        public ImageView thumbnail;

        public ItemViewHolder(View itemView) {
            super(itemView);

        }
    }

}
