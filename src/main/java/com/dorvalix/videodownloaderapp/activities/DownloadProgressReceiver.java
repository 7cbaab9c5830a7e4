/*
 * Keeps the downloading screen in step with download broadcasts. Progress updates and completions
 * are matched to a row of the shared static LinkDownloadActivity.downloadedFiles list and passed
 * to the activity's adapter. After every broadcast, the screen shows either the empty message or
 * the downloading layout, depending on whether that list is empty.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dorvalix.videodownloaderapp.modal.FileInfo;
import com.kol.videodownloader.videosaver.storysaver.R;

/**
 * Receives progress and completion broadcasts for this screen.
 */
class DownloadProgressReceiver extends BroadcastReceiver {
  public final VideoDownloadingActivity activity;

  public DownloadProgressReceiver(VideoDownloadingActivity videoDownloadingActivity) {
    this.activity = videoDownloadingActivity;
  }

  @Override // android.content.BroadcastReceiver
  public final void onReceive(Context context, Intent intent) {
    VideoDownloadingActivity videoDownloadingActivity = this.activity;
    int position = 0;
    // Actions are compared as exact strings. Any other action skips straight to the visibility
    // check below.
    if ("action_update".equals(intent.getAction())) {
      // Missing extras read as 0, so an update without "fileId" targets id 0. The row is the one
      // holding that id, since finished rows leave the list.
      int finished = intent.getIntExtra("finished", 0);
      int fileId = intent.getIntExtra("fileId", 0);
      // This is a linear search by id. For example, with stored ids 4, 7 and 9 and fileId 7, the
      // loop stops at position 1.
      while (position < LinkDownloadActivity.downloadedFiles.size() && ((FileInfo) LinkDownloadActivity.downloadedFiles.get(position)).getId() != fileId) {
        position++;
      }
      videoDownloadingActivity.adapter.updateDownloadProgress(false, fileId, finished, position);
    } else if ("action_finished".equals(intent.getAction())) {
      // "action_finished" has to carry a "fileInfo" extra, because getId() is read from it below.
      // The row is found by FileInfo equality with the stored entry; the adapter removes it.
      FileInfo fileInfo = (FileInfo) intent.getSerializableExtra("fileInfo");
      // indexOf relies on FileInfo.equals and returns -1 when no stored entry matches.
      int index = LinkDownloadActivity.downloadedFiles.indexOf(fileInfo);
      videoDownloadingActivity.adapter.updateDownloadProgress(true, fileInfo.getId(), 0, index);
      Toast.makeText(context, "Download completed！", Toast.LENGTH_SHORT).show();
    }
    // Checked again after every broadcast, so the empty message appears once the last download
    // finishes.
    if (LinkDownloadActivity.downloadedFiles.size() == 0) {
      videoDownloadingActivity.findViewById(R.id.tv_empty_list).setVisibility(View.VISIBLE);
    } else {
      videoDownloadingActivity.findViewById(R.id.downloading_rl).setVisibility(View.VISIBLE);
    }
  }
}
