/*
 * Lists the media choices for a video, one row per Media entry, each showing a quality label and
 * the file extension. A row's label is the entry's own quality followed by " Quality", or, when
 * the quality is null, a preset label picked by position. Tapping a row hands that entry to a
 * ClickActionListener with code 0, built with this adapter, which holds the
 * OnMediaSelectedListener given at construction.
 */
package com.dorvalix.videodownloaderapp.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvalix.videodownloaderapp.interfaces.OnMediaSelectedListener;
import com.dorvalix.videodownloaderapp.modal.Media;
import com.kol.videodownloader.videosaver.storysaver.R;

import java.util.ArrayList;

public class DownloadProgressingAdapter extends RecyclerView.Adapter<DownloadProgressingAdapter.Progress_ViewHolder> {

    public final ArrayList media;
    public final OnMediaSelectedListener listener;
    /**
     * Fallback labels cycled by position: row 5 gets 5 % 4 = 1, which is "480p".
     */
    public final String[] qualities = {"360p", "480p", "720p", "1080p"};

    public DownloadProgressingAdapter(ArrayList videoList, OnMediaSelectedListener listener) {
        this.media = videoList;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        if (this.media != null) {
            return this.media.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull Progress_ViewHolder holder, int position) {
        Media singleVideo = (Media) this.media.get(position);
        if (singleVideo.getQuality() != null) {
            // A quality of "720p" shows as "720p Quality".
            holder.titleView.setText(singleVideo.getQuality() + " Quality");
        } else {
            holder.titleView.setText(this.qualities[position % this.qualities.length]);
        }
        // An extension of "mp4" shows as "[ mp4 ]".
        holder.typeView.setText("[ " + singleVideo.getExtension() + " ]");
        // A new listener per bind carries the entry now shown, so recycled rows report the right
        // choice.
        holder.container.setOnClickListener(new ClickActionListener(this, singleVideo, 0));
    }

    @NonNull
    @Override
    public Progress_ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.category_video, viewGroup, false);
        Progress_ViewHolder holder = new Progress_ViewHolder(view);
        holder.titleView = view.findViewById(R.id.category_txt);
        holder.typeView = view.findViewById(R.id.vid_Type);
        holder.container = view.findViewById(R.id.category_ll);
        return holder;
    }

    public static class Progress_ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;

        public TextView titleView;
        public TextView typeView;

        public Progress_ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
