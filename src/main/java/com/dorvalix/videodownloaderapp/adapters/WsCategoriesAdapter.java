/*
 * Shows categories, each with a name and a banner image, in a RecyclerView where null entries
 * become native ad slots. The caller assigns context and categories before the adapter is used,
 * and context is cast to AppCompatActivity for the ads and the interstitial. Tapping a category
 * copies the whole list into Constant.cachedLists and runs an interstitial through AdsManager. Its
 * callback then opens WsSubCatsActivity with the category name and position.
 */
package com.dorvalix.videodownloaderapp.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorvalix.videodownloaderapp.activities.WsSubCatsActivity;
import com.dorvalix.videodownloaderapp.ads.AdsManager;
import com.dorvalix.videodownloaderapp.modal.WsResponse;
import com.dorvalix.videodownloaderapp.utils.Constant;
import com.kol.videodownloader.videosaver.storysaver.R;

import java.util.ArrayList;

public class WsCategoriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * Entries are WsResponse.DataItem objects or null, and each null becomes an ad slot.
     */
    public ArrayList categories;

    private static final int VIEW_TYPE_ITEM = 1;
    private static final int VIEW_TYPE_ADS = 0;

    @Override
    public int getItemViewType(int position) {
        return categories.get(position) == null ? VIEW_TYPE_ADS : VIEW_TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ADS) {
            return new AdHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ads_adapter_native_container, parent, false));
        } else {
            // Category rows are inflated from the stored context, so it must be set before the
            // first row is created.
            View view = LayoutInflater.from(context).inflate(R.layout.categories_item_adapter, parent, false);
            CategoryViewHolder viewHolder= new CategoryViewHolder(view);
            viewHolder.banner=view.findViewById(R.id.ivCategoryBanner);
            viewHolder.nameText=view.findViewById(R.id.tvCategoryName);
            viewHolder.root=view.findViewById(R.id.rvMain);
            return viewHolder;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder.getItemViewType() == VIEW_TYPE_ITEM){
            CategoryViewHolder viewHolder=(CategoryViewHolder)holder;
            WsResponse.DataItem item = (WsResponse.DataItem) categories.get(position);
            String text = item.getName();
            viewHolder.nameText.setText(text);
            Glide.with(viewHolder.banner)
                    .load(item.getImage())
                    .placeholder(R.drawable.ic_icon_placeholder_horizontal)
                    .into(viewHolder.banner);

            // The click uses the text and position captured at bind time.
            View.OnClickListener onClickListener = view -> {
                // The copy includes any null ad slots, so the position passed on indexes the same
                // list; for example, position 4 is cachedLists.get(4).
                Constant.cachedLists=new ArrayList<WsResponse.DataItem>(categories);
                // The activity is started inside the callback given to showInterstitialFallback,
                // so it happens only when AdsManager invokes that callback.
                AdsManager.showInterstitialFallback((AppCompatActivity) context,()->{
                    Intent intent = new Intent(context, WsSubCatsActivity.class);
                    intent.putExtra(Constant.categoryName,text);
                    intent.putExtra(Constant.categoryPos,position);


                    context.startActivity(intent);
                });

            };
            viewHolder.root.setOnClickListener(onClickListener);
        }else{
            AdHolder viewHolder=(AdHolder) holder;
            // The ad size comes from sVidsLstNatSiz and only the regular loaders are used here. S
            // or L in any case picks small or large, and any other value hides the card after it
            // was made visible.
            String viewSize=AdsManager.getConfig((AppCompatActivity) context).sVidsLstNatSiz;
            viewHolder.cardLayout.setVisibility(View.VISIBLE);
            if(viewSize.equalsIgnoreCase("S")){
                //Small
                AdsManager.loadNativeSmall((AppCompatActivity) context,viewHolder.cardLayout,"","");
            }else if(viewSize.equalsIgnoreCase("L")){
                //Large
                AdsManager.loadNativeAd((AppCompatActivity) context,viewHolder.cardLayout,"","");
            }else{
                viewHolder.cardLayout.setVisibility(View.GONE);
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

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
          public ImageView banner;
          public TextView nameText;
          public RelativeLayout root;

        public CategoryViewHolder(View itemView) {
            super(itemView);

        }
    }

}
