/*
 * Wires MenuEstadoSaludActivity to its layout: the back button, an optional title and three option
 * rows. The same and urgent rows set the activity's symptom level before asking the presenter to
 * send. The worse row opens the report screen with type 2 and does not send anything. Debouncing
 * listeners drop rapid repeated clicks.
 */
package ralvora.gob.pe.presentation.ui.activities.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import ralvora.gob.pe.R;

public class MenuEstadoSaludActivity_ViewBinding implements Unbinder {
    public MenuEstadoSaludActivity_ViewBinding(final MenuEstadoSaludActivity target, View source) {
        View view;
        // findRequiredView throws when the id is missing from the layout. The description text is
        // used in that error message.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickButtonBackButton'");
        target.m_btnBack = Utils.castView(view, R.id.btn_back, "field 'm_btnBack'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // hands the click to the activity's back-press dispatcher
                target.getOnBackPressedDispatcher().onBackPressed();
            }
        });
        // Uses a plain findViewById, so a missing title leaves the field null rather than failing.
        target.m_lblNavTitle = Utils.castView(source.findViewById(R.id.lblNavTitle), R.id.lblNavTitle, "field 'm_lblNavTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ly_sintomasIguales, "method 'onClickOptionSintomasIguales'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The level must be set before sendSymptoms, because onSymptomsSent reads it to
                // choose report type 1.
                target.selectedSymptomLevel = 1;
                target.presenter.sendSymptoms();
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_sintomasEmpeorado, "method 'onClickOptionSintomasEmpeorado'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Skips the presenter and leaves selectedSymptomLevel unchanged.
                target.openReportScreen(2);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_sintomasUrgente, "method 'onClickOptionSintomasUrgente'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectedSymptomLevel = 3;
                target.presenter.sendSymptoms();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
