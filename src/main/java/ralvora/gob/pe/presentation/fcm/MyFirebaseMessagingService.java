/*
 * Receives Firebase Cloud Messaging messages and turns them into background work and a
 * notification that can be tapped. A non-empty data payload queues one MyWorker run. A data title
 * fills notificationData, a field that is never cleared between messages. A notification payload
 * then shows a notification whose tap opens SplashActivity carrying that data. The data step runs
 * before the notification step, so the tap intent carries the current message's data whenever that
 * message has a title. Token refreshes are only logged.
 */
package ralvora.gob.pe.presentation.fcm;

import androidx.core.app.NotificationCompat;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.messaging.RemoteMessage;

import com.google.firebase.messaging.FirebaseMessagingService;

import core.app.layers.domain.model.notification.NotificationData;

import ralvora.gob.pe.R;
import ralvora.gob.pe.presentation.ui.activities.SplashActivity.SplashActivity;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Serialised into the tap intent's extras under NOTIFICATION_DATA, which putSerializable
     * accepts because NotificationData is Serializable.
     */
    public NotificationData notificationData = null;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.d("MyFirebaseMsgService", "From: " + remoteMessage.getFrom());

        // Any data entry queues the worker, whether or not a title is present. The worker gets no
        // input from the message.
        if (remoteMessage.getData().size() > 0) {

            Log.d("MyFirebaseMsgService", "Message data payload: " + remoteMessage.getData());

            OneTimeWorkRequest.Builder myBuilder = new OneTimeWorkRequest.Builder(MyWorker.class);
            // Now create the Request using the builder
            OneTimeWorkRequest myWork = myBuilder.build();
            // Then enqueue the request
            // Enqueueing needs WorkManager to be initialised; without it this handler throws
            // rather than dropping the work.
            WorkManager workManager = WorkManager.getInstance(this);
            workManager.enqueue(myWork);
        }

        // Only a data title replaces notificationData. Otherwise the value from an earlier
        // message, or null, is kept.
        if (remoteMessage.getData() != null && remoteMessage.getData().get("title") != null) {

            Log.e("MyFirebaseMsgService", "=================================== onMessageReceived: data ===================================\n"
                    + remoteMessage.getData().get("title"));

            notificationData = new NotificationData();
            notificationData.setTitle(remoteMessage.getData().get("title"));
            // body is null when the data map has only a title. action is set only when present and
            // is left unset otherwise.
            notificationData.setBody(remoteMessage.getData().get("body"));

            if (remoteMessage.getData().get("action") != null)
                notificationData.setAction(remoteMessage.getData().get("action"));
        }

        /**
         * NOTIFICATION
         */
        if (remoteMessage.getNotification() != null) {
            Log.d("MyFirebaseMsgService", "Message Notification Body: " + remoteMessage.getNotification().getBody());

            String body = remoteMessage.getNotification().getBody();
            // Both come from the notification payload, not from the data map, so the text shown
            // can differ from what notificationData carries.
            String title = remoteMessage.getNotification().getTitle();

            //Build the notification
            Intent intent = new Intent(this, SplashActivity.class);
            // NEW_TASK is required to start an activity from a service. Combined with CLEAR_TASK,
            // it clears any existing task so that the splash screen starts fresh.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            if (notificationData != null) {
                Bundle b = new Bundle();
                b.putSerializable("NOTIFICATION_DATA", notificationData);
                intent.putExtras(b);
            }

            // FLAG_ONE_SHOT lets this tap intent be used only once; FLAG_UPDATE_CURRENT gives it
            // this message's extras when an earlier one is still pending.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

            // The builder and the channel created below use this same id, so on Oreo and later the
            // notification is posted to that channel.
            String channelId = getString(R.string.default_notification_channel_id);

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);
            builder.setSmallIcon(R.drawable.ic_peru_header);
            builder.setContentTitle(title);
            builder.setContentText(body);
            builder.setAutoCancel(true);
            builder.setSound(defaultSoundUri);
            NotificationCompat.InboxStyle lineStyle = new NotificationCompat.InboxStyle();
            // The BigTextStyle set next replaces this InboxStyle, because a builder holds only one
            // style. The expanded view therefore shows the full body as wrapped text.
            lineStyle.addLine(body);
            builder.setStyle(lineStyle);
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(body);
            builder.setStyle(bigTextStyle);
            builder.setContentIntent(pendingIntent);

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // Since android Oreo notification channel is needed.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(channelId,
                        "Channel human readable title",
                        NotificationManager.IMPORTANCE_HIGH);
                // Creating a channel whose id already exists adds no second channel, so calling
                // this for each message still leaves one channel.
                notificationManager.createNotificationChannel(channel);
            }

            // The fixed id 0 makes each new notification replace the previous one instead of
            // stacking beside it.
            notificationManager.notify(0 /* ID of notification */, builder.build());

        }
    }

    @Override
    public void onNewToken(String token) {
        Log.d("MyFirebaseMsgService", "Refreshed token");
    }

}
