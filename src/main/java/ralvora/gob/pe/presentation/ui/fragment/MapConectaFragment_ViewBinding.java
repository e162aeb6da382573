/*
 * Wires a MapConectaFragment to its inflated layout. It looks up the permission button, the
 * no-permission panel and the map container and stores them in the fragment. Clicks on the button
 * go to the fragment's requestLocationPermission.
 */
package ralvora.gob.pe.presentation.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ralvora.gob.pe.R;

public class MapConectaFragment_ViewBinding implements Unbinder {
 /**
     * @param target MapConectaFragment target
     * @param source Source View
     */
    public MapConectaFragment_ViewBinding(final MapConectaFragment target, View source) {

        View view;
        // findRequiredView throws when the id is absent, so the layout must contain
        // btn_enabled_permission, and castView then checks that it is a Button.
        view = Utils.findRequiredView(source, R.id.btn_enabled_permission, "field 'm_btnEnabledPermission' and method 'onClickButtonEnabledPermission'");
        target.m_btnEnabledPermission = Utils.castView(view, R.id.btn_enabled_permission, "field 'm_btnEnabledPermission'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.requestLocationPermission();
            }
        });
        target.m_lyNoPermissionUbication = Utils.findRequiredViewAsType(source, R.id.ly_no_permission_ubication, "field 'm_lyNoPermissionUbication'", LinearLayout.class);
        target.m_layoutMap = Utils.findRequiredViewAsType(source, R.id.ly_map, "field 'm_layoutMap'", RelativeLayout.class);
        // The marker container is required too, so a layout without ly_if_marker makes binding
        // throw.
        RelativeLayout markerLayout = Utils.findRequiredViewAsType(source, R.id.ly_if_marker, "field 'm_y_if_marker'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
    }
}
