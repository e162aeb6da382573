/*
 * Shows a notification that arrives inside a broadcast intent: onReceive takes the Notification
 * parcelable and an integer id from the extras and posts it. On Android O and later it first
 * creates a high-importance channel with id "10001".
 */
package ralvora.gob.pe.presentation.ui.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

public class MyNotificationPublisher extends BroadcastReceiver {

    public static final String TAG = MyNotificationPublisher.class.getSimpleName();
    public static String notificationIdKey = "notification-id";

    public static String notificationKey = "notification";

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e(TAG, "onReceive: ");
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = intent.getParcelableExtra(notificationKey);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = "10001";
            // Creating a channel that already exists does not change its importance, so repeating
            // this on every broadcast is harmless.
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // When the id extra is missing it defaults to 0, so such notifications replace one
        // another.
        int id = intent.getIntExtra(notificationIdKey, 0);
        notificationManager.notify(id, notification);
    }
}
