/*
 * Binds MenuFragment's list and its call button, whose click places a phone call to a fixed number
 * or first asks for CALL_PHONE. The button view is only given a listener and is never stored in
 * the fragment.
 */
package ralvora.gob.pe.presentation.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import java.util.Objects;

import ralvora.gob.pe.R;

public class MenuFragment_ViewBinding implements Unbinder {
    /**
     * @param target MenuFragment target
     * @param source Source View
     */
    public MenuFragment_ViewBinding(final MenuFragment target, View source) {

        View view;
        // Required, so a layout without rvMenu throws here.
        target.m_rvMenus = Utils.findRequiredViewAsType(source, R.id.rvMenu, "field 'm_rvMenus'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_call_emergency, "method 'onClickButtonCallEmergency'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                // Below API 23 the call is placed directly. From 23 on, a missing CALL_PHONE grant
                // triggers a request instead. requireNonNull throws if getActivity() is null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(Objects.requireNonNull(target.getActivity()), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    // Request code 1 is the one MenuFragment.onRequestPermissionsResult handles,
                    // placing the call when the grant arrives.
                    ActivityCompat.requestPermissions(target.getActivity(), new String[]{Manifest.permission.CALL_PHONE},  1);
                } else {
                    // ACTION_CALL starts the call at once instead of opening the dialer, which is
                    // why the permission check comes first.
                    Intent phoneCall = new Intent(Intent.ACTION_CALL);
                    phoneCall.setData(Uri.parse("tel:113"));
                    target.startActivity(phoneCall);
                }
            }

        });
    }

    @Override
    public void unbind() {
    }
}
