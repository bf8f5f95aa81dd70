package com.garriren.vvdcomic.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.garriren.vvdcomic.R;

/**
 * Helper that creates and shows system notifications using a notification
 * channel (API 26+) or the compat builder (older API levels).
 *
 * <p>The tapped notification opens the given URI via an implicit
 * {@code ACTION_VIEW} intent.</p>
 */
public final class NotificationHelper extends ContextWrapper {

    private NotificationManager notificationManager;

    public NotificationHelper(Context context) {
        super(context);
    }

    private NotificationManager getNotificationManager() {
        if (null == notificationManager) {
            notificationManager = (NotificationManager)
                    getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    /**
     * Builds and displays a system notification that opens {@code uriString}
     * when tapped.
     *
     * <p>Notification ID is always {@code 1}, so a new call replaces an
     * existing notification.</p>
     *
     * @param title     notification title
     * @param body      notification body text
     * @param uriString URI to open when the notification is tapped
     */
    public void showNotification(String title, String body, String uriString) {
        // Channel creation runs on every call on API 26 and above; creating an existing channel id
        // again does not reset user-changed settings.
        Uri uri = Uri.parse(uriString);

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_ONE_SHOT means the intent can fire only once, and later calls
        // reuse the same request code.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

        Notification notif;
        // The channel id "notific_1" must match the one given to the builder, or the notification
        // is not posted on API 26 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    "notific_1", "notific_name_1", NotificationManager.IMPORTANCE_HIGH);
            getNotificationManager().createNotificationChannel(channel);

            notif = new Notification.Builder(this.getApplicationContext(), "notific_1")
                    .setContentTitle(title)
                    .setContentText(body)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .build();
        } else {
            notif = new NotificationCompat.Builder(this.getApplicationContext())
                    .setContentTitle(title)
                    .setContentText(body)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .build();
        }

        // Fixed id 1, so each call replaces the previous notification instead of stacking.
        getNotificationManager().notify(1, notif);
    }
}
