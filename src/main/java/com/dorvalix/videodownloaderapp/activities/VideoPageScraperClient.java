/*
 * WebViewClient for VideoWebViewActivity. When a page finishes it hides the activity's progress
 * bar and runs a script that reports one candidate video URL through the page's Android interface.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Generic scraper, used when vtype is not 1.
 */
class VideoPageScraperClient extends WebViewClient {
    public final VideoWebViewActivity activity;

    public VideoPageScraperClient(VideoWebViewActivity videoWebViewActivity) {
        this.activity = videoWebViewActivity;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        this.activity.progressBar.setVisibility(View.GONE);
        // Prefers the first video element's currentSrc, then the first .mp4 URL in the body HTML,
        // otherwise ''. onPageFinished can fire more than once per load, so processVideoUrl may be
        // called repeatedly.
        String js = "javascript:(function() { var videos = document.getElementsByTagName('video');if(videos.length > 0) { Android.processVideoUrl(videos[0].currentSrc); return; }var html = document.body.innerHTML;var match = html.match(/https?:\\/\\/[^\\s'\"]+\\.mp4/);if(match) { Android.processVideoUrl(match[0]); } else { Android.processVideoUrl(''); }})()";
        webView.evaluateJavascript(js, null);
    }
}
