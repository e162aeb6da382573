/*
 * Launch screen that prepares device identity and messaging, then checks the installed version
 * with the backend before moving on. onCreate records a first-launch marker, generates a random
 * device UUID once, and subscribes to the news topic. It then fetches the Firebase instance token,
 * shows a loading dialog and starts the version check through the presenter's module with an
 * UpdateCheckCallback. The VersionView methods are the presenter's way back in: they supply the
 * version name and device info, show the forced-update dialog, hide the loading dialog, record a
 * finished device update and pick the next screen. Shared-preference keys carry state between
 * launches and between these callbacks.
 */
package ralvora.gob.pe.presentation.ui.activities.SplashActivity;

import androidx.appcompat.app.AlertDialog;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.util.LocationPreferences;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

import app.net.callbacks.VersionRepository;
import app.core.layers.data.source.interactor.user.UpdateCheckCallback;
import app.core.layers.data.source.interactor.user.UserUpdateModule;
import app.data.session.SessionHolder;
import core.app.layers.domain.model.notification.NotificationData;
import app.model.device.DeviceToken;

import app.presentation.version.VersionPresenter;
import app.ui.splash.SubscribeListener;
import app.ui.navigation.ShowDialogTask;
import app.loading.LoadingDialogManager;
import app.dialog.FragmentTags;
import app.dialog.ErrorInfo;
import app.view.version.VersionView;

import java.util.Objects;
import java.util.UUID;

import ralvora.gob.pe.R;
import ralvora.gob.pe.presentation.ui.activities.SlideTutorialActivity.SlideTutorialActivity;
import ralvora.gob.pe.presentation.ui.activities.base.BaseActivity;
import ralvora.gob.pe.presentation.ui.activities.main.PakiMainActivity;

public class SplashActivity extends BaseActivity implements VersionView {

    public static final String TAG = SplashActivity.class.getSimpleName();

    public VersionPresenter presenter;

    @Override
    public String getVersionName() {
        // Falls back to "1.0" when package info cannot be read, so the version check still has a
        // value to send.
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;

            return version;
        } catch (Exception e) {
            e.printStackTrace();

            return "1.0";
        }
    }

    @Override
    public String getUpdateDevice() {
        // Reads the marker that onDeviceUpdated writes after a device update succeeds.
        return LocationPreferences.getValue(this, ".user.update.device");
    }

    @Override
    public void showInvalidVersionDialog() {
        // Runs when the update button is tapped and opens the app's store listing with an
        // ACTION_VIEW intent.
        ErrorInfo fragmentCallback = () -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse( "https://play.google.com/store/apps/details?id=ralvora.gob.pe"));
            startActivity(intent);
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_fragment_invalid_app_version, null);
        builder.setView(view);

        Button btnActualizar = view.findViewById(R.id.btnActualizar);

        AlertDialog dialog = builder.create();
        // Not cancelable, so neither back nor an outside tap dismisses it; the update action is
        // the only way forward offered.
        dialog.setCancelable(false);

        btnActualizar.setOnClickListener(v -> invokeCallback(fragmentCallback, v));

        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);

        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_Scale;

        // The dialog is 85% of the screen width (1080 px wide gives 918 px), and its height wraps
        // the content.
        double width = getResources().getDisplayMetrics().widthPixels*0.85;

        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
        dialog.getWindow().setLayout((int)width, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Skips showing while the activity is finishing, to avoid attaching a dialog to a window
        // that is going away.
        if (!isFinishing()) {
            runOnUiThread(new ShowDialogTask(this, dialog));
        }
    }

    @Override
    public void sendDeviceInfo() {
        // Only shows the loading dialog; cancelPending hides it again.
        LoadingDialogManager.getInstance().show(getSupportFragmentManager());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // check SDK version
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets content draw behind the status bar while keeping the layout insets stable.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        setContentView(R.layout.activity_splash);

        setUpAnalytics();

        // Create the repository layer
        SessionHolder interactor = new SessionHolder(
                new UserUpdateModule(
                        new VersionRepository(getApplicationContext())
                )
        );

        // Pass the repository layer to the presenter
        this.presenter = new VersionPresenter(interactor);
        // The view is set by field assignment and must be in place before the version check below
        // calls presenter.view.
        this.presenter.view = this;

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

        // An empty value means the download marker was never written, i.e. first launch on this
        // install; DOWNLOAD is then logged once and the marker set to "1" so later launches skip
        // it.
        String isDownload = getSharedPreferences("pakipe.custom.data", MODE_PRIVATE).getString("pakipe.custom.data.data.download", "");

        if (isDownload.isEmpty()) {
            logScreenView("DOWNLOAD");

            SharedPreferences.Editor editor = getSharedPreferences("pakipe.custom.data", MODE_PRIVATE).edit();
            editor.putString("pakipe.custom.data.data.download", "1");
            editor.apply();
        }

        String guid = LocationPreferences.getValue(this, "pakipe.custom.data.generate.uuid");

        // Generate the device id on first launch
        if (guid.isEmpty()) {
            // The random UUID is created once and reused as the device id in createDeviceInfo.
            LocationPreferences.saveValue(this, "pakipe.custom.data.generate.uuid", UUID.randomUUID().toString());
        }

        FirebaseMessaging.getInstance().subscribeToTopic("news")
                .addOnCompleteListener(new SubscribeListener(this));

        // Asynchronous: the token arrives after onCreate returns, and this code does not fix its
        // order relative to the version-check callback.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        Log.w(TAG, "getInstanceId failed", task.getException());
                        return;
                    }

                    // Get new Instance ID token
                    String token = task.getResult().getToken();

                    // The token is saved whether or not a user token exists yet.
                    LocationPreferences.saveValue(this, ".user.device.token", token);

                    String uuid = LocationPreferences.getValue(this, "pakipe.custom.data.token.uiid");

                    // The device update is sent only when the stored user token is non-empty; the
                    // same key decides the route in routeStartScreen.
                    if(!uuid.isEmpty()) {
                        this.presenter.updateUserDevice(token);
                    }
                });

        logScreenView("SPLASH_ACTIVITY");

        // Send the installed version to the backend
        VersionPresenter presenter = this.presenter;
        // Shows the loading dialog before the check starts; cancelPending hides it.
        presenter.view.sendDeviceInfo();
        SessionHolder sessionHolder = presenter.interactor;
        String versionName = presenter.view.getVersionName();
        // The cast holds because the SessionHolder above was built around a UserUpdateModule; any
        // other session source would throw ClassCastException.
        UserUpdateModule module = (UserUpdateModule) sessionHolder.sessionSource;
        // UpdateCheckCallback receives both the module and the presenter, so the response is
        // handled outside this activity.
        module.api.create(2).checkVersion(versionName, new UpdateCheckCallback(module, presenter));

        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;

            // Stores the same version name that getVersionName returns, under a separate key.
            LocationPreferences.saveValue(this, ".generate.number.os", version);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void routeStartScreen() {
        // A non-empty stored user token sends the user to the main screen; otherwise the tutorial
        // is shown.
        String uuid = LocationPreferences.getValue(this, "pakipe.custom.data.token.uiid");

        if(!uuid.isEmpty()) {
            Bundle bundle = getIntent().getExtras();

            // Any non-null extras lead to a notification: the serialized NOTIFICATION_DATA if
            // present, else one built from plain title, body and action extras, which may leave
            // every field unset.
            if (bundle != null) {
                NotificationData notification = (NotificationData) getIntent().getExtras().getSerializable("NOTIFICATION_DATA");

                if (notification == null) {
                    notification = new NotificationData();

                    if (getIntent().getExtras().get("title") != null) {
                        notification.setTitle(String.valueOf(getIntent().getExtras().get("title")));
                    }

                    if (getIntent().getExtras().get("body") != null) {
                        notification.setBody(String.valueOf(getIntent().getExtras().get("body")));
                    }

                    if (getIntent().getExtras().get("action") != null) {
                        notification.setAction(String.valueOf(getIntent().getExtras().get("action")));
                    }
                }

                // Passing a notification, even an empty one, makes openMainActivity open the
                // alerts fragment.
                openMainActivity(notification);
            } else {
                openMainActivity((NotificationData) null);
            }
        } else {
            Intent intent = new Intent(this, SlideTutorialActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit);

            finish();
        }
    }

    @Override
    public void cancelPending() {
        LoadingDialogManager.getInstance().hide();
    }

    public final void openMainActivity(NotificationData notification) {
        Intent intent = new Intent(this, PakiMainActivity.class);

        // A null notification opens the main screen with no extras; otherwise the alerts fragment
        // tag and the notification are bundled for it.
        if (notification != null) {
            Bundle bundle = new Bundle();
            bundle.putString(FragmentTags.tagFragment, FragmentTags.alertsTag);
            bundle.putSerializable("dataNotification", notification);
            intent.putExtras(bundle);
        }

        startActivity(intent);
        overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit);

        // Finishing keeps the splash screen out of the back stack.
        finish();
    }
    @Override
    public DeviceToken createDeviceInfo() {
        DeviceToken deviceToken = new DeviceToken();
        deviceToken.setDeviceId(LocationPreferences.getValue(this, "pakipe.custom.data.generate.uuid"));
        deviceToken.setOsType("android");

        return deviceToken;
    }

    @Override
    public void onRegistrationFailed(boolean networkAvailable, Throwable throwable, ErrorInfo errorInfo) {
        handleException(networkAvailable, throwable, errorInfo);
    }

    @Override
    public void onDeviceUpdated(DeviceToken response) {
        // A null response leaves the stored marker unchanged, so getUpdateDevice keeps returning
        // its previous value.
        if (response != null)
            LocationPreferences.saveValue(this, ".user.update.device", "1");
    }
}
