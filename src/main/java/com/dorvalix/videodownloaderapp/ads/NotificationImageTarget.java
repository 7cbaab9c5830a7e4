/*
 * Glide target that turns a downloaded image into a push notification. onResourceReady fills
 * collapsed and expanded custom layouts with the title, message, call-to-action text and bitmap.
 * It then builds a tap intent that opens SplashActivity with a reel or series id, creates the
 * channel where needed, and posts the notification when POST_NOTIFICATIONS is granted.
 * onLoadFailed reuses the same path with a null bitmap.
 */
package com.dorvalix.videodownloaderapp.ads;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorvalix.videodownloaderapp.activities.SplashActivity;
import com.kol.videodownloader.videosaver.storysaver.R;

/**
 * Builds and posts the notification once the image is ready; without an image it posts without
 * the picture.
 */
class NotificationImageTarget extends CustomTarget<Bitmap> {
    /**
     * Supplies the package name, the channel's display name and NotificationManagerCompat.
     */
    public final MyFirebaseMessagingService service;
    public final String title;
    public final String message;
    public final String ctaText;
    /**
     * The Context for the tap intent, the PendingIntent and the builder; it is the same type as
     * service.
     */
    public final MyFirebaseMessagingService appService;
    public final String reelId;
    public final String seriesId;

    public NotificationImageTarget(MyFirebaseMessagingService service, String title, String message, String ctaText, MyFirebaseMessagingService appService, String reelId, String seriesId) {

        this.service = service;
        this.title = title;
        this.message = message;
        this.ctaText = ctaText;
        this.appService = appService;
        this.reelId = reelId;
        this.seriesId = seriesId;
    }

    @Override
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        // RemoteViews are built from layout ids and drawn outside this process, so only the view
        // operations recorded on them below reach the layouts.
        RemoteViews collapsedView = new RemoteViews(service.getPackageName(), R.layout.notification_collapsed);
        RemoteViews expandedView = new RemoteViews(service.getPackageName(), R.layout.notification_expanded);
        collapsedView.setTextViewText(R.id.notification_title, this.title);
        collapsedView.setTextViewText(R.id.notification_message, this.message);
        expandedView.setTextViewText(R.id.notification_title, this.title);
        expandedView.setTextViewText(R.id.notification_message, this.message);
        // Only the expanded layout shows the call-to-action text.
        expandedView.setTextViewText(R.id.btnCta, this.ctaText);
        // When called from onLoadFailed, bitmap is null and is passed through as it is.
        collapsedView.setImageViewBitmap(R.id.notification_image, bitmap);
        expandedView.setImageViewBitmap(R.id.expanded_image, bitmap);
        // Every tap opens SplashActivity; the extras added next decide what the splash screen
        // receives.
        Intent mainIntent = new Intent(appService, SplashActivity.class);
        // reelId takes precedence; seriesId is sent only when reelId is null or empty.
        if (reelId != null && !reelId.isEmpty()) {
            mainIntent.putExtra("reelId", reelId);
        } else {
            if (seriesId != null && !seriesId.isEmpty()) {
                mainIntent.putExtra("seriesId", seriesId);
            }
        }
        // With FLAG_ACTIVITY_CLEAR_TOP, if SplashActivity is already in the task, the activities
        // above it are closed and it receives this intent.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Apps targeting API 31 and later must state mutability on every PendingIntent. Each
        // message gets its own request code, so it does not reuse an earlier one with its extras.
        PendingIntent contentIntent = PendingIntent.getActivity(appService, (int) System.currentTimeMillis(), mainIntent, PendingIntent.FLAG_IMMUTABLE);
        // This channel id must match the channel created below, because on API 26 and later a
        // notification for an unknown channel is not shown.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(appService, "hd_video_player_id_1");
        notificationBuilder.setSmallIcon(R.drawable.ic_icon_notification_small);
        notificationBuilder.setCustomContentView(collapsedView);
        notificationBuilder.setCustomBigContentView(expandedView);
        // Wraps the custom views in the system-drawn header and actions.
        notificationBuilder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        // The notification is removed when the user taps it.
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setContentIntent(contentIntent);
        // Priority applies below API 26; from API 26 on, the channel's IMPORTANCE_HIGH decides
        // instead.
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(service);
        // Runs only on API 26 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not reset the importance the user
            // chose, so repeating this for every message only truly creates the channel the first
            // time.
            notificationManagerCompat.createNotificationChannel(new NotificationChannel("hd_video_player_id_1", service.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
        }
        // Without POST_NOTIFICATIONS granted, the built notification is dropped silently.
        if (ContextCompat.checkSelfPermission(service, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Casting the millisecond time to int gives each message its own id in practice, so later
        // notifications do not replace earlier ones.
        notificationManagerCompat.notify((int) System.currentTimeMillis(), notificationBuilder.build());
    }

    /**
     * A missing or failed image still posts the notification, without the picture.
     */
    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
        onResourceReady(null, null);
    }

    /**
     * Nothing here holds the bitmap after onResourceReady, so there is nothing to release.
     */
    @Override
    public final void onLoadCleared(Drawable drawable) {
    }
}
