/*
 * Binds ReporteFallecidoActivity's form fields and attaches debounced click handlers. Both terms
 * links open TerminosCondicionesActivity with TERMS_TYPE "3", the back arrow forwards to the back
 * dispatcher, and btn_enviar calls presenter.sendDeathReport. The required lookups make binding
 * fail if any of these views is missing, while the title is looked up optionally.
 */
package ralvora.gob.pe.presentation.ui.activities.menu.fallecidos;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ralvora.gob.pe.R;
import ralvora.gob.pe.presentation.ui.activities.TerminosCondicionesActivity.TerminosCondicionesActivity;

public class ReporteFallecidoActivity_ViewBinding implements Unbinder {

    public ReporteFallecidoActivity_ViewBinding(ReporteFallecidoActivity target, View view) {
        target.m_chkTerminos = Utils.findRequiredViewAsType(view, R.id.chk_tc, "field 'm_chkTerminos'", CheckBox.class);
        target.m_etDireccion = Utils.findRequiredViewAsType(view, R.id.et_direccion, "field 'm_etDireccion'", EditText.class);
        target.m_etPhoneNumber = Utils.findRequiredViewAsType(view, R.id.et_phone_number, "field 'm_etPhoneNumber'", EditText.class);
        View view_btn_tc_1 = Utils.findRequiredView(view, R.id.btn_tc_1, "field 'm_btnTC_1' and method 'onClickShowTerminosCondiciones'");
        target.m_btnTC_1 = Utils.castView(view_btn_tc_1, R.id.btn_tc_1, "field 'm_btnTC_1'", Button.class);
        view_btn_tc_1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                Bundle bundle = new Bundle();
                // Both links put the same terms type in their bundles, so they differ only in
                // which view was tapped.
                bundle.putString("TERMS_TYPE","3");
                target.startScreen(bundle, TerminosCondicionesActivity.class, false, true);
            }
        });

        View view_btn_tc_2 = Utils.findRequiredView(view, R.id.btn_tc_2, "field 'm_btnTC_2' and method 'onClickShowTerminosCondiciones'");
        target.m_btnTC_2 = Utils.castView(view_btn_tc_2, R.id.btn_tc_2, "field 'm_btnTC_2'", Button.class);
        view_btn_tc_2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                Bundle bundle = new Bundle();
                bundle.putString("TERMS_TYPE","3");
                target.startScreen(bundle, TerminosCondicionesActivity.class, false, true);
            }
        });

        View view_btn_back = Utils.findRequiredView(view, R.id.btn_back, "method 'onClickButtonBackButton'");
        // The cast result stays in a local, because the activity has no field for it. The listener
        // below is attached to view_btn_back.
        ImageView btnBack = Utils.castView(view_btn_back, R.id.btn_back, "field 'm_btnBack'", ImageView.class);
        view_btn_back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getOnBackPressedDispatcher().onBackPressed();
            }
        });
        // findViewById may return null here; the activity checks m_lblNavTitle before using it.
        target.m_lblNavTitle =  Utils.castView(view.findViewById(R.id.lblNavTitle),R.id.lblNavTitle, "field 'm_lblNavTitle'", TextView.class);

        // The debouncing listener drops taps that come in quick succession, which limits duplicate
        // submissions from a double tap.
        Utils.findRequiredView(view, R.id.btn_enviar, "method 'onClickButtonEnviar'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The click goes straight to the presenter; this handler does not call
                // validateForm itself.
                target.presenter.sendDeathReport();
            }
        });

    }

    @Override
    public void unbind() {
    }
}
