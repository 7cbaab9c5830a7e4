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
import com.bumptech.glide.RequestBuilder;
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

/**
 * Shows the source icons. Each entry is an Icon_List_Model, and a tap is handed to
 * ClickActionListener with argument 1.
 */
public class DownloaderListAdapter extends RecyclerView.Adapter< DownloaderListAdapter.Icon_ViewHoalder> {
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
        holder.iconText = (TextView) view.findViewById(R.id.icon_text);
        holder.iconImage = (ImageView) view.findViewById(com.karumi.dexter.R.id.icon);

        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull Icon_ViewHoalder holder, int position) {
        Icon_List_Model icon_list_model = (Icon_List_Model) items.get(position);
        View itemView = holder.itemView;
        RequestManager manager = Glide.with(itemView.getContext());
        // The icon is a drawable resource id and is used directly as the Glide model.
        Integer icon = ((Icon_List_Model) items.get(position)).getIcon();
        RequestBuilder builder = manager.as(Drawable.class);
        builder.model = icon;
        builder.y = true;

        // The icon is keyed by the app version and the night-mode bits so it reloads after updates or theme changes
        Context context = builder.context;
        String packageName = context.getPackageName();
        ConcurrentHashMap versionKeys = ApplicationVersionSignature.PACKAGE_NAME_TO_KEY;
        Key versionKey = (Key) versionKeys.get(packageName);
        // Version keys are cached per package name in a map shared with Glide. On a miss,
        // versionCode is used. If the package cannot be resolved, a random UUID is used instead,
        // so cached icons from earlier runs never match.
        if (versionKey == null) {
            PackageInfo packageInfo;
            try {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("AppVersionSignature", "Cannot resolve info for" + context.getPackageName(), e);
                packageInfo = null;
            }
            String version = packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
            ObjectKey newKey = new ObjectKey(version);
            // When two binds race, putIfAbsent keeps the first key stored, so every request ends
            // up with the same key.
            versionKey = (Key) versionKeys.putIfAbsent(packageName, newKey);
            if (versionKey == null) {
                versionKey = newKey;
            }
        }
        // 0x30 is the UI_MODE_NIGHT_MASK bits, so light and dark themes get separate cache entries
        // for the same icon.
        int nightMode = context.getResources().getConfiguration().uiMode & 0x30;
        AndroidResourceSignature signature = new AndroidResourceSignature(nightMode, versionKey);
        ((RequestBuilder) ((RequestBuilder) builder.apply((RequestOptions) new RequestOptions().signature(signature))
                .m(R.drawable.img_placeholder)).f()).into(holder.iconImage);
        holder.iconText.setText(icon_list_model.getName());
        itemView.setOnClickListener(new ClickActionListener(this, icon_list_model, 1));
    }


    @Override
    public int getItemCount() {
        ArrayList arrayList = items;
        return arrayList != null ? arrayList.size() : 0;
    }
}
