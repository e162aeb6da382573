/*
 * Wires ReporteEstadoSaludSuccessActivity's back arrow and title as optional lookups. It makes
 * btn_volver return to the main activity with the menu fragment tag, through a debounced listener.
 */
package ralvora.gob.pe.presentation.ui.activities.menu.estado_salud;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.dialog.FragmentTags;

import ralvora.gob.pe.R;

public class ReporteEstadoSaludSuccessActivity_ViewBinding implements Unbinder {

    public ReporteEstadoSaludSuccessActivity_ViewBinding(ReporteEstadoSaludSuccessActivity target, View view) {
        // findOptionalViewAsType leaves m_btnBack null when the layout has no btn_back. The
        // required btn_volver lookup below fails instead when its view is missing.
        target.m_btnBack = Utils.findOptionalViewAsType(view, R.id.btn_back, "field 'm_btnBack'", ImageView.class);
        target.m_lblNavTitle = Utils.castView(view.findViewById(R.id.lblNavTitle),R.id.lblNavTitle, "field 'm_lblNavTitle'", TextView.class);
        Utils.findRequiredView(view, R.id.btn_volver, "method 'onClickVolver'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                Bundle bundle = new Bundle();
                bundle.putString(FragmentTags.tagFragment,FragmentTags.menuTag);
                target.openMainActivity(bundle);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
