/*
 * Turns incoming push data messages into notifications. The title, message, image, reelId,
 * seriesId and ctaText values are read from the data map and handed, with the loaded image, to
 * NotificationImageTarget.
 */
package com.dorvalix.videodownloaderapp.ads;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        // Messages with an empty data map are ignored; any absent key yields null, which is passed
        // on as is.
        if (!remoteMessage.getData().isEmpty()) {
            String title = remoteMessage.getData().get("title");
            String message = remoteMessage.getData().get("message");
            String imageUrl = remoteMessage.getData().get("image");
            String reelId = remoteMessage.getData().get("reelId");
            String seriesId = remoteMessage.getData().get("seriesId");
            String ctaText = remoteMessage.getData().get("ctaText");
            // Load the image as a bitmap; the target then builds and posts the notification.
            RequestBuilder<Bitmap> builder = Glide.with(this).asBitmap().load(imageUrl);
            builder.into(new NotificationImageTarget(this, title, message, ctaText, this, reelId, seriesId));
        }
    }
}
