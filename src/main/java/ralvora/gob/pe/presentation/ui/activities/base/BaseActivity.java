/*
 * Provides shared helpers for the app's activities: ButterKnife binding with analytics setup,
 * navigation to other screens with extras and transition animations, error dialogs, input length
 * limits and screen-view logging. A subclass calls setUpAnalytics after setContentView, because
 * binding looks up views in the inflated layout and logScreenView does nothing while analytics is
 * still null. logScreenView tags each event with the stored profile's fields, or with a random
 * device id that is generated once, saved, and read back on later calls.
 */
package ralvora.gob.pe.presentation.ui.activities.base;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import app.error.ErrorFactory;
import app.dialog.DialogUtils;
import app.dialog.ErrorInfo;
import app.util.LocationPreferences;

import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.model.profile.Profile;

import java.util.UUID;

import ralvora.gob.pe.R;
import ralvora.gob.pe.presentation.ui.activities.main.PakiMainActivity;

public class BaseActivity extends AppCompatActivity  {

    /**
     * Stays null until setUpAnalytics runs, and logScreenView checks for that before logging.
     */
    public FirebaseAnalytics analytics;

    public void setUpAnalytics() {
        // Binds the subclass's @BindView fields and click handlers to the current content view, so
        // the layout must already be set.
        ButterKnife.bind(this);
        analytics = FirebaseAnalytics.getInstance( this );
        analytics.setAnalyticsCollectionEnabled(true);
    }

    public void slideTransition(){
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    public void openMainActivity(Bundle bundle) {
        Intent intent = new Intent(BaseActivity.this, PakiMainActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Starts the main screen as the root of a fresh task, so the activities below it are
        // cleared from the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit);
    }

    /**
     * Shows the root cause chosen by ErrorFactory in a dialog, and runs continueAction through a
     * wrapper. continueAction must not be null, because the wrapper calls it without a check.
     */
    public void handleException (boolean cancelable, Throwable exception, final ErrorInfo continueAction) {
        DialogUtils.showErrorDialog(this, cancelable, ErrorFactory.getCauseException(exception), new ErrorInfo() {
            @Override
            public void execute() {
                continueAction.execute();
            }
        });
    }

    /**
     * Sets the current screen name, then logs a SELECT_CONTENT event whose bundle holds the screen
     * name plus either profile fields or a device id.
     */
    public void logScreenView(String screenName){

        if (analytics != null) {
            analytics.setCurrentScreen(this, screenName, null);
            Bundle bundle = new Bundle();
            Profile profile = LocationPreferences.loadProfile(BaseActivity.this);
            bundle.putString("SCREEN_MAME", screenName);
            // Each profile field is added only when it is non-null, so a partial profile still
            // produces an event with the fields it has.
            if (profile != null) {
                if (profile.getDeviceId() != null)
                    bundle.putString("DEVICE_ID", profile.getDeviceId());
                if (profile.getIdentityDocumentType() != null)
                    bundle.putString("DOCUMENT_TYPE", profile.getIdentityDocumentType());
                if (profile.getIdentityDocumentNumber() != null)
                    bundle.putString("DOCUMENT_NUMBER", profile.getIdentityDocumentNumber());
                if (profile.getPhoneNumber() != null)
                    bundle.putString("PHONE_NUMBER", profile.getPhoneNumber());
                if (profile.getNationality() != null)
                    bundle.putString("NATIONALITY", profile.getNationality());

            } else {
                // without a stored profile, use a persisted random device id
                String deviceId;
                // An empty stored value means no id has been saved yet. The first call generates
                // and saves one, and each later call reads the same id back.
                if (LocationPreferences.getValue(this, "pakipe.custom.data.generate.uuid").isEmpty()) {
                    deviceId = UUID.randomUUID().toString();
                    LocationPreferences.saveValue(this, "pakipe.custom.data.generate.uuid", deviceId);
                } else {
                    deviceId = LocationPreferences.getValue(this, "pakipe.custom.data.generate.uuid");
                }
                bundle.putString("DEVICE_ID", deviceId);
            }
            analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        }

    }

    public void setMaxLength(EditText editText, int maxLength){
        // Replaces every filter already on the field with this one length filter.
        editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });

    }


    /**
     * Extras are attached only for a non-null bundle. finish() runs after startActivity, so the
     * target opens before this screen closes.
     */
    public void startScreen(Bundle bundle, Class<?> clazzTarget, boolean isFinishActivity, boolean isTransitionAnimation) {
        Intent myIntent = new Intent(BaseActivity.this, clazzTarget);
        if (bundle != null) {
            myIntent.putExtras(bundle);
        }
        startActivity(myIntent);
        if ( isTransitionAnimation){
            overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit);
        }
        if (isFinishActivity) {
            finish();
        }
    }

    /**
     * Runs the callback only when it is non-null.
     */
    public static void invokeCallback(ErrorInfo callback, View view) {
        if (callback != null) {
            callback.execute();
        }
    }

    public static void invokeCallbackOnClick(ErrorInfo onClick, View view) {
        if(onClick != null) {
            onClick.execute();
        }
    }


}
