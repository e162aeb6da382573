/*
 * Runs the permission step. The binding's confirm-button handler steps through optional Bluetooth
 * enabling and then location permission. This activity feeds each answer back by clicking confirm
 * again. The two requested flags mean each request is made at most once per activity instance, so
 * repeated clicks advance from Bluetooth to location to the main screen. Whatever the user
 * answers, the flow moves on, and back is disabled so the step cannot be left half-done.
 */
package ralvora.gob.pe.presentation.ui.activities.AuthUserActivity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.BindView;

import ralvora.gob.pe.R;
import ralvora.gob.pe.presentation.ui.activities.base.BaseActivity;

public class PermissionDetailActivity extends BaseActivity {

    public static final String TAG = PermissionDetailActivity.class.getSimpleName ();

    @BindView(R.id.chk_bluetooth)
    public CheckBox m_chkBlueTooth;

    @BindView(R.id.chk_gps)
    public CheckBox m_chkGPS;

    @BindView(R.id.btn_confirm)
    public Button m_btnConfirm;

    /**
     * The confirm handler sets each flag before making its request, so the next click skips to the
     * following step.
     */
    public boolean bluetoothRequested = false;
    public boolean locationRequested = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_detail);
        setUpAnalytics();

        logScreenView("PERMISSION_DETAIL_ACTIVITY");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.e(TAG, "onRequestPermissionResult");
        // 34 matches the location request made in the binding. Grant, denial and cancellation all
        // click confirm, so no answer stops the flow.
        if (requestCode == 34) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length <= 0) {
                Log.e(TAG, "User interaction was cancelled.");
                m_btnConfirm.performClick();
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.e(TAG, "onRequestPermissionsResult: ");
                m_btnConfirm.performClick();
            } else {
                m_btnConfirm.performClick();
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1234 matches the Bluetooth enable request. Every result code leads to the same click,
        // which moves on to the location step or the main screen.
        if (requestCode == 1234) {
            if (resultCode == 1) {
                m_btnConfirm.performClick();
            } else {
                m_btnConfirm.performClick();
            }
        }
        Log.e(TAG, "onActivityResult: " + requestCode + " - " + resultCode + "- " + data);
    }

    /**
     * Left empty so that back cannot leave this screen. The confirm handler closes it once the
     * main screen starts.
     */
    @Override public void onBackPressed(){}
}
