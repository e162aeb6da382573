/*
 * Binds the recommendations screen's views and its two buttons. The back button calls the back
 * dispatcher and the triage button opens TriajeActivity. The title is optional and may be null,
 * while the detail text view is required and fails at bind time when absent.
 */
package ralvora.gob.pe.presentation.ui.activities.Recomendaciones;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ralvora.gob.pe.R;
import ralvora.gob.pe.presentation.ui.activities.TriajeActivity.TriajeActivity;

public class RecomendacionesAlertaActivity_ViewBinding implements Unbinder {
  public RecomendacionesAlertaActivity_ViewBinding(final RecomendacionesAlertaActivity target,
      View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickButtonBack'");
    target.m_btnBack = Utils.castView(view, R.id.btn_back, "field 'm_btnBack'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOnBackPressedDispatcher().onBackPressed();
      }
    });
    // Using findViewById instead of a required lookup lets the title be absent without an
    // exception.
    target.m_lblNavTitle = Utils.castView(source.findViewById(R.id.lblNavTitle), R.id.lblNavTitle, "field 'm_lblNavTitle'", TextView.class);
    target.m_tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'm_tvDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_iniciar_triaje, "method 'onClickIniciarTriaje'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The triage screen starts with no bundle; the two false flags are passed to startScreen
        // as they stand.
        target.startScreen(null, TriajeActivity.class, false, false);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
