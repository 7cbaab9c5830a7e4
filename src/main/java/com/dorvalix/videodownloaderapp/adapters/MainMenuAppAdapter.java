/*
 * Draws one row for each DashIcons entry in items, using its name and a drawable resource, and
 * passes the tapped entry to iconClickListener. There is no constructor, so items and
 * iconClickListener must both be set before rows are bound or tapped.
 */
package com.dorvalix.videodownloaderapp.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvalix.videodownloaderapp.modal.DashIcons;
import com.kol.videodownloader.videosaver.storysaver.R;

import java.util.ArrayList;

public class MainMenuAppAdapter extends RecyclerView.Adapter<MainMenuAppAdapter.MyViewHolder> {
    public ArrayList items;
    public OnIconClickListener iconClickListener;

    @NonNull
    @Override
    public MainMenuAppAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dash_app_item_lay, parent, false);
        MyViewHolder vh = new MyViewHolder(view);
        vh.title = view.findViewById(R.id.tv_name);
        vh.icon = view.findViewById(R.id.iv_logo);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull MainMenuAppAdapter.MyViewHolder holder, int position) {
        final DashIcons dashIcon = (DashIcons) this.items.get(position);
        // The name is appended after an empty string, so a null name shows as the text "null"
        // instead of failing.
        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append(dashIcon.getName());
        holder.title.setText(sb.toString());
        // getImage must return a drawable resource id, because setImageResource loads it directly.
        holder.icon.setImageResource(dashIcon.getImage());

        // The click is set on the whole row and captures the entry of this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                iconClickListener.onIconClick(dashIcon);
            }
        });
    }


    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public interface OnIconClickListener {
        void onIconClick(DashIcons dashIcons);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
        }

    }

}
