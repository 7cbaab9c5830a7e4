/*
 * Runs one of several follow-up steps chosen by kind. target is the object the step acts on and
 * data is the value it consumes. Kind 0 stores a skits response in the local database and starts
 * the two reload threads. Kind 1 builds a WebView to scrape a page, and kinds 2 and 3 forward a
 * found video URL to HelperMiniViewActivity. Any other kind adds a page of category videos. Each
 * branch casts target and data to the types it expects.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.view.View;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvalix.videodownloaderapp.modal.SkitResponse;

import java.util.ArrayList;

import retrofit2.Response;

public final class MultiActionRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object data;

    public MultiActionRunnable(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                SkitsResponseCallback callback = (SkitsResponseCallback) this.target;
                Response response = (Response) this.data;

                VideoSkitsActivity activity = callback.activity;
                // The cache is cleared before the insert, so it holds only the latest response.
                // Both reloads start after the insert, so they read the new rows.
                activity.folderDatabase.skitDao().deleteAll();
                // The response body is cast to SkitResponse and only its data list is stored.
                activity.folderDatabase.skitDao().insertAll(((SkitResponse) response.body()).data);
                // Task steps 2 and 3 read the slider banners and the full skit list back from the
                // database.
                new Thread(new SkitsLoadTask(activity, 2)).start();
                new Thread(new SkitsLoadTask(activity, 3)).start();
                break;
            }
            case 1: {
                VideoWebViewActivity activity = (VideoWebViewActivity) this.target;
                String url = (String) this.data;
                // The WebView is local to this step and is not added to any layout here.
                WebView webView = new WebView(activity);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setDomStorageEnabled(true);
                webView.getSettings().setAllowContentAccess(true);
                // File access stays off while JavaScript, DOM storage and content access are on,
                // so the loaded page cannot open file URLs.
                webView.getSettings().setAllowFileAccess(false);
                webView.getSettings().setAllowFileAccessFromFileURLs(false);
                webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
                // The script interface is named Android. playThisVideo is also the target type
                // that kind 3 expects.
                webView.addJavascriptInterface(activity.new playThisVideo(), "Android");
                webView.setWebViewClient(new VideoBoxScraperClient());
                webView.loadUrl(url);
                break;
            }
            case 2: {
                VideoWebViewActivity activity = ((VideoWebViewActivity.FindAndPlayVideo) this.target).activity;
                activity.progressBar.setVisibility(View.GONE);
                String videoUrl = (String) this.data;
                // A null URL and an empty URL are both treated as not found: a toast is shown and
                // the screen closes. Otherwise the URL, the original link extra and vtype go to
                // HelperMiniViewActivity, and this screen finishes.
                if (videoUrl != null && !videoUrl.isEmpty()) {
                    Intent intent = new Intent(activity, HelperMiniViewActivity.class);
                    intent.putExtra("videoUrl", videoUrl);
                    intent.putExtra("link", activity.getIntent().getStringExtra("link"));
                    intent.putExtra("vtype", activity.vtype);
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    Toast.makeText(activity, "Video Unavailable Try Another Video", Toast.LENGTH_SHORT).show();
                    activity.finish();
                }
                break;
            }
            case 3: {
                VideoWebViewActivity activity = ((VideoWebViewActivity.playThisVideo) this.target).activity;
                String videoUrl = (String) this.data;

                // Same hand-off as kind 2, but it neither hides the progress bar nor shows a toast
                // when no URL arrives.
                if (videoUrl != null && !videoUrl.isEmpty()) {
                    Intent intent = new Intent(activity, HelperMiniViewActivity.class);
                    intent.putExtra("videoUrl", videoUrl);
                    intent.putExtra("link", activity.getIntent().getStringExtra("link"));
                    intent.putExtra("vtype", activity.vtype);
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    activity.finish();
                }
                break;
            }
            default: {
                CategoryVideosActivity activity = (CategoryVideosActivity) this.target;
                ArrayList videos = (ArrayList) this.data;
                // An empty page sets reachedEnd instead of appending anything.
                if (!videos.isEmpty()) {
                    activity.adapter.appendItems(videos);
                } else {
                    activity.reachedEnd = true;
                }

                // loading is cleared in both branches, whether or not items arrived.
                activity.loading = false;
                RecyclerView recyclerView = activity.recyclerView;
                // The count is read after appendItems has run. On an empty page the cache size
                // therefore equals just this count.
                int currentCount = activity.adapter.items.size();
                recyclerView.setItemViewCacheSize(videos.size() + currentCount);
                activity.progressBar.setVisibility(View.GONE);
            }
        }

    }
}
