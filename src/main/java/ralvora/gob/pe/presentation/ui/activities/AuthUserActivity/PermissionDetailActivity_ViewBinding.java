/*
 * Wires the permission screen's views and its confirm handler, which acts as a small state
 * machine. Each click performs the first step among Bluetooth enabling and location permission
 * that is checked and not yet requested. Once neither remains, the click opens the main screen.
 * Steps that need an answer from the user return and wait for the activity's result callback to
 * click again. The checkboxes are looked up after the listener is attached, but before any click
 * can reach them.
 */
package ralvora.gob.pe.presentation.ui.activities.AuthUserActivity;

import androidx.core.app.ActivityCompat;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import ralvora.gob.pe.R;
import ralvora.gob.pe.presentation.ui.activities.main.PakiMainActivity;

public class PermissionDetailActivity_ViewBinding implements Unbinder {
  public PermissionDetailActivity_ViewBinding(final PermissionDetailActivity target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'm_btnConfirm' and method 'onClickContinuar'");
    target.m_btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'm_btnConfirm'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Worked case, with both boxes checked and Bluetooth off. Click 1 asks to enable Bluetooth
        // with code 1234, and its result clicks again. Click 2 asks for fine location with code
        // 34, and its result clicks a third time. With both flags now set, click 3 opens the main
        // screen.
        if(target.m_chkBlueTooth.isChecked() && !target.bluetoothRequested){
          target.bluetoothRequested = true;
          BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
          // With no adapter, or one already enabled, there is nothing to ask, so the next step
          // runs through a click posted after this one (a nested click would be debounced).
          if (mBluetoothAdapter == null) {
            target.m_btnConfirm.post(target.m_btnConfirm::performClick);
          } else if (mBluetoothAdapter.isEnabled()) {
            target.m_btnConfirm.post(target.m_btnConfirm::performClick);
          } else {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            target.startActivityForResult(enableBtIntent, 1234);
          }
          return;
        }
        if(target.m_chkGPS.isChecked() && !target.locationRequested){
          target.locationRequested = true;
          ActivityCompat.requestPermissions(target, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 34);
          return;
        }
        // Reached once each checked step has been requested, with unchecked steps skipped. finish
        // removes this screen so that back from the main screen does not return here.
        target.startActivity(new Intent(target, PakiMainActivity.class));
        target.overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit);
        target.finish();
      }
    });
    target.m_chkBlueTooth = Utils.findRequiredViewAsType(source, R.id.chk_bluetooth, "field 'm_chkBlueTooth'", CheckBox.class);
    target.m_chkGPS = Utils.findRequiredViewAsType(source, R.id.chk_gps, "field 'm_chkGPS'", CheckBox.class);
  }

  @Override
  public void unbind() {
  }
}
