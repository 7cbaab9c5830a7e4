/*
 * Drives the notification bell on MainMenuActivity and LinkDownloaderMain through Robolectric,
 * with no real permission dialog or system settings. In the first test, MainMenuActivity starts
 * without POST_NOTIFICATIONS, so the bell is visible, and a click records a permission request.
 * After the permission is granted through the application shadow and the activity goes through
 * pause and resume, the bell is gone. A LinkDownloaderMain started after the grant never shows it.
 * In the second test the permission is marked as needing a rationale, so the click leads to a
 * snackbar whose action opens this app's system settings page.
 */
package com.dorvalix.videodownloaderapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.kol.videodownloader.videosaver.storysaver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/**
 * J25: the notification bell on MainMenuActivity and LinkDownloaderMain.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationBellTest {
    /**
     * Both tests share the application context, and the permission grant goes through its shadow,
     * so it also holds for activities built later in the same test.
     */
    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void bellAsksForThePermissionAndHidesOnceGranted() {
        ActivityController<MainMenuActivity> controller = Robolectric.buildActivity(MainMenuActivity.class).setup();
        MainMenuActivity activity = controller.get();
        View bell = activity.findViewById(R.id.ivNotification);
        assertEquals(View.VISIBLE, bell.getVisibility());
        // Robolectric shows no dialog; the request is only recorded on the activity shadow, which
        // is where the next line reads the requested permissions back.
        bell.performClick();
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.POST_NOTIFICATIONS));

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // The grant alone does not change the view; the test needs the pause and resume cycle to
        // see the bell hidden, so the activity must re-check the permission on resume.
        controller.pause().resume();
        assertEquals(View.GONE, bell.getVisibility());

        // Built after the grant, so this screen must start with its bell already hidden rather
        // than hide it on a later resume.
        ActivityController<LinkDownloaderMain> links = Robolectric.buildActivity(LinkDownloaderMain.class).setup();
        assertEquals(View.GONE, links.get().findViewById(R.id.ivNotification).getVisibility());
    }

    @Test
    public void afterARefusalTheBellOffersTheAppSettings() {
        // The rationale flag must be set before the click, since it decides which branch the click
        // takes: here the snackbar rather than the plain request.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true);
        MainMenuActivity activity = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        activity.findViewById(R.id.ivNotification).performClick();
        // Idling the main looper lets the snackbar be posted and attached, so its action view can
        // be found by the Material library's id.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        // The intent data must be the package URI of this app, for example "package:" followed by
        // the value getPackageName returns.
        assertEquals("package:" + app.getPackageName(), intent.getData().toString());
    }
}
