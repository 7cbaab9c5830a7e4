/*
 * Hosts one WebView, created in code, as the whole screen and loads the aWebUrl1 address from
 * AdsManager.getConfig. JavaScript is turned on so the page's scripts can run.
 */
package com.dorvalix.videodownloaderapp.ads;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opens the config's web ad page (aWebUrl1) full screen in a WebView; back closes it.
 */
public class WebAdOpenerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this view rather than in another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        // No page state is saved, so each onCreate, including a recreation, loads the address
        // again.
        webView.loadUrl(AdsManager.getConfig(this).aWebUrl1);
    }
}
