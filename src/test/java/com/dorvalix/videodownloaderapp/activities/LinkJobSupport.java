package com.dorvalix.videodownloaderapp.activities;

import static com.dorvalix.videodownloaderapp.activities.MediaJobSupport.waitFor;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvalix.videodownloaderapp.ads.AdsManager;
import com.dorvalix.videodownloaderapp.interfaces.RetrofitClient;
import com.dorvalix.videodownloaderapp.utils.DbHelper;
import com.kol.videodownloader.videosaver.storysaver.R;

import org.robolectric.Robolectric;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import stubserver.StubServer;

/** Shared steps of the link-downloader job tests (waiting and opening screens: MediaJobSupport). */
final class LinkJobSupport {
    private LinkJobSupport() {
    }

    /** Starts the server stand-in and points the app's config address at it. */
    static StubServer startServer() throws Exception {
        StubServer server = StubServer.start(0);
        System.setProperty("app.config.url", server.configUrl());
        // Process-wide singletons built from an earlier test's server or storage.
        RetrofitClient.retrofit = null;
        DbHelper.instance = null;
        return server;
    }

    /** Opens the link downloader hub with the server's config in force. */
    static LinkDownloaderMain openHub(StubServer server) {
        LinkDownloaderMain main = Robolectric.buildActivity(LinkDownloaderMain.class).setup().get();
        AdsManager.fetchAdConfig(main, () -> { });
        waitFor(() -> AdsManager.getConfig(main).nmBase.startsWith(server.baseUrl()));
        // The media API client that NavigationAdListener builds, but answering on the main thread
        // as Retrofit does on a device (off Android it answers on OkHttp's thread).
        Handler ui = new Handler(Looper.getMainLooper());
        RetrofitClient.retrofit = new Retrofit.Builder().baseUrl(AdsManager.getConfig(main).nmBase)
                .addConverterFactory(GsonConverterFactory.create()).callbackExecutor(ui::post).build();
        return main;
    }

    /** Taps a platform in the hub's grid and returns the link screen it opens. */
    static LinkDownloadActivity openPlatform(LinkDownloaderMain main, int index) {
        RecyclerView grid = main.findViewById(R.id.itemList_recycler);
        MediaJobSupport.tap(grid, index);
        return MediaJobSupport.next(main, LinkDownloadActivity.class);
    }
}
