package ralvora.gob.pe.presentation.ui.activities.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import b.b.b_2;
import b.b.c_2;

import butterknife.Unbinder;

import ralvora.gob.pe.R;

public class MenuEstadoSaludActivity_ViewBinding implements Unbinder {
    public MenuEstadoSaludActivity_ViewBinding(final MenuEstadoSaludActivity target, View source) {
        View view;
        view = c_2.a(source, R.id.btn_back, "method 'onClickButtonBackButton'");
        target.m_btnBack = c_2.a(view, R.id.btn_back, "field 'm_btnBack'", ImageView.class);
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View p0) {
                // hands the click to the activity's back-press dispatcher
                target.f.a();
            }
        });
        target.m_lblNavTitle = c_2.a(source.findViewById(R.id.lblNavTitle), R.id.lblNavTitle, "field 'm_lblNavTitle'", TextView.class);
        view = c_2.a(source, R.id.ly_sintomasIguales, "method 'onClickOptionSintomasIguales'");
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View p0) {
                // The level is set before sendSymptoms because the view exposes it through
                // getSelectedSymptomLevel.
                target.selectedSymptomLevel = 1;
                target.presenter.sendSymptoms();
            }
        });
        view = c_2.a(source, R.id.ly_sintomasEmpeorado, "method 'onClickOptionSintomasEmpeorado'");
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View p0) {
                // The worsened option skips the presenter and leaves selectedSymptomLevel
                // unchanged. It opens the report screen with type 2 directly.
                target.openReportScreen(2);
            }
        });
        view = c_2.a(source, R.id.ly_sintomasUrgente, "method 'onClickOptionSintomasUrgente'");
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View p0) {
                // As with the first option, the level has to be set before sending.
                target.selectedSymptomLevel = 3;
                target.presenter.sendSymptoms();
            }
        });
    }
}
