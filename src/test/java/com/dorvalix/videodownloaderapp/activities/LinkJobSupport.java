/*
 * Helpers for the link tests. openHub builds the hub and waits until the config fetched through
 * AdsManager points at the running server; openPlatform taps a grid entry to open
 * LinkDownloadActivity; submit enters a link and taps download. openHub must come after
 * MediaJobSupport.startServer, which sets the config address.
 */
package com.dorvalix.videodownloaderapp.activities;

import static com.dorvalix.videodownloaderapp.activities.MediaJobSupport.waitFor;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvalix.videodownloaderapp.ads.AdsManager;
import com.kol.videodownloader.videosaver.storysaver.R;

import org.robolectric.Robolectric;

import stubserver.StubServer;

/** Shared steps of the link-downloader job tests (waiting and opening screens: MediaJobSupport). */
final class LinkJobSupport {
    private LinkJobSupport() {
    }

    /** Opens the link downloader hub with the server's config in force. */
    static LinkDownloaderMain openHub(StubServer server) {
        LinkDownloaderMain main = Robolectric.buildActivity(LinkDownloaderMain.class).setup().get();
        // The fetch runs with an empty callback, and the wait that follows is what confirms the
        // config arrived.
        AdsManager.fetchAdConfig(main, () -> { });
        // A config left from an earlier test keeps that server's base, so checking this server's
        // prefix ensures the fresh config is in force.
        waitFor(() -> AdsManager.getConfig(main).nmBase.startsWith(server.baseUrl()));
        return main;
    }

    /** Taps a platform in the hub's grid and returns the link screen it opens. */
    static LinkDownloadActivity openPlatform(LinkDownloaderMain main, int index) {
        RecyclerView grid = main.findViewById(R.id.itemList_recycler);
        MediaJobSupport.tap(grid, index);
        // The index is the zero-based adapter position of the platform in the grid.
        return MediaJobSupport.next(main, LinkDownloadActivity.class);
    }

    /** Types the text into the link field and taps download. */
    static void submit(LinkDownloadActivity link, String text) {
        link.linkInput.setText(text);
        link.findViewById(R.id.relative_download).performClick();
        MediaJobSupport.idle();
    }
}
