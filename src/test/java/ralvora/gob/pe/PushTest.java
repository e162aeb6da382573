/*
 * Drives the push path under Robolectric. A RemoteMessage given to the messaging service enqueues
 * the worker, which is counted through WorkManager's tag query. It also posts a notification whose
 * tap intent carries the message's data fields to the splash. The splash then routes to the main
 * activity, either with a serialized NotificationData or with one it builds from loose title, body
 * and action extras. Helpers read WorkManager futures synchronously, build NotificationData and
 * start the splash for a stored user. The last test checks the publisher broadcast and a direct
 * worker run on their own.
 */
package ralvora.gob.pe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.concurrent.Future;

import app.dialog.FragmentTags;
import app.util.LocationPreferences;
import core.app.layers.domain.model.notification.NotificationData;
import ralvora.gob.pe.presentation.fcm.MyFirebaseMessagingService;
import ralvora.gob.pe.presentation.fcm.MyWorker;
import ralvora.gob.pe.presentation.ui.activities.SplashActivity.SplashActivity;
import ralvora.gob.pe.presentation.ui.activities.main.PakiMainActivity;
import ralvora.gob.pe.presentation.ui.fragment.AlertsFragment;
import ralvora.gob.pe.presentation.ui.utils.MyNotificationPublisher;

/**
 * Push messages: the messaging service, the splash and alerts tab they open, the publisher and the worker.
 */
public class PushTest extends AppTest {

    /**
     * WorkRequest builders add the worker class name as a default tag, so this name finds every
     * run of the worker, including those the service enqueues.
     */
    private static final String WORKER = MyWorker.class.getName();

    /**
     * The Robolectric shadow of this manager exposes posted notifications by their id.
     */
    private static NotificationManager notifications() {
        return (NotificationManager) context().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
    }

    /** The WorkManager database's answer, read as WorkManager's own callers do. */
    private static <T> T get(Future<T> answer) {
        // Blocks until WorkManager answers. Interruption or execution failure becomes an
        // AssertionError, so callers and lambdas need no checked exceptions.
        try {
            return answer.get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Counts include runs left from earlier in the same WorkManager database, so tests compare
     * against a count taken beforehand rather than an absolute number.
     */
    private static List<WorkInfo> workerRuns() {
        return get(WorkManager.getInstance(context()).getWorkInfosByTag(WORKER));
    }

    private static NotificationData data(String title, String body, String action) {
        NotificationData data = new NotificationData();
        data.setTitle(title);
        data.setBody(body);
        data.setAction(action);
        return data;
    }

    /** Starts the splash for a registered user and returns the intent it routes with. */
    private static Intent routeFromSplash(Bundle extras) {
        // The splash is expected to start PakiMainActivity for a user with this value stored, and
        // the assert below depends on that.
        LocationPreferences.saveValue(context(), "pakipe.custom.data.token.uiid", "user-1");
        Activity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(context(), SplashActivity.class).putExtras(extras)).setup().get();
        // The start happens asynchronously, so this polls with peek and then consumes the intent
        // with getNextStartedActivity.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(PakiMainActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void messageEnqueuesWorkerAndPostsNotificationThatOpensSplash() {
        // This is the baseline for the single new run the message must add.
        int runsBefore = workerRuns().size();
        Bundle bundle = new Bundle();
        bundle.putString("title", "Data title");
        bundle.putString("body", "Data body");
        bundle.putString("action", "alert");
        bundle.putString("gcm.n.e", "1");
        // The gcm.notification keys form the message's notification part, while title, body and
        // action are plain data. The assertions expect the data values in notificationData and the
        // tap intent, and the notification values on screen.
        bundle.putString("gcm.notification.title", "Shown title");
        bundle.putString("gcm.notification.body", "Shown body");
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();

        service.onMessageReceived(new RemoteMessage(bundle));

        // Passes only once exactly one more tagged work info exists.
        waitFor(() -> workerRuns().size() == runsBefore + 1);
        assertEquals("Data title", service.notificationData.getTitle());
        assertEquals("Data body", service.notificationData.getBody());
        assertEquals("alert", service.notificationData.getAction());

        // The service posts under id 0.
        Notification shown = shadowOf(notifications()).getNotification(0);
        assertNotNull(shown);
        assertEquals(context().getString(R.string.default_notification_channel_id), shown.getChannelId());
        assertEquals("Shown title", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Shown body", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // BIG_TEXT also holding the body shows the notification uses an expanded text style.
        assertEquals("Shown body", shown.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        // The saved intent is the one inside the PendingIntent that a tap would fire.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        NotificationData sent = (NotificationData) tap.getSerializableExtra("NOTIFICATION_DATA");
        assertEquals("Data title", sent.getTitle());
        assertEquals("alert", sent.getAction());

        // A second message before the tap: the tap opens the splash with the newer data.
        bundle.putString("title", "Second title");
        // The same bundle is reused with only the title changed. Reading id 0 again shows that the
        // repost replaced the earlier notification and its tap intent now carries the newer data.
        service.onMessageReceived(new RemoteMessage(bundle));
        tap = shadowOf(shadowOf(notifications()).getNotification(0).contentIntent).getSavedIntent();
        assertEquals("Second title", ((NotificationData) tap.getSerializableExtra("NOTIFICATION_DATA")).getTitle());

        // onNewToken must only log; the server's device token count must stay unchanged.
        int tokensBefore = server.deviceTokens().size();
        service.onNewToken("new-token");
        assertTrue(ShadowLog.getLogsForTag("MyFirebaseMsgService").stream().anyMatch(log -> log.msg.equals("Refreshed token")));
        assertEquals(tokensBefore, server.deviceTokens().size());
    }

    @Test
    public void notificationExtrasOpenAlertsTabWithContactDialog() {
        // This count is compared at the end to prove the splash's failed instance-id lookup sent
        // no device update.
        int tokensBefore = server.deviceTokens().size();
        Bundle extras = new Bundle();
        extras.putSerializable("NOTIFICATION_DATA", data("Alert title", "Alert body", "alert"));

        Intent main = routeFromSplash(extras);

        // The splash chooses the alerts tab by putting its tag under the tagFragment extra.
        assertEquals(FragmentTags.alertsTag, main.getStringExtra(FragmentTags.tagFragment));
        PakiMainActivity activity = Robolectric.buildActivity(PakiMainActivity.class, main).setup().get();
        // The fragment is attached asynchronously, so the test waits for its tag before reading
        // currentFragment.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(FragmentTags.alertsTag) != null);
        assertTrue(activity.currentFragment instanceof AlertsFragment);
        // The alerts tab is selected once, so its fragment keeps the notification data.
        assertNotNull(activity.currentFragment.getArguments());
        // Other dialogs may also have been shown. Only a showing one that contains tv_Title is
        // taken, and get() fails the test if none exists.
        android.app.Dialog dialog = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(R.id.tv_Title) != null).findFirst().get();
        assertEquals("Alert title", ((TextView) dialog.findViewById(R.id.tv_Title)).getText().toString());
        assertEquals("Alert body", ((TextView) dialog.findViewById(R.id.tv_body)).getText().toString());
        // No Firebase server here: the instance id fails, the splash went on and no device update is sent.
        waitFor(() -> ShadowLog.getLogsForTag(SplashActivity.TAG).stream().anyMatch(log -> log.msg.equals("getInstanceId failed")));
        assertEquals(tokensBefore, server.deviceTokens().size());
    }

    @Test
    public void looseExtrasAreAssembledIntoNotificationData() {
        Bundle extras = new Bundle();
        extras.putString("title", "Loose title");
        extras.putString("body", "Loose body");
        extras.putString("action", "alert");

        // The outgoing extra key here is "dataNotification", not the "NOTIFICATION_DATA" key the
        // splash receives in the other test.
        NotificationData data = (NotificationData) routeFromSplash(extras).getSerializableExtra("dataNotification");

        assertEquals("Loose title", data.getTitle());
        assertEquals("Loose body", data.getBody());
        assertEquals("alert", data.getAction());
    }

    @Test
    public void publisherPostsNotificationAndWorkerSucceeds() {
        Notification notification = new Notification.Builder(context(), "10001").setContentTitle("Reminder").build();
        Intent intent = new Intent(context(), MyNotificationPublisher.class)
                .putExtra(MyNotificationPublisher.notificationIdKey, 7)
                .putExtra(MyNotificationPublisher.notificationKey, notification);

        context().sendBroadcast(intent);
        // The broadcast reaches the receiver only once the main looper runs its queued work.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // The notification is posted under the id taken from the notificationIdKey extra, here 7.
        assertEquals("Reminder", shadowOf(notifications()).getNotification(7).extras.getString(Notification.EXTRA_TITLE));

        // This request is enqueued directly, so its success does not depend on the messaging
        // service.
        OneTimeWorkRequest run = OneTimeWorkRequest.from(MyWorker.class);
        WorkManager.getInstance(context()).enqueue(run);
        // Polls the request's own state until the worker reports success.
        waitFor(() -> get(WorkManager.getInstance(context()).getWorkInfoById(run.getId())).getState() == WorkInfo.State.SUCCEEDED);
        assertTrue(ShadowLog.getLogsForTag("MyWorker").stream()
                .anyMatch(log -> log.msg.equals("Performing long running task in scheduled job")));
    }
}
