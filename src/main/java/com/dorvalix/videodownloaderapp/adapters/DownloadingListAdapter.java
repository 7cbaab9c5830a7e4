/*
 * Shows in-progress downloads as rows with a thumbnail, name, size and a progress bar, and
 * switches to a failed bar when the progress is negative. Each bind reads its FileInfo from items
 * by position. Progress arrives through updateDownloadProgress on a worker thread. That method
 * writes into the static LinkDownloadActivity.downloadedFiles list and posts DeferredItemCallback
 * to the UI thread, with 0 after a progress write and 1 after a removal. The posts go through
 * activity, so it must be a live activity while downloads run.
 */
package com.dorvalix.videodownloaderapp.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorvalix.videodownloaderapp.activities.LinkDownloadActivity;
import com.dorvalix.videodownloaderapp.activities.VideoDownloadingActivity;
import com.dorvalix.videodownloaderapp.modal.FileInfo;
import com.kol.videodownloader.videosaver.storysaver.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadingListAdapter extends RecyclerView.Adapter<DownloadingListAdapter.Downloading_ViewHolder> {

    /**
     * Raw list of FileInfo entries, read by position on every bind.
     */
    public final ArrayList items;
    public final VideoDownloadingActivity activity;
    public final ExecutorService executor = Executors.newFixedThreadPool(1);

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public static class Downloading_ViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbImage;
        public TextView titleText;
        public TextView sizeText;
        public TextView dateText;
        public ProgressBar progressBar;
        public ProgressBar failedProgressBar;

        public Downloading_ViewHolder(View view) {
            super(view);
        }
    }


    @NonNull
    @Override
    public Downloading_ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.progressing_list, viewGroup, false);
        Downloading_ViewHolder holder = new Downloading_ViewHolder(view);
        holder.thumbImage = view.findViewById(R.id.thum_img);
        holder.titleText = view.findViewById(R.id.videoname_txt);
        holder.sizeText = view.findViewById(R.id.videosize_txt);
        holder.dateText = view.findViewById(R.id.videodate_txt);
        holder.progressBar = view.findViewById(R.id.progressBar);
        holder.failedProgressBar = view.findViewById(R.id.prgress_failed);

        return holder;
    }

    public interface itemFinished {
    }

    @Override
    public void onBindViewHolder(@NonNull Downloading_ViewHolder holder, int position) {
        // The bar runs from 0 to 100, so getFinished() is read as a percentage; for example, 40
        // fills two fifths of the bar.
        holder.progressBar.setMax(100);
        Glide.with(holder.itemView.getContext())
                .load(((FileInfo) items.get(position)).getThumb())
                .placeholder(R.drawable.img_placeholder)
                .into(holder.thumbImage);

        holder.titleText.setText(((FileInfo) items.get(position)).getName());
        holder.progressBar.setProgress(((FileInfo) items.get(position)).getFinished());
        // Dividing by 2097152.0 and then multiplying by 2.0 is the same as dividing by 1048576,
        // which turns bytes into mebibytes. For example, 3145728 gives 1.5 × 2 = 3, shown as "3
        // MB", and at most two decimals are kept.
        holder.sizeText.setText(new DecimalFormat("##.##").format(((FileInfo) items.get(position)).getFile_size() / 2097152.0 * 2.0) + " MB");
        // The date is the current day at bind time, not a value from the FileInfo, so a row
        // rebound on a later day shows the new date.
        holder.dateText.setText(new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date()));


        // A negative progress marks a failed download
        if (((FileInfo) items.get(position)).getFinished() < 0) {
            holder.failedProgressBar.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.GONE);
        } else {
            // A recycled row may have shown a failed download before.
            holder.failedProgressBar.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.VISIBLE);
        }


    }


    /**
     * activity is kept and used for UI-thread posts; itemFinishedListener is not kept.
     */
    public DownloadingListAdapter(VideoDownloadingActivity activity, ArrayList items, final VideoDownloadingActivity itemFinishedListener) {
        this.items = items;
        this.activity = activity;
    }


    /**
     * Called off the UI thread. It stores value on the shared downloadedFiles entry at
     * actualIndexForProgressUpdate, then posts DeferredItemCallback with 0 for that row. When the
     * download is finished, it removes that index and posts again with 1. Any exception, such as
     * an index that no longer exists, is printed and swallowed so the caller keeps running.
     */
    public void updateDownloadProgress(boolean downloadfinished, int databaseid, int value, final int actualIndexForProgressUpdate) {
        try {
            ((FileInfo) LinkDownloadActivity.downloadedFiles.get(actualIndexForProgressUpdate)).setFinished(value);
            // The view update is posted because this method runs off the UI thread, and the write
            // above comes first, so the new value is already stored when the posted callback runs.
            activity.runOnUiThread(new DeferredItemCallback(this, actualIndexForProgressUpdate, 0));

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The removal has its own try block, so a failed progress write still lets a finished
        // download be removed.
        if (downloadfinished) {
            try {

                LinkDownloadActivity.downloadedFiles.remove(actualIndexForProgressUpdate);
                activity.runOnUiThread(new DeferredItemCallback(this, actualIndexForProgressUpdate, 1));
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
