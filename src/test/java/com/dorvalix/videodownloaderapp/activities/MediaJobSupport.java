/*
 * Shared steps for the job tests. startServer starts a local server, points the config address at
 * it and clears cached singletons, so it must run before any screen is built. openHub, click, next
 * and tap move between screens by reading the intents Robolectric records and building the next
 * activity from them. plays finds a screen's PlayerView and waits for playback. idle and waitFor
 * drive the main looper, because work on background threads reaches the UI only through posted
 * callbacks.
 */
package com.dorvalix.videodownloaderapp.activities;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.media3.common.Player;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvalix.videodownloaderapp.apis.ApiClient;
import com.dorvalix.videodownloaderapp.db.FolderDatabase;
import com.dorvalix.videodownloaderapp.interfaces.RetrofitClient;
import com.dorvalix.videodownloaderapp.utils.DbHelper;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import stubserver.StubServer;

/** Shared steps of the media job tests (categories, live, reels, shorts, skits, status saver). */
final class MediaJobSupport {
    private MediaJobSupport() {
    }

    /** Starts the server stand-in, points the config address at it and drops earlier singletons. */
    static StubServer startServer() throws Exception {
        // Port 0 lets the server take any free port, so every test can start its own.
        StubServer server = StubServer.start(0);
        // Set before any screen is built, so the config is fetched from this server.
        System.setProperty("app.config.url", server.configUrl());
        // Process-wide singletons built from an earlier test's server or storage.
        ApiClient.retrofit = null;
        RetrofitClient.retrofit = null;
        FolderDatabase.instance = null;
        DbHelper.instance = null;
        return server;
    }

    /** Starts the app at its launcher and returns the hub it opens. */
    static MenuActivity openHub() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash screen starts the hub only after its own work, so the test waits for an
        // intent to be recorded.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return next(splash, MenuActivity.class);
    }

    /** Clicks the view and builds the activity the click started. */
    static <T extends Activity> T click(Activity from, int viewId, Class<T> type) {
        from.findViewById(viewId).performClick();
        return next(from, type);
    }

    /** Builds the activity the given one started last. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails, naming the intent received or null, when nothing or another screen was started.
        assertTrue("expected " + type.getSimpleName() + " but got " + intent,
                intent != null && type.getName().equals(intent.getComponent().getClassName()));
        // setup takes the activity through create, start and resume.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the row at position, on the view of it that listens for clicks, once it is laid out. */
    static void tap(RecyclerView list, int position) {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // find checks the row first and then its children depth first, so the first view with a
        // listener gets the click; the row itself is clicked when no view has one.
        View target = find(row, View.class, View::hasOnClickListeners);
        (target != null ? target : row).performClick();
    }

    /** The player of the screen's PlayerView, once it is set to play. */
    private static Player playing(Activity screen) {
        PlayerView view = find(screen.getWindow().getDecorView(), PlayerView.class, v -> true);
        // Some screens attach the player after setup; waiting for playWhenReady as well means the
        // player has also been told to play.
        waitFor(() -> view.getPlayer() != null && view.getPlayer().getPlayWhenReady());
        return view.getPlayer();
    }

    /** The screen's player once it has loaded the clip and played it (the clip is short). */
    static Player plays(Activity screen) {
        Player player = playing(screen);
        waitFor(() -> player.getPlaybackState() == Player.STATE_READY || player.getPlaybackState() == Player.STATE_ENDED);
        assertNull(player.getPlayerError());
        return player;
    }

    /**
     * Depth-first search that checks a node before its children and returns the first view of the
     * type that passes the test, or null when none does.
     */
    private static <T extends View> T find(View root, Class<T> type, Predicate<T> test) {
        if (type.isInstance(root) && test.test(type.cast(root))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void idle() {
        // Runs tasks due within the next 20 ms of looper time, so short delays the screens post
        // also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Idles the main looper until the condition holds (background threads and callbacks). */
    static void waitFor(BooleanSupplier condition) {
        // The limit is 15 seconds of wall time, not looper time, because background threads run in
        // real time.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            // Checked before each idle, so a condition that never holds fails with "timed out".
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            try {
                // Gives background threads time to progress between looper runs.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A final idle runs callbacks posted together with the change the condition saw.
        idle();
    }
}
