/*
 * Deletes a status file when its delete control is tapped, and updates the WS_FilesAdapter list to
 * match. The entry at the captured position is removed and the whole list redrawn only if
 * File.delete returns true. Otherwise a toast reports the failure and the list stays as it was.
 */
package com.dorvalix.videodownloaderapp.adapters;

import android.view.View;
import android.widget.Toast;

import com.dorvalix.videodownloaderapp.modal.WS_Status;

public final class DeleteFileClickListener implements View.OnClickListener {

    public final WS_FilesAdapter adapter;
    public final WS_Status status;
    public final int position;

    public DeleteFileClickListener(WS_FilesAdapter adapter, WS_Status status, int position) {
        this.adapter  = adapter;
        this.status   = status;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (status.getFile().delete()) {
            adapter.items.remove(position);
            adapter.notifyDataSetChanged();
            Toast.makeText(adapter.context, "File Deleted", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(adapter.context, "Unable to Delete File", Toast.LENGTH_SHORT).show();
        }
    }
}
