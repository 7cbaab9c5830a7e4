/*
 * Shows a slider of skit thumbnails, with one center-cropped ImageView for each SkitModel in
 * items, built in code without a layout file. A tap on a slide goes through
 * AdsManager.showInterstitialOnCount with an AdActionListener that gets code 3, the click listener
 * and the tapped holder. context must be an AppCompatActivity for that call.
 */
package com.dorvalix.videodownloaderapp.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorvalix.videodownloaderapp.ads.AdsManager;
import com.dorvalix.videodownloaderapp.modal.SkitModel;
import com.kol.videodownloader.videosaver.storysaver.R;

import java.util.List;

public class SkitImageSliderAdapter extends RecyclerView.Adapter<SkitImageSliderAdapter.ViewHolder> {
    public final Context context;
    public final List items;

    public SkitImageSliderAdapter(Context context,  List items) {
        this.items = items;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The ImageView is the holder's whole view, so itemView and image are the same object, and
        // it fills its parent in both directions.
        ImageView img = new ImageView(parent.getContext());
        img.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ViewHolder holder = new ViewHolder(img);
        holder.image = img;
        return holder;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Glide shows the placeholder while thumbUrl loads.
        Glide.with(holder.itemView.getContext())
                .load(((SkitModel) items.get(holder.getBindingAdapterPosition())).thumbUrl)
                .placeholder(R.drawable.ic_placeholder)
                .into(holder.image);

        // A new listener replaces the old one on each bind, so a reused holder never keeps a
        // listener from an earlier bind.
        holder.itemView.setOnClickListener(new SlideClickListener() {
            @Override
            public void onClick(View view) {
                // The holder object itself is passed on, not a position taken at bind time.
                AdsManager.showInterstitialOnCount((AppCompatActivity) context, false, new AdActionListener(3, this, holder));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Slide click listener; AdActionListener 3 reaches the adapter through it. */
    public abstract class SlideClickListener implements View.OnClickListener {
        public final SkitImageSliderAdapter adapter = SkitImageSliderAdapter.this;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public ViewHolder(@NonNull View itemView) { super(itemView);}
    }
}
