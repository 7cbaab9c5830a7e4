/*
 * Shows downloaded videos as rows in a RecyclerView, with native ad rows wherever items holds
 * null. getItemViewType turns each entry into type 0 (ad) or 1 (video), onCreateViewHolder
 * inflates an AdHolder or a ViewHolder to match, and onBindViewHolder fills the row. Each video
 * row gets a popup menu that deletes or shares the file, and a tap on the row opens the file in a
 * viewer. Both actions read the entry through the position captured at bind time. activity
 * supplies the inflater, the popup and the FileProvider context, while adsActivity starts intents
 * and feeds AdsManager, so both must be set before rows are created.
 */
package com.dorvalix.videodownloaderapp.adapters;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorvalix.videodownloaderapp.activities.VideoDownloadedActivity;
import com.dorvalix.videodownloaderapp.ads.AdsManager;
import com.dorvalix.videodownloaderapp.modal.Downloaded_Model;
import com.kol.videodownloader.videosaver.storysaver.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DownloadedListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Raw list of Downloaded_Model entries and null ad markers in row order; a successful delete
     * removes entries from it in place.
     */
    public ArrayList items;
    public VideoDownloadedActivity activity;
    public VideoDownloadedActivity adsActivity;

    /**
     * Holder for a video row; its view fields are filled by onCreateViewHolder after construction,
     * not by this constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbImage;
        public TextView titleText;
        public TextView sizeText;
        public TextView dateText;
        public ImageView optionButton;

        public ViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty, so getItemViewType is never asked for a position in that
        // case.
        return items != null ? items.size() : 0;
    }

    // null entries mark native ad slots
    @Override
    public int getItemViewType(int position) {
        return items.get(position) == null ? 0 : 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new AdHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ads_adapter_native_container, parent, false));
        }
        // Video rows inflate with activity rather than the parent's context, so activity must be
        // non-null by the time the first video row is created.
        View view = LayoutInflater.from(activity).inflate(R.layout.downloaded_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.thumbImage = view.findViewById(R.id.thumb_img);
        viewHolder.optionButton = view.findViewById(R.id.pop_option);
        viewHolder.titleText = view.findViewById(R.id.video_title);
        viewHolder.sizeText = view.findViewById(R.id.video_size);
        viewHolder.dateText = view.findViewById(R.id.video_date);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == 1) {
            Downloaded_Model downloaded_model = (Downloaded_Model) items.get(position);
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.titleText.setText(downloaded_model.getTitle());

            // Models flagged isApi30 carry a DocumentFile and are loaded by its Uri; the others
            // are loaded from the plain File.
            if (downloaded_model.isApi30()) {
                Glide.with(holder.itemView.getContext())
                        .load(downloaded_model.getDocumentFile().getUri())
                        .placeholder(R.drawable.img_placeholder)
                        .into(viewHolder.thumbImage);
            } else {
                Glide.with(holder.itemView.getContext())
                        .load(downloaded_model.getFile())
                        .placeholder(R.drawable.img_placeholder)
                        .into(viewHolder.thumbImage);
            }

            // getLength() is printed without conversion and with at most two decimals, e.g. 4.5
            // gives "4.5MB" and 12.0 gives "12MB".
            viewHolder.sizeText.setText(new DecimalFormat("##.##").format(downloaded_model.getLength()) + "MB");
            // getDate() is read as epoch milliseconds and formatted as day/month/year in the
            // device's default time zone.
            viewHolder.dateText.setText(new SimpleDateFormat("dd/MM/yyyy").format(new Date(downloaded_model.getDate())));

            viewHolder.optionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is anchored to the tapped option icon and aligned to its end edge.
                    PopupMenu popupMenu = new PopupMenu(activity, v, Gravity.END);
                    popupMenu.getMenuInflater().inflate(R.menu.navigation_drawer_menu_items, popupMenu.getMenu());
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            switch (item.getItemId()) {
                                case R.id.delete:
                                    // Only an existing file is deleted. If the file is missing or
                                    // delete() returns false, the list is left as it is, but the
                                    // click still counts as handled.
                                    if (((Downloaded_Model) items.get(position)).getFile().exists()) {
                                        boolean deleted = ((Downloaded_Model) items.get(position)).getFile().delete();

                                        if (deleted) {
                                            System.out.println("file Deleted :");

                                            items.remove(position);
                                            // A full refresh rebinds every row, so the click
                                            // listeners capture the shifted positions after the
                                            // removal.
                                            notifyDataSetChanged();
                                        } else {
                                            System.out.println("file not Deleted :");
                                        }

                                    }
                                    return true;

                                case R.id.share:
                                    Intent intent = new Intent("android.intent.action.SEND");
                                    intent.setType("video/mp4");
                                    // The file is passed as a content Uri from the FileProvider
                                    // authority rather than as a file path, and the chooser lets
                                    // the user pick the receiving app.
                                    intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(activity, "com.kol.videodownloader.videosaver.storysaver.provider",((Downloaded_Model) items.get(position)).getFile()));
                                    adsActivity.startActivity(Intent.createChooser(intent, "share"));
                                    return true;

                                default:
                                    // Other menu ids are not handled here, so false lets the click
                                    // go on to other handlers.
                                    return false;
                            }
                        }
                    });
                    popupMenu.show();
                }
            });

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setDataAndType(FileProvider.getUriForFile(activity, "com.kol.videodownloader.videosaver.storysaver.provider", ((Downloaded_Model) items.get(position)).getFile()), "video/mp4");
                    // The read grant lets the viewer app open the content Uri, which it could not
                    // read otherwise.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    adsActivity.startActivity(intent);
                }
            });
        } else {
            AdHolder adHolder = (AdHolder) holder;
            // The configured size picks the ad layout: "S" in any case loads the small native ad,
            // "L" the large one, and any other value hides the container. enblAnaly chooses which
            // pair of loaders is used.
            String sNatSiz = AdsManager.getConfig(adsActivity).sDownloadedLstNatSiz;
            // Made visible first because a recycled holder may have been hidden by the else
            // branches on an earlier bind.
            adHolder.adContainer.setVisibility(View.VISIBLE);
            if (AdsManager.getConfig(adsActivity).enblAnaly) {
                if (sNatSiz.equalsIgnoreCase("S")) {
                    AdsManager.loadNativeSmall(adsActivity, adHolder.adContainer, "", "");
                } else if (sNatSiz.equalsIgnoreCase("L")) {
                    AdsManager.loadNativeAd(adsActivity, adHolder.adContainer, "", "");
                } else {
                    adHolder.adContainer.setVisibility(View.GONE);
                }
            } else {
                if (sNatSiz.equalsIgnoreCase("S")) {
                    AdsManager.loadNativeSmallDefault(adsActivity, adHolder.adContainer,"");
                } else if (sNatSiz.equalsIgnoreCase("L")) {
                    AdsManager.loadNativeDefault(adsActivity, adHolder.adContainer);
                } else {
                    adHolder.adContainer.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Holder for ad rows; its layout must contain a LinearLayout with id cardLayout, which the ad
     * loaders fill.
     */
    public class AdHolder extends RecyclerView.ViewHolder {
        public final LinearLayout adContainer;

        public AdHolder(@NonNull View itemView) {
            super(itemView);
            adContainer = itemView.findViewById(R.id.cardLayout);
        }
    }
}
