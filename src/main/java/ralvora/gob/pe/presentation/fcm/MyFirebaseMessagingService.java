package ralvora.gob.pe.presentation.fcm;

import a.y.h_2;
import a.y.j_2;
import a.y.r.f_2;
import a.y.r.i_2;
import a.y.r.p.c_2;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import c.b.c.q.b_2;

import com.google.firebase.messaging.FirebaseMessagingService;

import app.core.common.domain.model.notification.NotificationData;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import ralvora.gob.pe.R;
import ralvora.gob.pe.presentation.ui.activities.SplashActivity.SplashActivity;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public NotificationData notificationBuilder = null;

    /**
     * A non-empty data payload enqueues one MyWorker run. A data title is kept for the tap intent.
     * A notification part is shown to the user.
     */
    @Override
    public void a(b_2 remoteMessage) {

        Log.d("MyFirebaseMsgService", "From: " + remoteMessage.b.getString("from"));

        // Only messages carrying data start background work, one new request per message.
        if (remoteMessage.f().size() > 0) {

            Log.d("MyFirebaseMsgService", "Message data payload: " + remoteMessage.f());

            j_2.a_2 myBuilder = new j_2.a_2(MyWorker.class);
            // Now create the Request using the builder
            if (myBuilder.a && Build.VERSION.SDK_INT >= 23 && myBuilder.c.j.c) {
                throw new IllegalArgumentException("Cannot set backoff criteria on an idle mode job");
            }
            j_2 myWork = new j_2(myBuilder);
            myBuilder.b = UUID.randomUUID();
            (myBuilder.c = new a.y.r.o.j_2(myBuilder.c)).a_6 = myBuilder.b.toString();
            // Then enqueue the request
            i_2 workManager = i_2.c();
            // Enqueueing needs WorkManager to be initialised; without it this handler throws
            // rather than dropping the work.
            if (workManager == null) {
                throw new IllegalStateException("WorkManager is not initialized properly.  The most likely cause is that you disabled WorkManagerInitializer in your manifest but forgot to call WorkManager#initialize in your Application#onCreate or a ContentProvider.");
            }
            List list = Collections.singletonList(myWork);
            if (list.isEmpty()) {
                throw new IllegalArgumentException("beginWith needs at least one OneTimeWorkRequest.");
            }
            f_2 continuation = new f_2(workManager, list);
            // A continuation already marked as enqueued is only logged, never enqueued a second
            // time.
            if (!continuation.h) {
                c_2 enqueueRunnable = new c_2(continuation);
                ((a.y.r.p.k.b_2) continuation.a_6.d).e.execute(enqueueRunnable);
                continuation.i = enqueueRunnable.c;
            } else {
                h_2.a().d(f_2.j, String.format("Already enqueued work ids (%s)", TextUtils.join(", ", continuation.e)));
            }
        }

        // Only a data title replaces notificationBuilder. Otherwise the value from an earlier
        // message, or null, is kept.
        if (remoteMessage.f() != null && remoteMessage.f().get("title") != null) {

            Log.e("MyFirebaseMsgService", "=================================== onMessageReceived: data ===================================\n"
                    + remoteMessage.f().get("title"));

            notificationBuilder = new NotificationData();
            notificationBuilder.setTitle(remoteMessage.f().get("title"));
            notificationBuilder.setBody(remoteMessage.f().get("body"));

            // action is optional and left unset when absent.
            if (remoteMessage.f().get("action") != null)
                notificationBuilder.setAction(remoteMessage.f().get("action"));
        }

        /**
         * NOTIFICATION
         */
        if (remoteMessage.h() != null) {
            Log.d("MyFirebaseMsgService", "Message Notification Body: " + remoteMessage.h().b);

            // The shown text comes from the notification part, not from the data title and body.
            String body = remoteMessage.h().b;
            String title = remoteMessage.h().a;

            final NotificationData notificationData = notificationBuilder;

            //Build the notification
            Intent intent = new Intent(this, SplashActivity.class);
            // Starts SplashActivity in a fresh task and clears any existing one, so a tap always
            // enters through the splash screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            if (notificationData != null) {
                Bundle b = new Bundle();
                b.putSerializable("NOTIFICATION_DATA", notificationData);
                intent.putExtras(b);
            }

            // FLAG_ONE_SHOT lets this tap intent be used only once.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent, PendingIntent.FLAG_ONE_SHOT);

            String channelId = getString(R.string.default_notification_channel_id);

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            a.h.e.i_2 builder = new a.h.e.i_2(this, channelId);
            builder.O.icon = R.drawable.ic_peru_header;
            builder.b(title);
            builder.a(body);
            // 16: auto cancel
            builder.a(16, true);
            builder.a(defaultSoundUri);
            a.h.e.j_2 lineStyle = new a.h.e.j_2();
            lineStyle.c.add(a.h.e.i_2.d(body));
            builder.a(lineStyle);
            a.h.e.h_2 bigTextStyle = new a.h.e.h_2();
            bigTextStyle.a(body);
            builder.a(bigTextStyle);
            builder.f = pendingIntent;

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // Since android Oreo notification channel is needed.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel with an id that already exists does not duplicate it, so this
                // can run on every message.
                NotificationChannel channel = new NotificationChannel(channelId,
                        "Channel human readable title",
                        NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(channel);
            }

            // Fixed id 0: each new notification replaces the one shown before it.
            notificationManager.notify(0 /* ID of notification */, builder.a());

        }
    }

    /**
     * Token refresh is only logged; the token value itself is not kept.
     */
    @Override
    public void a(String token) {
        Log.d("MyFirebaseMsgService", "Refreshed token");
    }

}
