/*
 * Drives the messaging service's onMessageReceived with a data-only push and checks what lands in
 * the shadow NotificationManager. The first message carries an image URL served by a local stub
 * server, so its notification is posted asynchronously and the test polls the main looper until it
 * appears. The second message omits the image and is posted after a single idle. The two
 * notifications are then told apart by the seriesId extra saved in their content intents.
 */
package com.dorvalix.videodownloaderapp.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.dorvalix.videodownloaderapp.activities.SplashActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import stubserver.StubServer;

/** Issue 15 (J23): a push message posts a notification whose tap opens SplashActivity with its id. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    @Test
    public void messagePostsNotificationOpeningSplashWithItsSeries() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Posting notifications needs this runtime permission; without the grant nothing would
        // reach the manager and the polling loop would run to its limit.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // Port 0 lets the stub server pick a free port, so baseUrl supplies the real address for
        // the image link.
        StubServer server = StubServer.start(0);
        Map<String, String> data = new HashMap<>();
        data.put("title", "New episode");
        data.put("message", "Watch it now");
        data.put("seriesId", "s42");
        try {
            data.put("image", server.baseUrl() + "media/push.png");
            service.onMessageReceived(new RemoteMessage.Builder("app").setData(data).build());
            // Polls at most 400 times with 25 ms sleeps, about ten seconds, and stops as soon as
            // one notification exists; both idling and real sleeping are needed because the image
            // fetch does not run on the main looper alone.
            for (int i = 0; i < 400 && shadowOf(manager).size() == 0; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(25);
            }
        } finally {
            // Stopped in finally so a failed post still frees the port; the image is not needed
            // once the loop ends.
            server.stop();
        }
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("hd_video_player_id_1", posted.get(0).getChannelId());
        // The saved intent is the one wrapped by the PendingIntent, which is what a tap would
        // launch.
        Intent open = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("s42", open.getStringExtra("seriesId"));
        // A series push must not also carry a reel target.
        assertNull(open.getStringExtra("reelId"));

        // Without an image the notification is still posted (a millisecond later: its id is the time).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
        // The same map is reused, so the missing image and the new seriesId are the only
        // differences from the first message.
        data.remove("image");
        data.put("seriesId", "s43");
        service.onMessageReceived(new RemoteMessage.Builder("app").setData(data).build());
        shadowOf(Looper.getMainLooper()).idle();
        // Two entries show the second post did not replace the first, as a notification posted
        // under the same id would.
        assertEquals(2, shadowOf(manager).size());
        // Each notification opens its own series.
        assertEquals(Arrays.asList("s42", "s43"), shadowOf(manager).getAllNotifications().stream()
                .map(each -> shadowOf(each.contentIntent).getSavedIntent().getStringExtra("seriesId")).sorted().collect(Collectors.toList()));
    }
}
