/*
 * Shows a list of streams mixed with native ad slots: a null entry in items becomes an ad row, and
 * any other entry is cast to LSwmingItem and drawn as a stream row with a thumbnail, an avatar and
 * a name. onCreateViewHolder picks the layout from getItemViewType, and onBindViewHolder fills it
 * in. A tap on a stream row hands the item bound to that row to streamListener. There is no
 * constructor, so activity, items and streamListener must be assigned before the list is shown or
 * tapped.
 */
package com.dorvalix.videodownloaderapp.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dorvalix.videodownloaderapp.activities.LSwmingActivity;
import com.dorvalix.videodownloaderapp.ads.AdsManager;
import com.dorvalix.videodownloaderapp.modal.LSwmingItem;
import com.kol.videodownloader.videosaver.storysaver.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class LswimingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public LSwmingActivity activity;
    /**
     * Raw list holding LSwmingItem or null; an entry of any other type fails the cast in
     * onBindViewHolder.
     */
    public ArrayList items;
    public StreamListener streamListener;
    public int selectedPosition;

    // null entries are ad slots (type 0), the others are streams (type 1)
    @Override
    public int getItemViewType(int position) {
        if (items.get(position) == null)
            return 0;
        else
            return 1;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == 1) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            final LSwmingItem item = (LSwmingItem) items.get(position);
            viewHolder.nameText.setText(item.getName());
            ImageView imageView = viewHolder.thumbnail;
            Glide.with(imageView).load(item.getBigThumb()).placeholder(R.drawable.ic_icon_loading).into(imageView);
            CircleImageView avatarView = viewHolder.avatar;
            // RoundedCorners takes its radius in pixels, so the avatar image is cut to 16 px
            // corners before CircleImageView shows it; the loading icon stands in until the image
            // arrives.
            Glide.with(avatarView).load(item.getAvatar()).apply(new RequestOptions().transform(new RoundedCorners(16)).placeholder(R.drawable.ic_icon_loading)).into(avatarView);

            // The listener captures the item of this bind, so a reused row reports the item it was
            // last bound to.
            viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    streamListener.onStreamSelected(item);
                }
            });
        } else {
            AdHolder adHolder = (AdHolder) holder;
            // nativeSize is compared with equalsIgnoreCase, so "S" or "s" loads a small native ad,
            // "L" or "l" a large one, and any other value hides the slot; it must not be null
            // here.
            String nativeSize = AdsManager.getConfig(activity).sStrmLstNatSiz;
            // Reset to visible first, because a reused ad row may have been hidden by an earlier
            // bind.
            adHolder.cardLayout.setVisibility(View.VISIBLE);
            if (nativeSize.equalsIgnoreCase("S")) {
                AdsManager.loadNativeSmall(activity, adHolder.cardLayout, "", "");
            } else if (nativeSize.equalsIgnoreCase("L")) {
                AdsManager.loadNativeAd(activity, adHolder.cardLayout, "", "");
            } else {
                adHolder.cardLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0)
            return new AdHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ads_adapter_native_container, parent, false));
        else {
            View view = LayoutInflater.from(this.activity).inflate(R.layout.lswiming_adapter, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            // Child views are looked up once here and kept on the holder, so binding does no
            // lookups.
            viewHolder.thumbnail = view.findViewById(R.id.imageThumbnail);
            viewHolder.avatar = view.findViewById(R.id.ivProfile);
            viewHolder.nameText = view.findViewById(R.id.txtName);
            viewHolder.rootLayout = view.findViewById(R.id.rlView);
            return viewHolder;
        }
    }

    public interface StreamListener {
        void onStreamSelected(LSwmingItem item);
    }

    public class AdHolder extends RecyclerView.ViewHolder {
        public final LinearLayout cardLayout;

        public AdHolder(View view) {
            super(view);
            this.cardLayout = view.findViewById(R.id.cardLayout);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;

        public CircleImageView avatar;

        public TextView nameText;

        public RelativeLayout rootLayout;

        public ViewHolder(View view) {
            super(view);

        }
    }
}
