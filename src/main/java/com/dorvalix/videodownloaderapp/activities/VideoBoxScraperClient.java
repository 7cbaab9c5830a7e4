/*
 * WebViewClient that runs a script in the page once its content becomes visible and returns the
 * video URL it finds through a JavaScript interface named Android. The WebView must have that
 * interface registered under the name Android with log and processVideoUrl methods. Without it,
 * the first Android.log call throws inside the page and no result reaches the app.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Page-specific scraper. It waits 5000 ms after the page becomes visible, then searches the
 * noscript inside #video_box for the first http or https .mp4 URL.
 */
class VideoBoxScraperClient extends WebViewClient {
    /**
     * Holds no state, so one instance can serve every page load.
     */
    public VideoBoxScraperClient() {
    }

    /**
     * onPageCommitVisible can fire before all of the page's resources have loaded, which is why
     * the script waits 5000 ms before looking for #video_box.
     */
    @Override
    public final void onPageCommitVisible(WebView view, String url) {
        // Every branch calls Android.processVideoUrl exactly once, and an empty string means no
        // URL was found. The Android.log calls trace each step.
        String js =
                "javascript:(function() { " +
                        "setTimeout(function() { " +
                        "Android.log('Looking for video_box container');" +
                        "var container = document.getElementById('video_box');" +
                        "if(container) {" +
                        "    Android.log('video_box found');" +
                        "   var noscript = container.querySelector('noscript');" +
                        "   if(noscript) {" +
                        "        Android.log('noscript tag found');" +
                        "       var html = noscript.innerHTML;" +
                        "       Android.log('noscript content: ' + html);" +
                        "       var match = html.match(/https?:\\/\\/[^'\"\\s]+\\.mp4/);" +
                        "       if(match) {" +
                        "            Android.log('MP4 URL found: ' + match[0]);" +
                        "           Android.processVideoUrl(match[0]);" +
                        "       } else {" +
                        "            Android.log('MP4 URL not found in noscript');" +
                        "           Android.processVideoUrl('');" +
                        "       }" +
                        "    } else {" +
                        "        Android.log('noscript not found');" +
                        "       Android.processVideoUrl('');" +
                        "   }" +
                        " } else {" +
                        "    Android.log('video_box not found');" +
                        "   Android.processVideoUrl('');" +
                        "} " +
                        "}, 5000);" +
                        "})()";

        view.evaluateJavascript(js, null);
    }
}
