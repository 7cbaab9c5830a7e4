/*
 * Lists link-downloader targets as rows of an icon plus a name in a RecyclerView. Each
 * Icon_List_Model supplies a drawable resource id and a label. A tap on a row is handed to
 * ClickActionListener together with this adapter, the model and the number 1.
 */
package com.dorvalix.videodownloaderapp.adapters;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.AndroidResourceSignature;
import com.bumptech.glide.signature.ApplicationVersionSignature;
import com.bumptech.glide.signature.ObjectKey;
import com.dorvalix.videodownloaderapp.activities.LinkDownloaderMain;
import com.dorvalix.videodownloaderapp.modal.Icon_List_Model;
import com.kol.videodownloader.videosaver.storysaver.R;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class DownloaderListAdapter extends RecyclerView.Adapter< DownloaderListAdapter.Icon_ViewHoalder> {
    /**
     * Raw list of Icon_List_Model, cast on each bind; a null list shows no rows.
     */
    public ArrayList items;
    public LinkDownloaderMain activity;

    public static class Icon_ViewHoalder extends RecyclerView.ViewHolder {
        public ImageView iconImage;
        public TextView iconText;

        public Icon_ViewHoalder(View view) {
            super(view);
        }
    }

    @NonNull
    @Override
    public Icon_ViewHoalder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.icon_list, parent, false);
        Icon_ViewHoalder holder = new Icon_ViewHoalder(view);
        holder.iconText = view.findViewById(R.id.icon_text);
        // The inflated layout must contain a view with this id; otherwise iconImage stays null and
        // the Glide load on bind fails.
        holder.iconImage = view.findViewById(com.karumi.dexter.R.id.icon);

        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull Icon_ViewHoalder holder, int position) {
        Icon_List_Model icon_list_model = (Icon_List_Model) items.get(position);
        View itemView = holder.itemView;
        // The icon is a drawable resource id and is used directly as the Glide model. load(Integer)
        // keys it by the app version and the night-mode bits, so it reloads after updates or theme
        // changes.
        Integer icon = icon_list_model.getIcon();
        // centerCrop scales the drawable to fill the view and cuts off the overflow; the
        // placeholder shows until the load finishes.
        Glide.with(itemView.getContext()).load(icon).placeholder(R.drawable.img_placeholder).centerCrop().into(holder.iconImage);
        holder.iconText.setText(icon_list_model.getName());
        // A new listener is set on every bind, so a recycled row never keeps the previous row's
        // model.
        itemView.setOnClickListener(new ClickActionListener(this, icon_list_model, 1));
    }


    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }
}
