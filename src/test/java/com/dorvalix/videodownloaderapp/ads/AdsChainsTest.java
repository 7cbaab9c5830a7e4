/*
 * Calls each AdsManager entry point as the app's screens do and checks that every chain, whose
 * networks never fill here, reaches its end and returns control. The tests watch for that return
 * through the listener count, a hidden container, or a finishing screen. Config is stored as JSON
 * in preferences, and the manager's cached copy is dropped so the next call reads it. The counters
 * and the block flag are process-wide, so they are reset before and after every test. Most chains
 * end asynchronously, so tests check state both before and after running the main looper.
 */
package com.dorvalix.videodownloaderapp.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.job.JobScheduler;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.dorvalix.videodownloaderapp.MyApp;
import com.google.gson.Gson;
import com.kol.videodownloader.videosaver.storysaver.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubserver.StubServer;

/**
 * Issue 4 and 3: every kind of AdsManager chain, called as the screens call it, runs through the
 * SDK stand-ins (which never fill) to its end and hands control back.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsChainsTest {
    private ActivityController<AppCompatActivity> screen;
    private AppCompatActivity activity;
    /**
     * How many times a chain handed control back through the listener.
     */
    private int closed;
    private final AdsManager.InterstitialListener listener = () -> closed++;

    @Before
    @After // AdsManager is process-wide: no ads-on config may reach the next test
    public void resetAdsManager() {
        // Drops the cached config so nothing from an earlier test is read; each counter goes back
        // to 1 so pacing starts afresh.
        AdsManager.INSTANCE.setAppConfig(null);
        AdsManager.INSTANCE.setInterCount(1);
        AdsManager.INSTANCE.setExtraInterCount(1);
        AdsManager.INSTANCE.setReelInterCount(1);
        AdsManager.INSTANCE.setAppOpenCount(1);
        AdsManager.appOpenBlocked = false;
    }

    @Before
    public void setUp() {
        screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        activity = screen.get();
    }

    /** A config with ads on and an id for every network, cached where the app keeps it. */
    private AppResponseModel adsOn() {
        AppResponseModel config = new AppResponseModel();
        config.adEnabled = true;
        // Chained assignments give every id field the value "unit".
        config.aIdxOpen = config.aIdxIntr = config.aIdxBanner = config.aIdxNative = config.aIdxNativei = "unit";
        config.aTpInter = config.aTpBanner = config.aTpNative = "unit";
        return config;
    }

    /** Ads on, with the web interstitial first in the chain, and its page and image addresses. */
    private AppResponseModel webInterstitialOn() {
        AppResponseModel config = adsOn();
        // W puts the web interstitial first; with an extra count of 1, the first fallback call
        // already shows it, as the tests below rely on.
        config.cInterNetwrk = "W";
        config.eExtraIntrCnt = 1;
        config.aWebUrl1 = "http://127.0.0.1:1/offer";
        config.aWebAdBase = "http://127.0.0.1:1/web/";
        config.aWebInter = "ad.png";
        return config;
    }

    private void store(AppResponseModel config) {
        // Written under the key the app reads its config from; clearing the cached copy makes the
        // next AdsManager call parse this JSON.
        AppPreference.savePreference(activity, "mastyerAdfsData", new Gson().toJson(config));
        AdsManager.INSTANCE.setAppConfig(null);
    }

    private static void idle() {
        // Runs everything posted to the main looper so chains that continue through posted work
        // can finish.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private LinearLayout container() {
        LinearLayout container = new LinearLayout(activity);
        // Set as content so the container is attached to a window while ads load into it.
        activity.setContentView(container);
        return container;
    }

    @Test
    public void adsOffHandsControlBackAtOnce() {
        AdsManager.showInterstitialOnCount(activity, true, listener);
        AdsManager.showInterstitialFallback(activity, listener);
        AdsManager.showReelInterstitial(activity, listener);
        // With no config every chain hands back at once, so all three listener calls happen
        // without idling.
        assertEquals(3, closed);
        LinearLayout small = container(), large = new LinearLayout(activity);
        AdsManager.loadNativeSmall(activity, small, "CONTINUE", "");
        AdsManager.loadNativeAd(activity, large, "", "");
        assertEquals(View.GONE, small.getVisibility());
        assertEquals(View.GONE, large.getVisibility());
        AdsManager.handleBackPress(activity);
        // With ads off, back finishes the screen directly.
        assertTrue(activity.isFinishing());
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // A null next intent only finishes the home screen.
        AdsManager.handleBackNavigation(null, home);
        assertTrue(home.isFinishing());
    }

    @Test
    public void startUpFetchesConfigFromSettableAddressAndRunsSplashChain() throws Exception {
        StubServer server = StubServer.start(0);
        int[] started = new int[1];
        try {
            // Points the config fetch at the stub server; the property is cleared in finally so
            // later tests are unaffected.
            System.setProperty("app.config.url", server.configUrl());
            AdsManager.fetchAdConfig(activity, () -> started[0]++);
            // Polls up to 200 times with 25 ms pauses, about five seconds, idling the main looper
            // each round so the fetch's callback can run.
            for (int i = 0; i < 200 && started[0] == 0; i++) {
                idle();
                Thread.sleep(25);
            }
        } finally {
            System.clearProperty("app.config.url");
            server.stop();
        }
        assertEquals(1, started[0]);
        assertEquals(server.baseUrl() + "nm/", AdsManager.getConfig(activity).nmBase);
        assertTrue(AppPreference.getPreference(activity, "mastyerAdfsData", "").contains("\"rilEp\":\"reels\""));

        // Splash: App Open, then the AdMob and TradPlus interstitials fail in turn; start-up goes on.
        AppResponseModel config = adsOn();
        config.dSplsEnbl = true;
        config.fbAppId = config.fbAppTkn = "fb";
        config.enbllogs = true;
        store(config);
        AdsManager.INSTANCE.initAds(activity);
        assertEquals(1001, activity.getSystemService(JobScheduler.class).getAllPendingJobs().get(0).getId());
        // The splash chain has not handed back yet; it does so only when the main looper runs,
        // taking the count from 1 to 2.
        assertEquals(1, started[0]);
        idle();
        assertEquals(2, started[0]);
    }

    @Test
    public void interstitialIsPacedAndFallsThroughEveryNetwork() {
        AppResponseModel config = adsOn();
        // Interstitial order is network T first, then G.
        config.cInterNetwrk = "T,G";
        store(config);
        AdsManager.showInterstitialOnCount(activity, false, listener);
        assertEquals(1, closed); // first call of eIntrCnt = 2: skipped
        AdsManager.showInterstitialOnCount(activity, false, listener);
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // TradPlus loading dialog
        // Running the looper lets both networks fail in turn; control comes back once and the
        // loading dialog is dismissed.
        idle();
        assertEquals(2, closed);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Forced: TradPlus fails, then the AdMob request reaches its failure callback.
        AdsManager.showInterstitialOnCount(activity, true, listener);
        idle();
        assertEquals(3, closed);
        // After the failures no interstitial object is left behind.
        assertNull(AdsManager.INSTANCE.getCurrentInterstitial());
    }

    @Test
    public void extraAndReelChainsEndInOneClose() {
        AppResponseModel config = adsOn();
        // Four fallback codes are tried in order; none fills, so the single close arrives only
        // after the looper runs.
        config.cInterNetwrk = "GO,GN,TN,W";
        config.eExtraIntrCnt = 1;
        config.reelIntrNetwrk = "G";
        // Reels show on every second call: the first call hands back at once, and the second runs
        // the G chain.
        config.reelIntrScrlCnt = 2;
        store(config);
        AdsManager.showInterstitialFallback(activity, listener);
        assertEquals(0, closed);
        idle();
        assertEquals(1, closed);
        AdsManager.showReelInterstitial(activity, listener);
        assertEquals(2, closed); // first scroll of two: skipped
        AdsManager.showReelInterstitial(activity, listener);
        idle();
        assertEquals(3, closed);
    }

    @Test
    public void nativeAndBannerChainsHideTheirContainerAtTheEnd() {
        AppResponseModel config = adsOn();
        config.gEnblNativeSmall = config.gEnblNativeLarge = true;
        // Small native tries T, G, TB, then BC; large tries T, G, B, W. The default small slot
        // uses BC, which passes to the banner order T, GA, GB, GCB, W.
        config.cExtrNtivSmlNetwrk = "T,G,TB,BC";
        config.cExtrNtivLrgNetwrk = "T,G,B,W";
        config.cNativeNetwrk = "BC";
        config.cBannerNetwrk = "T,GA,GB,GCB,W";
        store(config);
        LinearLayout small = container(), large = new LinearLayout(activity), banner = new LinearLayout(activity);
        AdsManager.loadNativeSmall(activity, small, "CONTINUE", "");
        // While the chain loads, the container is shown with a card layout inflated into it; it is
        // hidden only after every network fails.
        assertEquals(View.VISIBLE, small.getVisibility());
        assertNotNull(small.findViewById(R.id.cardLayout));
        idle();
        assertEquals(View.GONE, small.getVisibility());
        AdsManager.loadNativeAd(activity, large, "", "");
        idle();
        assertEquals(View.GONE, large.getVisibility());
        // "BC" hands the container to the banner chain: TradPlus, adaptive, fixed, collapsible, web.
        AdsManager.loadNativeSmallDefault(activity, banner, "bottom");
        idle();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void webAdClosesAfterCountdownAndOpensThePageOnTap() {
        AppResponseModel config = webInterstitialOn();
        store(config);
        AdsManager.showInterstitialFallback(activity, listener);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Advances the clock by the config's own delay so the countdown ends and the close control
        // responds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(config.eIntNatDly));
        dialog.findViewById(R.id.rl_close).performClick();
        assertEquals(1, closed);
        assertFalse(dialog.isShowing());

        AdsManager.showInterstitialFallback(activity, listener);
        // Tapping the creative closes the ad and starts WebAdOpenerActivity with the offer page.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_qureka_image).performClick();
        assertEquals(2, closed);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebAdOpenerActivity.class.getName(), opened.getComponent().getClassName());
        WebAdOpenerActivity web = Robolectric.buildActivity(WebAdOpenerActivity.class, opened).setup().get();
        // The page is the content's first child, and its last loaded URL must be the configured
        // offer address.
        WebView page = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(config.aWebUrl1, shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void countdownsWithNoDelayEnableCloseAtOnce() {
        AppResponseModel config = webInterstitialOn();
        // With a zero delay the close control works without advancing the clock.
        config.eIntNatDly = 0;
        store(config);
        AdsManager.showInterstitialFallback(activity, listener);
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_close).performClick();
        assertEquals(1, closed);
        // The TradPlus native interstitial counts down on its own layout while the ad loads.
        config.cInterNetwrk = "TN";
        store(config);
        AdsManager.showInterstitialFallback(activity, listener);
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.iv_counter).getVisibility());
        idle();
    }

    @Test
    public void webVideoAdAfterAnEmptyWebListShowsAndPlays() {
        AppResponseModel config = adsOn();
        config.gEnblNativeSmall = true;
        // Native small tries W, then BC, which hands the container to the banner chain; that
        // chain's only step is a web creative ending in .mp4.
        config.cExtrNtivSmlNetwrk = "W,BC";
        config.cBannerNetwrk = "W";
        config.aWebAdBase = "http://127.0.0.1:1/web/";
        config.aWebBanner = "ad.mp4";
        store(config);
        LinearLayout small = container();
        AdsManager.loadNativeSmall(activity, small, "", "");
        assertEquals(View.VISIBLE, small.getVisibility());
        // The container already holds a playing VideoView without the looper being idled.
        assertTrue(((VideoView) small.getChildAt(0)).isPlaying());
    }

    @Test
    public void backAndExitLeaveOnlyAfterTheirAd() {
        AppResponseModel config = adsOn();
        // Back press with ads on: the screen stays until the chain, here G alone with both counts
        // at 1, has ended.
        config.eAdBack = true;
        config.cInterNetwrk = "G";
        config.eExtraIntrCnt = 1;
        config.eIntrCnt = 1;
        store(config);
        AdsManager.handleBackPress(activity);
        assertFalse(activity.isFinishing());
        idle();
        assertTrue(activity.isFinishing());

        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Intent next = new Intent(home, WebAdOpenerActivity.class);
        // With a next intent, home finishes and that screen starts only after the ad chain ends.
        AdsManager.handleBackNavigation(next, home);
        assertFalse(home.isFinishing());
        idle();
        assertTrue(home.isFinishing());
        assertEquals(next.getComponent(), shadowOf(home).getNextStartedActivity().getComponent());
    }

    @Test
    public void appOpenShowsOnReturnToForegroundUnlessBlocked() {
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        assertSame(app, MyApp.instance); // MyApp.onCreate ran through the SDK stand-ins
        AppResponseModel config = adsOn();
        config.eInAppOpenCnt = 1;
        store(config);
        // The process lifecycle outlives each test's MyApp and keeps their AppOpenManagers; the oldest would fill
        // the shared cache from its own empty storage. As on a device, the screen in front has read the config.
        AdsManager.getConfig(activity);
        // A device starts the manifest's providers, ProcessLifecycleOwner's among them, with the process;
        // Robolectric starts one when it is first asked for. Then the app comes to the foreground, blocked.
        AdsManager.appOpenBlocked = true;
        // Opening and closing a client is enough to start the provider.
        app.getContentResolver().acquireContentProviderClient(app.getPackageName() + ".lifecycle-process").close();
        // A fresh screen built after the provider is up, so the process lifecycle sees its start.
        screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        activity = screen.get();

        leaveAndComeBack();
        // While blocked, no loading dialog appears even after the 500 ms wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(ShadowDialog.getLatestDialog());

        // 500 ms after the return the App Open load runs behind its loading dialog, fails, and the
        // chain ends with the dialog dismissed; the user is still on the same screen.
        AdsManager.appOpenBlocked = false;
        leaveAndComeBack();
        // Right after the return nothing shows yet; the dialog comes only after the 500 ms delay.
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Dialog loading = ShadowDialog.getLatestDialog();
        assertSame(activity, ((ContextWrapper) loading.getContext()).getBaseContext()); // over this app's current screen
        assertNotNull(loading.findViewById(R.id.loadingMessage));
        // Dismissed after the failed load, with no screen started and the current one still open.
        assertFalse(loading.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        leave(); // back in the background for later tests
    }

    /** The app goes to the background: the process stops 700 ms after the last pause. */
    private void leave() {
        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
    }

    /** The app goes to the background and comes back; Robolectric's restart() runs onRestart and onStart. */
    private void leaveAndComeBack() {
        leave();
        // resume() after restart brings the screen, and with it the process, back to the
        // foreground.
        screen.restart().resume();
    }
}
