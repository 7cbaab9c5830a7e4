/*
 * Starts the local StubServer on a free port (0) and points app.config.url at it. It then builds
 * SplashActivity through its whole startup. The loop idles the main looper, follows each started
 * activity by building it with its Intent, and prints the screen's name. finally stops the server
 * even when a step throws.
 */
package com.dorvalix.videodownloaderapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dorvalix.videodownloaderapp.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * Starts the app as its launcher does, under Robolectric, against the server stand-in, and prints
 * each screen it opens. Not a test: run it with {@code mvn -B test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(0);
        // Set before SplashActivity is built, so startup already sees this value.
        System.setProperty("app.config.url", server.configUrl());
        try {
            Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
            System.out.println("Started " + screen.getClass().getSimpleName() + " (server " + server.baseUrl() + ")");
            // 100 passes of 50 ms give about five seconds of wall time plus the looper work. Each
            // pass follows at most one newly started activity.
            for (int i = 0; i < 100; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (next != null) {
                    // The new screen is built with the started Intent so its extras reach it. The
                    // previous screen is left as it was.
                    screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                            .asSubclass(Activity.class), next).setup().get();
                    System.out.println("Now showing " + screen.getClass().getSimpleName());
                }
                Thread.sleep(50);
            }
        } finally {
            server.stop();
        }
    }
}
