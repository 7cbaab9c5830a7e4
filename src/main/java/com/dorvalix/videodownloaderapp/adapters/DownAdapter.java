/*
 * Lists the files in the app's folder under the public Downloads directory, with null entries
 * shown as native ad slots. loadFiles reads the folder into files and refreshes the whole list;
 * each file row shows the name, the size in megabytes and a Glide thumbnail. Tapping a row opens
 * the file in a video player through a FileProvider URI. The row's more button offers delete,
 * which asks for confirmation and then reloads the folder, or share, which sends the file with a
 * message through a chooser. context drives views, intents and dialogs, while activity is used
 * only for ad config and loading.
 */
package com.dorvalix.videodownloaderapp.adapters;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.dorvalix.videodownloaderapp.ads.AdsManager;
import com.kol.videodownloader.videosaver.storysaver.R;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;

public class DownAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder> {
    /**
     * Holds File objects, or null for ad slots; loadFiles replaces it with a new list rather than
     * changing it in place.
     */
    public ArrayList files;
    public Context context;
    public AppCompatActivity activity;

    public class AdHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        
        public final LinearLayout adContainer;

        public AdHolder(final View view) {
            super(view);
            adContainer = view.findViewById(R.id.cardLayout);
        }
    }

    /**
     * Views are looked up in onCreateViewHolder and stored in these fields.
     */
    public static class SavedHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView sizeView;
        public ImageView thumbView;
        public ImageView moreButton;

        public SavedHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public final int getItemViewType(final int position) {
        // 0 is an ad slot and 1 a file; onCreateViewHolder picks the layout from the same codes.
        return ((this.files.get(position) == null) ? 0 : 1);
    }

    @Override
    public final int getItemCount() {
        return this.files.size();
    }

    @Override
    public final void onBindViewHolder(final androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder.getItemViewType() == 1) {
            final SavedHolder savedHolder = (SavedHolder) viewHolder;
            final String name = ((File) this.files.get(position)).getName();
            savedHolder.nameView.setText(name);
            // A 1,572,864-byte file shows "1.5 MB", a 524,288-byte one "0.5 MB"; only an empty file
            // has its size hidden.
            final double sizeInMb = ((File) this.files.get(position)).length() / 1048576.0;
            final TextView sizeView = savedHolder.sizeView;
            // Made visible on every bind because a recycled holder may have been set INVISIBLE for
            // an empty file.
            sizeView.setVisibility(View.VISIBLE);
            if (sizeInMb > 0.0) {
                final StringBuilder sb = new StringBuilder();
                // DecimalFormat rounds half-even to at most two decimals and drops trailing zeros:
                // 1,600,000 bytes is 1.5259 MB and shows as "1.53 MB".
                sb.append(new DecimalFormat("##.##").format(sizeInMb));
                sb.append(" MB");
                sizeView.setText(sb.toString());
            } else {
                sizeView.setVisibility(View.INVISIBLE);
            }
            final View itemView = viewHolder.itemView;
            // The placeholder stays until Glide has loaded the file.
            Glide.with(itemView.getContext()).load(((File) this.files.get(position)).getAbsoluteFile()).placeholder(R.drawable.img_placeholder).into(savedHolder.thumbView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    final Intent intent = new Intent("android.intent.action.VIEW");
                    // The authority must match the FileProvider declared for the app, and
                    // getUriForFile throws IllegalArgumentException for a file outside its
                    // configured paths.
                    intent.setDataAndType(FileProvider.getUriForFile(context, "com.kol.videodownloader.videosaver.storysaver.fileprovider", (File) DownAdapter.this.files.get(position)), "video/*");
                    // The read grant lets the receiving player read the content URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    DownAdapter.this.context.startActivity(intent); }
            });
            // The popup is built on each tap, anchored to this row's more button.
            savedHolder.moreButton.setOnClickListener(view -> {

                PopupMenu popupMenu = new PopupMenu(context, savedHolder.moreButton);
                popupMenu.inflate(R.menu.downloaded_vid_menu);

                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        int itemId = item.getItemId();
                        if (itemId == R.id.deleteMenu) {
                                // position is the one captured when this row was bound.
                                File fileToDelete = (File) files.get(position);
                                AlertDialog deleteDialog = new AlertDialog.Builder(
                                        context)
                                        .setMessage(
                                                "Are you sure you want to delete?")
                                        .setPositiveButton(
                                                "Yes",
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(
                                                            DialogInterface dialog,
                                                            int which) {
                                                        // On success the folder is re-read and every row
                                                        // refreshed; if delete returns false, nothing
                                                        // changes and no message is shown.
                                                        if (fileToDelete.delete()) {
                                                            loadFiles();
                                                        }
                                                    }
                                                })
                                        .setNegativeButton(
                                                "No",
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(
                                                            DialogInterface dialog,
                                                            int which) {
                                                        dialog.dismiss();
                                                    }
                                                }).create();
                                deleteDialog.show();
                                return true;

                        } else if (itemId == R.id.shareMenu) {

                                File file = (File) files.get(position);
                                // The shared file is rebuilt from the app's Downloads folder and
                                // the row's file name, which names the same file when files came
                                // from loadFiles.
                                File sharedFile = new File(Environment.getExternalStoragePublicDirectory(
                                        Environment.DIRECTORY_DOWNLOADS + File.separator +
                                                context.getResources().getString(com.karumi.dexter.R.string.app_name)), file.getName());
                                Uri uri = FileProvider.getUriForFile(context, "com.kol.videodownloader.videosaver.storysaver.fileprovider", sharedFile);
                                StringBuilder msg = new StringBuilder();
                                msg.append(context.getResources().getString(R.string.share_message));
                                msg.append("\n");
                                msg.append(context.getResources().getString(R.string.link));

                                if (uri != null) {
                                    Intent sendIntent = new Intent();
                                    sendIntent.setAction(Intent.ACTION_SEND);
                                    sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    sendIntent.setType("*/*");
                                    sendIntent.putExtra(Intent.EXTRA_TEXT, msg.toString());
                                    sendIntent.putExtra(Intent.EXTRA_STREAM, uri);

                                    try {
                                        // If no app can handle the chooser intent, a short toast
                                        // is shown instead.
                                        context.startActivity(Intent.createChooser(sendIntent, "Share via"));
                                    } catch (ActivityNotFoundException e) {
                                        Toast.makeText(context.getApplicationContext(), "No App Available", Toast.LENGTH_SHORT).show();
                                    }
                                }
                                return true;

                        }
                        // Other menu items are left unhandled so the menu's default handling
                        // applies.
                        return false;
                    }
                });

                popupMenu.show();
            });
        }
        else {
            // The downloads list reads its own size key, with the same rule: "S" small, "L" large,
            // anything else hidden.
            String nativeSize = AdsManager.getConfig(activity).sDownloadedLstNatSiz;
            final AdHolder adHolder = (AdHolder) viewHolder;
            adHolder.adContainer.setVisibility(View.VISIBLE);
            // enblAnaly picks the loader family: when it is on, the loaders taking extra string
            // arguments are used; when it is off, the Default variants are.
            if (AdsManager.getConfig(activity).enblAnaly) {
                if (nativeSize.equalsIgnoreCase("S")) {
                    AdsManager.loadNativeSmall(activity, adHolder.adContainer, "", "");
                } else if (nativeSize.equalsIgnoreCase("L")) {
                    AdsManager.loadNativeAd(activity, adHolder.adContainer, "", "");
                } else {
                    adHolder.adContainer.setVisibility(View.GONE);
                }
            } else {
                if (nativeSize.equalsIgnoreCase("S")) {
                    AdsManager.loadNativeSmallDefault(activity, adHolder.adContainer, "");
                } else if (nativeSize.equalsIgnoreCase("L")) {
                    AdsManager.loadNativeDefault(activity, adHolder.adContainer);
                } else {
                    adHolder.adContainer.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        if (viewType == 0) {
            return new AdHolder(LayoutInflater.from(viewGroup.getContext())
                   .inflate(R.layout.ads_adapter_native_container, viewGroup, false));
        }
        // Views are found once here and kept on the holder for later binds.
        final View view = LayoutInflater.from(this.context).inflate(R.layout.downloads_item, viewGroup, false);
        final SavedHolder savedHolder = new SavedHolder(view);
        savedHolder.nameView = view.findViewById(R.id.fileName);
        savedHolder.sizeView = view.findViewById(R.id.fileSize);
        savedHolder.thumbView =view.findViewById(R.id.fileThumbnail);
        savedHolder.moreButton =view.findViewById(R.id.btn_more);
        return savedHolder;
    }

    /**
     * Reads the app-named folder under Downloads on external storage. If the folder does not
     * exist, the list and display are left as they were. If listFiles returns null, as it does
     * when the path cannot be read as a directory, the list becomes empty. The order is whatever
     * listFiles gives, which is not guaranteed, and no ad slots are added.
     */
    public final void loadFiles() {
        File destDirectory = new File(android.os.Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS +
                File.separator + this.context.getResources().getString(com.karumi.dexter.R.string.app_name)).getAbsolutePath());


        if (destDirectory.exists()) {
            File[] list = destDirectory.listFiles();

            if (list != null) {
                // Copied into an ArrayList so the list can be changed later, since Arrays.asList
                // alone is fixed-size.
                files = new ArrayList<>(Arrays.asList(list));

            } else {
                files = new ArrayList<>();
            }

            // The whole list is refreshed, because the new contents may differ anywhere.
            notifyDataSetChanged();
        }
    }
}
