/*
 * Binds ReportarEstadoSaludActivity's views into its public fields and attaches debounced click
 * handlers. The btn_volver handler branches on the activity's reportType. For type 2 it checks the
 * symptom text before calling presenter.sendSymptoms. For any other type it returns to the main
 * activity with the menu fragment tag. btn_back forwards to the activity's back dispatcher.
 */
package ralvora.gob.pe.presentation.ui.activities.menu.estado_salud;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.dialog.FragmentTags;

import ralvora.gob.pe.R;

public class ReportarEstadoSaludActivity_ViewBinding implements Unbinder {

    public ReportarEstadoSaludActivity_ViewBinding(ReportarEstadoSaludActivity target, View view) {
        target.m_lySintomasUrgente = Utils.findRequiredViewAsType(view, R.id.ly_sintomas_urgente, "field 'm_lySintomasUrgente'", LinearLayout.class);
        target.m_lySintomasEmpeorado = Utils.findRequiredViewAsType(view, R.id.ly_sintomas_empeorado, "field 'm_lySintomasEmpeorado'", LinearLayout.class);
        target.m_lySintomasIguales = Utils.findRequiredViewAsType(view, R.id.ly_sintomas_iguales, "field 'm_lySintomasIguales'", LinearLayout.class);
        target.m_etSintomas = Utils.findRequiredViewAsType(view, R.id.et_sintomas, "field 'm_etSintomas'", EditText.class);
        View view_btn_volver = Utils.findRequiredView(view, R.id.btn_volver, "field 'm_btnVolverEnviar' and method 'onClickVolverEnviar'");
        target.m_btnVolverEnviar = Utils.castView(view_btn_volver, R.id.btn_volver, "field 'm_btnVolverEnviar'", Button.class);
        view_btn_volver.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Type 2 is the only case that submits anything. Every other value, including -1
                // when no extras arrived, just leaves for the menu.
                if(target.reportType == 2){
                    // Counts raw characters, spaces included. "tos" (3) is rejected with an error,
                    // focus and a shake, while "fiebre" (6) goes to the presenter.
                    if(target.m_etSintomas.getText().toString().length()<5){
                        target.m_etSintomas.setError("Ingrese sintomas válidos");
                        //shake editext
                        Animation shake = AnimationUtils.loadAnimation(target, R.anim.shake);
                        target.m_etSintomas.requestFocus();
                        target.m_etSintomas.startAnimation(shake);
                    }else{
                        target.presenter.sendSymptoms();
                    }
                } else {
                    // The bundle tells openMainActivity which fragment to show, here the menu tag.
                    Bundle bundle = new Bundle();
                    bundle.putString(FragmentTags.tagFragment,FragmentTags.menuTag);
                    target.openMainActivity(bundle);
                }
            }
        });

        View view_btn_back = Utils.findRequiredView(view, R.id.btn_back, "method 'onClickButtonBackButton'");
        target.m_btnBack = Utils.castView(view_btn_back, R.id.btn_back, "field 'm_btnBack'", ImageView.class);
        view_btn_back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Goes through the dispatcher rather than finishing directly, so any registered
                // back callbacks receive the event.
                target.getOnBackPressedDispatcher().onBackPressed();
            }
        });
        // Uses findViewById with no required check, so the field is null when the layout lacks
        // lblNavTitle; the activity null-checks it before use.
        target.m_lblNavTitle = Utils.castView(view.findViewById(R.id.lblNavTitle), R.id.lblNavTitle, "field 'm_lblNavTitle'", TextView.class);

    }

    @Override
    public void unbind() {
    }
}
