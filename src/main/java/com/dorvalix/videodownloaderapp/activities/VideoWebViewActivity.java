/*
 * Opens a page or video named in intent extras inside a full-screen WebView window that keeps the
 * screen on, then posts a timeout runnable. The int extra "vtype" picks the path. A value of 0
 * finishes at once, 1 hands the "pageUrl" string straight to MultiActionRunnable action 1 on the
 * UI thread, and any other value loads the page with JavaScript and DOM storage on, a scraping
 * WebViewClient and a JS bridge named "Android". Bridge methods are called off the UI thread, so
 * each one posts its URL back to it as a MultiActionRunnable action. onDestroy removes the pending
 * timeout.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.view.WindowManager;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.kol.videodownloader.videosaver.storysaver.R;

public class VideoWebViewActivity extends AppCompatActivity {

    public static final int defaultType = 0;

    public WebView webView;
    public ProgressBar progressBar;
    public final Handler handler = new Handler();
    /**
     * The runnable is held here so onDestroy can cancel it; unless removed, TaskRunnable action 3
     * runs 16 seconds after onCreate.
     */
    public TaskRunnable timeoutRunnable;
    public int vtype = 0;

    @SuppressLint({"SetJavaScriptEnabled", "MissingInflatedId"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_web_view);
        // FLAG_SECURE blocks
        // screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // A missing extra defaults to 0 and ends the activity with a toast.
        vtype = getIntent().getIntExtra("vtype", 0);
        if (vtype == 0) {
            Toast.makeText(this, "Failed to play video, Try again.", Toast.LENGTH_SHORT)
                    .show();
            finish();
            return;
        }
        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar);
        String videoUrl = getIntent().getStringExtra("pageUrl");
        if (vtype != 1) {
            progressBar.setVisibility(View.VISIBLE);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.addJavascriptInterface(new FindAndPlayVideo(), "Android");
            webView.setWebViewClient(new VideoPageScraperClient(this));
            webView.loadUrl(videoUrl);
        } else {
            if (videoUrl != null) {
                runOnUiThread(new MultiActionRunnable(1, this, videoUrl));
            } else {
                Toast.makeText(this, "Video Unavailable Try Another Video", Toast.LENGTH_SHORT).show();
                finish();
            }
        }

        // This is posted on every path that reaches it, including the vtype 1 null-URL case,
        // because finish() does not return from onCreate; onDestroy then removes it.
        timeoutRunnable = new TaskRunnable(3, this);
        handler.postDelayed(timeoutRunnable, 16000L);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The field is null when vtype was 0, because onCreate returned before creating it.
        if (timeoutRunnable != null) {
            handler.removeCallbacks(timeoutRunnable);
        }
    }

    /**
     * This class is registered as the "Android" bridge on the non-1 path; its method passes the
     * bridge object itself, not the activity, to MultiActionRunnable action 2.
     */
    public class FindAndPlayVideo {
        public final VideoWebViewActivity activity = VideoWebViewActivity.this;

        @JavascriptInterface
        public void processVideoUrl(String videoUrl) {
            VideoWebViewActivity.this.runOnUiThread(new MultiActionRunnable(2, this, videoUrl));
        }
    }

    /**
     * This has the same shape as FindAndPlayVideo but posts action 3, and onCreate does not
     * register it with the WebView.
     */
    public class playThisVideo {
        public final VideoWebViewActivity activity = VideoWebViewActivity.this;

        @JavascriptInterface
        public void processVideoUrl(String videoUrl) {
            VideoWebViewActivity.this.runOnUiThread(new MultiActionRunnable(3, this, videoUrl));
        }

        @JavascriptInterface
        public void log(String message) {
        }
    }
}
